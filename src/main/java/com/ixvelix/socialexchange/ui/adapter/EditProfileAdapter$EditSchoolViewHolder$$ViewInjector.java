package com.ixvelix.socialexchange.ui.adapter;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditSchoolViewHolder$$ViewInjector
{
    /**
     * All ten ids are required; a missing one throws with the quoted name, so the layout must
     * supply every view, including both spinners.
     */
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditSchoolViewHolder target, Object source)
    {
        target.a = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, 2131559495, "field 'deleteButton'"));
        target.b = ((android.widget.EditText)finder.findRequiredView(source, 2131559496, "field 'schoolName'"));
        target.c = ((android.widget.EditText)finder.findRequiredView(source, 2131559498, "field 'schoolMajor'"));
        target.d = ((android.widget.EditText)finder.findRequiredView(source, 2131559500, "field 'schoolMinor'"));
        target.e = ((android.widget.EditText)finder.findRequiredView(source, 2131559505, "field 'startdayYear'"));
        target.f = ((android.widget.EditText)finder.findRequiredView(source, 2131559506, "field 'enddayYear'"));
        // Level and result are Spinners, not EditTexts; the cast fails if the layout uses another
        // widget under these ids.
        target.g = ((android.widget.Spinner)finder.findRequiredView(source, 2131559508, "field 'schoolLevel'"));
        target.h = ((android.widget.Spinner)finder.findRequiredView(source, 2131559511, "field 'schoolResult'"));
        target.i = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, 2131559515, "field 'privacyLevelFontAwesomeTextView'"));
        target.j = ((android.widget.LinearLayout)finder.findRequiredView(source, 2131559514, "field 'privacyWrapper'"));
    }

    /**
     * Nulls every field inject set, leaving the holder without view references until inject runs
     * again.
     */
    public static void reset(EditProfileAdapter.EditSchoolViewHolder target) {
        target.a = null;
        target.b = null;
        target.c = null;
        target.d = null;
        target.e = null;
        target.f = null;
        target.g = null;
        target.h = null;
        target.i = null;
        target.j = null;
    }
}
