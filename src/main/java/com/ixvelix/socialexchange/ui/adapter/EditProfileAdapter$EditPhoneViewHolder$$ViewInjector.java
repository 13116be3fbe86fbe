/*
 * Binds six views of an edit-phone row into the holder through ButterKnife's Finder, including a
 * CountryEditText under the adapter_edit_phone_atv_type ID, and reset nulls them all.
 */
package com.ixvelix.socialexchange.ui.adapter;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditPhoneViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditPhoneViewHolder target, Object source)
    {
        // Every view is required: a missing ID makes findRequiredView throw with the quoted
        // description, and the cast fails if the layout declares another widget type.
        target.a = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, R.id.adapter_edit_phone_fab_remove, "field 'deleteButton'"));
        target.b = ((com.ixvelix.socialexchange.ui.widgets.CountryEditText)finder.findRequiredView(source, R.id.adapter_edit_phone_atv_type, "field 'countryCodeEditText'"));
        target.c = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_phone_etv_phone, "field 'phoneNumberEditText'"));
        target.d = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_phone_atv_number_type, "field 'typeEditText'"));
        target.e = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, R.id.adapter_edit_phone_ftv_privacy, "field 'privacyLevelFontAwesomeTextView'"));
        target.f = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.adapter_edit_phone_ll_privacy, "field 'privacyWrapper'"));
    }

    public static void reset(EditProfileAdapter.EditPhoneViewHolder target) {
        // Nulling all six fields releases the row's views; inject must run again before the holder
        // is used.
        target.a = null;
        target.b = null;
        target.c = null;
        target.d = null;
        target.e = null;
        target.f = null;
    }
}
