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
        target.deleteButton = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, 2131559495, "field 'deleteButton'"));
        target.schoolName = ((android.widget.EditText)finder.findRequiredView(source, 2131559496, "field 'schoolName'"));
        target.majorField = ((android.widget.EditText)finder.findRequiredView(source, 2131559498, "field 'schoolMajor'"));
        target.minorField = ((android.widget.EditText)finder.findRequiredView(source, 2131559500, "field 'schoolMinor'"));
        target.startDateField = ((android.widget.EditText)finder.findRequiredView(source, 2131559505, "field 'startdayYear'"));
        target.endDateField = ((android.widget.EditText)finder.findRequiredView(source, 2131559506, "field 'enddayYear'"));
        // Level and result are Spinners, not EditTexts; the cast fails if the layout uses another
        // widget under these ids.
        target.levelSpinner = ((android.widget.Spinner)finder.findRequiredView(source, 2131559508, "field 'schoolLevel'"));
        target.resultSpinner = ((android.widget.Spinner)finder.findRequiredView(source, 2131559511, "field 'schoolResult'"));
        target.privacyLabel = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, 2131559515, "field 'privacyLevelFontAwesomeTextView'"));
        target.editLayout = ((android.widget.LinearLayout)finder.findRequiredView(source, 2131559514, "field 'privacyWrapper'"));
    }

    /**
     * Nulls every field inject set, leaving the holder without view references until inject runs
     * again.
     */
    public static void reset(EditProfileAdapter.EditSchoolViewHolder target) {
        target.deleteButton = null;
        target.schoolName = null;
        target.majorField = null;
        target.minorField = null;
        target.startDateField = null;
        target.endDateField = null;
        target.levelSpinner = null;
        target.resultSpinner = null;
        target.privacyLabel = null;
        target.editLayout = null;
    }
}
