/*
 * Binds three views of an about-me row into the holder through ButterKnife's Finder; reset nulls
 * them, so inject must run again before the fields are used.
 */
package com.ixvelix.socialexchange.ui.adapter;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditAboutMeViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditAboutMeViewHolder target, Object source)
    {
        // Each lookup is required: a missing ID makes findRequiredView throw with the quoted
        // description, and a view of another type fails the cast.
        target.a = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_about_me_atv_about, "field 'aboutMeEditText'"));
        target.b = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.adapter_edit_about_me_ll_privacy, "field 'privacyWrapper'"));
        target.c = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, R.id.adapter_edit_about_me_ftv_privacy, "field 'privacyLevelFontAwesomeTextView'"));
    }

    public static void reset(EditProfileAdapter.EditAboutMeViewHolder target)
    {
        target.a = null;
        target.b = null;
        target.c = null;
    }
}
