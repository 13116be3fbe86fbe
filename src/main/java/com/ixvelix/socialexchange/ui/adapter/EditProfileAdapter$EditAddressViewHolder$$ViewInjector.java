/*
 * Binds nine views of an edit-address row into holder fields a through i through ButterKnife's
 * Finder; reset nulls all nine, so the holder must be injected again before its views are read.
 */
package com.ixvelix.socialexchange.ui.adapter;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditAddressViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditAddressViewHolder target, Object source)
    {
        // findRequiredView throws, naming the quoted description, when the source has no view with
        // the ID; the cast then fails if the view found is of another type.
        target.a = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, R.id.adapter_edit_address_fab_remove, "field 'deleteButton'"));
        target.b = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_address_etv_address1, "field 'addressLine1'"));
        target.c = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_address_etv_address2, "field 'addressline2'"));
        target.d = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_address_etv_city, "field 'city'"));
        target.e = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_address_atv_state, "field 'region'"));
        target.f = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_address_etv_zip, "field 'postalCode'"));
        // The view under this country ID must be declared as a CountryEditText in the layout, or
        // the cast fails at bind time.
        target.g = ((com.ixvelix.socialexchange.ui.widgets.CountryEditText)finder.findRequiredView(source, R.id.adapter_edit_address_atv_country, "field 'country'"));
        target.h = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, R.id.adapter_edit_address_ftv_privacy, "field 'privacyLevelFontAwesomeTextView'"));
        target.i = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.adapter_edit_address_ll_privacy, "field 'privacyWrapper'"));
    }

    public static void reset(EditProfileAdapter.EditAddressViewHolder target)
    {
        // Nulling every field drops the holder's references to the row's views; the fields set in
        // inject and cleared in reset must stay in step.
        target.a = null;
        target.b = null;
        target.c = null;
        target.d = null;
        target.e = null;
        target.f = null;
        target.g = null;
        target.h = null;
        target.i = null;
    }
}
