package com.ixvelix.socialexchange.ui.adapter;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditAddressViewHolder$$ViewInjector
{
    /**
     * findRequiredView throws when source lacks an id, so this layout must contain all nine views;
     * the quoted name appears only in that error.
     */
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditAddressViewHolder target, Object source)
    {
        target.a = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, 2131559445, "field 'deleteButton'"));
        target.b = ((android.widget.EditText)finder.findRequiredView(source, 2131559444, "field 'addressLine1'"));
        target.c = ((android.widget.EditText)finder.findRequiredView(source, 2131559446, "field 'addressline2'"));
        target.d = ((android.widget.EditText)finder.findRequiredView(source, 2131559447, "field 'city'"));
        target.e = ((android.widget.EditText)finder.findRequiredView(source, 2131559448, "field 'region'"));
        target.f = ((android.widget.EditText)finder.findRequiredView(source, 2131559449, "field 'postalCode'"));
        // The view under this id must be a CountryEditText, or the cast throws.
        target.g = ((com.ixvelix.socialexchange.ui.widgets.CountryEditText)finder.findRequiredView(source, 2131559450, "field 'country'"));
        target.h = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, 2131559454, "field 'privacyLevelFontAwesomeTextView'"));
        target.i = ((android.widget.LinearLayout)finder.findRequiredView(source, 2131559453, "field 'privacyWrapper'"));
    }

    /**
     * Clears all nine references set by inject, so the holder keeps no views until inject runs
     * again.
     */
    public static void reset(EditProfileAdapter.EditAddressViewHolder target)
    {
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
