/*
 * Provides a field the user cannot type into, which shows the current country from the injected
 * CountryWrapper and lets the user pick another from a dialog. init sets up injection, the
 * progress dialog, the initial text and a click listener. A click with no country list loaded
 * shows the progress dialog and fetches the list through GenericDataApiService, while an already
 * loaded list goes straight to showCountryDialog. Choosing an entry stores it as the wrapper's
 * current country and rewrites the text according to displayMode.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.GenericDataApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.generic.Country;
import com.ixvelix.socialexchange.model.generic.CountryWrapper;
import com.ixvelix.socialexchange.ui.adapter.CountryListAdapter;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CountryEditText extends TintAutoCompleteTextView {

    @Inject
    CountryWrapper countryWrapper;
    @Inject
    GenericDataApiService apiService;

    private CountryListAdapter countryAdapter;
    AlertDialog countryDialog;
    /**
     * 1 shows the calling code and 2 the ISO2 code; any other value, including the 0 left by the
     * one-argument constructor, sets no text.
     */
    int displayMode;

    /**
     * Each field builds, shows and dismisses its own progress dialog on its own context.
     */
    private ProgressDialog progressDialog;

    public CountryEditText(Context context) {
        super(context);
        // This constructor skips readAttributes, so displayMode stays 0 and neither the initial
        // nor a selected country is written into the field.
        init();
    }

    public CountryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CountryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.CountryEditText);
        displayMode = typedArray.getInt(0, 1); // DISPLAY CALLING CODES FOR DEFAULT
        typedArray.recycle();
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            Injector.inject(this);
            // TYPE_NULL keeps the soft keyboard from opening, so the value changes only through
            // the dialog.
            setInputType(InputType.TYPE_NULL);
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setTitle(getContext().getString(R.string.common_label_loading));
            progressDialog.setMessage(getContext().getString(R.string.common_info_paragraph_pleasewait));
            if (countryWrapper.getCurrentCountry()!= null) {
                switch (displayMode) {
                    case 1:
                        setText(countryWrapper.getCurrentCountry().getCallingCodeForDisplay());
                        break;
                    case 2:
                        setText(countryWrapper.getCurrentCountry().getIso2());
                        break;
                }
            }
        final CountryEditText text=this;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null list and an empty list both count as not loaded.
                if (text.countryWrapper.getCountryList() == null || text.countryWrapper.getCountryList().size() == 0) {
                    progressDialog.show();
                    text.showCountries(true);
                } else {
                    text.showCountryDialog();
                }
            }
        });
        }
    }

    /**
     * Fetches the list only when the wrapper has none. On success it stores the list in the
     * wrapper and opens the dialog, which also closes the progress dialog; on failure it only
     * closes the progress dialog and shows nothing. The update flag is not read.
     */
    public void showCountries(boolean update) {
        if (countryWrapper.getCountryList() == null || countryWrapper.getCountryList().size() == 0) {
            final CountryEditText text = this;
            apiService.getCountries(new Callback<List<Country>>() {
                @Override
                public void success(List<Country> countries, Response response) {
                    text.countryWrapper.setCountryList(countries);
                    if (true) {
                        showCountryDialog();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dismissProgress();
                }
            });
        } else {
            showCountryDialog();
        }
    }

    private void showCountryDialog() {
        // A new adapter is built from the wrapper's list on every call, so the dialog reflects the
        // latest stored list.
        countryAdapter = new CountryListAdapter(getContext(), countryWrapper.getCountryList());
        AlertDialog.Builder countryBuilder = new AlertDialog.Builder(getContext());
        countryBuilder.setTitle(getContext().getString(R.string.common_label_selectcountry));
        countryBuilder.setCancelable(true);
        countryBuilder.setAdapter(countryAdapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int position) {
                // The position indexes the same list the adapter was built from.
                Log.d("Country", "Selected " + countryWrapper.getCountryList().get(position).getName());
                Country country = countryWrapper.getCountryList().get(position);
                countryWrapper.setCurrentCountry(country);
                switch (displayMode) {
                    case 1:
                        setText(countryWrapper.getCurrentCountry().getCallingCodeForDisplay());
                        break;
                    case 2:
                        setText(countryWrapper.getCurrentCountry().getIso2());
                        break;
                }
                // countryDialog is assigned below before the dialog is shown, so by the time an
                // item is clicked it refers to this dialog.
                if (countryDialog != null && countryDialog.isShowing()) {
                    countryDialog.dismiss();
                }
            }
        });
        countryDialog = countryBuilder.create();
        // The progress dialog is closed before the picker opens, so the two are not on screen
        // together.
        dismissProgress();
        if (!countryDialog.isShowing()) {
            countryDialog.show();
        }
    }

    private void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
