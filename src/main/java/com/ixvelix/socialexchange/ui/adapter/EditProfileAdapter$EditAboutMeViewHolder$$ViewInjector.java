package com.ixvelix.socialexchange.ui.adapter;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditAboutMeViewHolder$$ViewInjector
{
    /**
     * Each lookup throws if the id is absent from source; the quoted text only names the field in
     * that error message.
     */
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditAboutMeViewHolder target, Object source)
    {
        target.a = ((android.widget.EditText)finder.findRequiredView(source, 2131559212, "field 'aboutMeEditText'"));
        target.b = ((android.widget.LinearLayout)finder.findRequiredView(source, 2131559215, "field 'privacyWrapper'"));
        target.c = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, 2131559216, "field 'privacyLevelFontAwesomeTextView'"));
    }

    /**
     * Nulls every bound view so the holder stops referencing them.
     */
    public static void reset(EditProfileAdapter.EditAboutMeViewHolder target)
    {
        target.a = null;
        target.b = null;
        target.c = null;
    }
}
