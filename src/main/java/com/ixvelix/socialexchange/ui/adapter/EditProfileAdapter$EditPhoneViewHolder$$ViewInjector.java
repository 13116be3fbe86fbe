package com.ixvelix.socialexchange.ui.adapter;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditPhoneViewHolder$$ViewInjector
{
    /**
     * Binding fails fast: any missing id throws instead of leaving a field null, so later code can
     * use these views without null checks.
     */
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditPhoneViewHolder target, Object source)
    {
        target.a = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, 2131559486, "field 'deleteButton'"));
        // The country code view must be a CountryEditText in the layout, or the cast throws.
        target.b = ((com.ixvelix.socialexchange.ui.widgets.CountryEditText)finder.findRequiredView(source, 2131559485, "field 'countryCodeEditText'"));
        target.c = ((android.widget.EditText)finder.findRequiredView(source, 2131559487, "field 'phoneNumberEditText'"));
        target.d = ((android.widget.EditText)finder.findRequiredView(source, 2131559488, "field 'typeEditText'"));
        target.e = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, 2131559492, "field 'privacyLevelFontAwesomeTextView'"));
        target.f = ((android.widget.LinearLayout)finder.findRequiredView(source, 2131559491, "field 'privacyWrapper'"));
    }

    /**
     * Keep in step with inject.
     */
    public static void reset(EditProfileAdapter.EditPhoneViewHolder target) {
        target.a = null;
        target.b = null;
        target.c = null;
        target.d = null;
        target.e = null;
        target.f = null;
    }
}
