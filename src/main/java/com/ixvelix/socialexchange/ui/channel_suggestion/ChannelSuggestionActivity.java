/*
 * Collects a channel suggestion made of a name, language, category, rating and description,
 * validates it and posts it as a ChannelRequest through ChannelApiService. Language choices are
 * fetched lazily from GenericDataApiService, categories come back from CategorySelectorFragment
 * through onCategorySelected, and ratings come from the ChannelRating enum. The selected language,
 * category, rating and the success flag are saved in onSaveInstanceState and restored in onCreate
 * and onRestoreInstanceState. onStop dismisses the open alert dialogs, and onResume re-shows the
 * success dialog while success is set, until OK finishes the activity.
 */
package com.ixvelix.socialexchange.ui.channel_suggestion;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.ChannelApiService;
import com.ixvelix.socialexchange.api.services.GenericDataApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.channels.Category;
import com.ixvelix.socialexchange.model.channels.ChannelRequest;
import com.ixvelix.socialexchange.model.enums.ChannelRating;
import com.ixvelix.socialexchange.model.generic.LanguageType;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles suggesting new channels.
 */
public class ChannelSuggestionActivity extends BaseFragmentActivity implements CategorySelectorFragment.CategorySelectorListener
{
    /**
     * Member fields
     */

    private View focusTarget;

    /**
     * Holds the most recent list dialog; the language picker and the rating picker in snapBack
     * both store their dialog here, so onStop dismisses whichever one was opened last.
     */
    private AlertDialog languageDialog;

    private AlertDialog errorDialog;

    private AlertDialog successDialog;

    /**
     * Set in onCreate, replaced by setLanguage, and sent as the request's language code.
     */
    private String selectedLanguage;

    private Category selectedCategory;

    private ChannelRating selectedRating;

    /**
     * Null until the first successful fetch in showLanguageDialog, which then reuses the list
     * without fetching again.
     */
    List<LanguageType> languages;

    /**
     * Set by showSuccessDialog and saved across recreation, so onResume can show the success
     * dialog again after a restart.
     */
    private boolean success;

    /**
     * Inject member fields
     */

    @Inject
    CurrentUserWrapper currentUserWrapper;

    @Inject
    GenericDataApiService genericDataApiService;

    @Inject
    ChannelApiService channelApiService;

    /**
     * Butterknife
     */

    TextView languageTextView;

    EditText nameEditText;

    TextView categoryTextView;

    TextView ratingTextView;

    EditText descriptionEditText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Set transitions direction

        setTransitionDirection(FromTransitionDirection.LEFT);

        // Invoke super

        super.onCreate(savedInstanceState);

        // Inflate activity

        setContentView(R.layout.activity_channel_suggestion);

        // Inject dependencies
        Injector.inject(this);

        // Attach Butterknife
        ButterKnife.inject(this);

        // Grab selected language

        final String defaultLanguage = currentUserWrapper.getCurrentUser().getProfile() != null
                && currentUserWrapper.getCurrentUser().getProfile().getPreferredLanguageProperty() != null
                ? currentUserWrapper.getCurrentUser().getProfile().getPreferredLanguageProperty().getValue()
                : getString(R.string.default_language);

        // The default is the profile's preferred language value when both the profile and that
        // property exist, else the default_language string; saved state takes precedence over it,
        // and a saved bundle without the key gives "".
        selectedLanguage = savedInstanceState != null ? savedInstanceState.getString("selected_language", "") : defaultLanguage;

        // Set the currently selected language on the interface

        languageTextView.setText(this.selectedLanguage.toUpperCase());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Runs after onCreate, so the bound views exist when setCategory and setRating update the
        // labels below.
        super.onRestoreInstanceState(savedInstanceState);

        // Restore category

        selectedCategory = savedInstanceState.getParcelable("selected_category");

        selectedRating = (ChannelRating) savedInstanceState.getSerializable("selected_rating");

        // Defaults to false when the bundle has no entry.
        success = savedInstanceState.getBoolean("success", false);

        // Update UI, if available

        if (selectedCategory != null)
        {
            setCategory(selectedCategory);
        }

        if (selectedRating != null)
        {
            setRating(selectedRating);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // onStop dismisses the success dialog, so returning to the activity after a submit
        // rebuilds it; the isDialogShowing check avoids stacking a second copy while one is still
        // open.
        if (success && !isDialogShowing(successDialog))
        {
            showSuccessDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putString("selected_language", selectedLanguage);
        outState.putParcelable("selected_category", selectedCategory);
        outState.putSerializable("selected_rating", selectedRating);
        outState.putSerializable("success", success);
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // Cancel alert dialogs

        dismissDialog(languageDialog);
        // Each call is null-safe, so dialogs that were never created are skipped.
        dismissDialog(errorDialog);
        dismissDialog(successDialog);
    }

    /**
     * Handler for the submit button.
     */
    void submit()
    {
        // Run validation checks

        boolean isValid = true;

        // Checks run in order and stop at the first failure, so only one message shows: with an
        // empty name and no category, only the name error appears. Only the two text fields set
        // focusTarget, which the OK button in showMessage then focuses.
        if (nameEditText.getText().toString().trim().isEmpty())
        {
            isValid = false;

            showMessage(R.string.channel_suggestion_error_name);

            focusTarget = nameEditText;
        }
        else if (selectedCategory == null)
        {
            isValid = false;

            showMessage(R.string.channel_suggestion_error_category);
        }
        else if (selectedRating == null)
        {
            isValid = false;

            showMessage(R.string.channel_suggestion_error_rating);
        }
        else if (descriptionEditText.getText().toString().trim().isEmpty())
        {
            isValid = false;

            showMessage(R.string.channel_suggestion_error_description);

            focusTarget = descriptionEditText;
        }

        // Only proceed if no errors were found

        if (isValid)
        {
             // Show progress

            final ProgressDialogFragment fragment = new ProgressDialogFragment();
            // A non-cancelable progress fragment blocks the form until one of the callbacks
            // dismisses it.
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), null);

            // Prepare data

            ChannelRequest channelRequest = new ChannelRequest(selectedCategory.getId(),
                    descriptionEditText.getText().toString(),
                    selectedLanguage,
                    selectedRating.getKey(),
                    nameEditText.getText().toString());

            // Submit data

            channelApiService.requestChannel(channelRequest, new Callback<Object>()
            {
                @Override
                public void success(Object o, Response response)
                {
                    fragment.dismiss();

                    // A null response body counts as a failed submission and shows the same error
                    // as failure.
                    if (o != null)
                    {
                        // Show success dialog

                        showSuccessDialog();
                    }
                    else
                    {
                        // Show failure dialog

                        showMessage(R.string.channel_suggestion_error_submit);
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    fragment.dismiss();
                    showMessage(R.string.channel_suggestion_error_submit);
                }
            });
        }
    }

    /**
     * Handler for selecting a language.
     */
    void pickLanguage()
    {
        showLanguageDialog();
    }

    /**
     * Handler for selecting a category.
     */
    void pickCategory()
    {
        // The fragment reports the chosen category back through onCategorySelected, since this
        // activity implements its listener.
        final CategorySelectorFragment categorySelectorFragment = CategorySelectorFragment.newInstance();

        categorySelectorFragment.show(getSupportFragmentManager(), "category_dialog");
    }

    /**
     * Handler for selecting a rating.
     */
    void snapBack()
    {
        // The rating choices are every ChannelRating constant, listed by toString; the tapped
        // position maps straight back to that constant.
        final ArrayAdapter<ChannelRating> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, ChannelRating.values());

        languageDialog = new AlertDialog.Builder(this)
                .setAdapter(adapter, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        setRating(adapter.getItem(which));
                    }
                })
                .show();
    }

    @Override
    public void onCategorySelected(Category category)
    {
        setCategory(category);
    }

    /**
     * Shows a list of languages to the user.
     */
    final void showLanguageDialog()
    {
        // Fetches on the first call, then re-enters this method from the success callback to reach
        // the else branch; a null response or a failure leaves languages null, so the next tap
        // fetches again.
        if (languages == null)
        {
            // Fetch languages from server

            final ProgressDialogFragment fragment = new ProgressDialogFragment();
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), null);

            genericDataApiService.getLanguages(new Callback<List<LanguageType>>()
            {
                @Override
                public void success(List<LanguageType> languageTypes, Response response)
                {
                    languages = languageTypes;

                    fragment.dismiss();

                    if (languages != null)
                    {
                        showLanguageDialog();
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    Toast.makeText(ChannelSuggestionActivity.this, R.string.error_loading_list, Toast.LENGTH_SHORT).show();

                    fragment.dismiss();
                }
            });
        }
        else
        {
            // Fill languages

            final ArrayAdapter<LanguageType> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, languages);

            languageDialog = new AlertDialog.Builder(this)
                    .setAdapter(adapter, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Stores the language code of the tapped item, not its display text.
                            setLanguage(languages.get(which).getLanguageCode());
                        }
                    })
                    .show();
        }
    }

    private void setLanguage(String language)
    {
        selectedLanguage = language;

        languageTextView.setText(selectedLanguage.toUpperCase());
    }

    private void setCategory(Category category)
    {
        selectedCategory = category;

        // The label uses the category's toString, the same text the selector list showed.
        categoryTextView.setText(selectedCategory.toString());
    }

    private void setRating(ChannelRating rating)
    {
        selectedRating = rating;

        ratingTextView.setText(selectedRating.toString());
    }

    /**
     * Shows a dialog stating that the request for suggesting a new channel has been uploaded successfully
     * to the server. When the user presses OK, the activity is closed.
     */
    final void showSuccessDialog()
    {
        // Set before the dialog is built, so the flag is saved even if the activity stops while
        // the dialog is up.
        success = true;

        // Not cancelable, so the back key cannot close it; the only way out is OK, which finishes
        // the activity.
        successDialog = new AlertDialog.Builder(this, R.style.GCDialogAlert)
                .setMessage(R.string.channel_suggestion_success)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Shows an error message to the user.
     */
    private void showMessage(int messageId)
    {
        // Each call replaces errorDialog, so onStop dismisses only the newest one.
        errorDialog = new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // focusTarget is cleared after use, so a later message without a field
                        // error does not refocus a stale field.
                        if (focusTarget != null)
                        {
                            focusTarget.requestFocus();

                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(focusTarget, InputMethodManager.SHOW_IMPLICIT);

                            focusTarget = null;
                        }
                    }
                })
                .show();
    }

    /**
     * Dismisses a dialog, if its showing
     *
     * @param dialog Dialog to dismiss
     */
    private void dismissDialog(Dialog dialog)
    {
        if (isDialogShowing(dialog))
        {
            dialog.dismiss();
        }
    }

    /**
     * Checks if a dialog is currently showing
     *
     * @param dialog Dialog to test
     * @return True if dialog is showing, false if it isnt
     */
    private static boolean isDialogShowing(Dialog dialog)
    {
        // Null-safe: a dialog that was never built counts as not showing.
        return dialog != null && dialog.isShowing();
    }

}
