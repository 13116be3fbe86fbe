package com.ixvelix.socialexchange.ui.adapter;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditBirthdayViewHolder$$ViewInjector
{
    /**
     * Any id missing from source makes the lookup throw; the quoted string appears only in that
     * error message.
     */
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditBirthdayViewHolder target, Object source)
    {
        target.rootLayout = ((android.widget.LinearLayout)finder.findRequiredView(source, 2131559219, "field 'brithdayInputWrapper'"));
        target.monthField =
                ((android.widget.EditText)finder.findRequiredView(source, 2131559220, "field 'birthdayMonthEditText'"));
        target.dayField = ((android.widget.EditText)finder.findRequiredView(source, 2131559221, "field 'birthdayDayEditText'"));
        target.yearField =
                ((android.widget.EditText)finder.findRequiredView(source, 2131559222, "field 'birthdayYearEditText'"));
        target.privacyLabel = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, 2131559226, "field 'privacyLevelFontAwesomeTextView'"));
        target.editLayout = ((android.widget.LinearLayout)finder.findRequiredView(source, 2131559225, "field 'privacyWrapper'"));
    }

    /**
     * Mirrors inject field for field; a field added there must be nulled here too.
     */
    public static void reset(EditProfileAdapter.EditBirthdayViewHolder target) {
        target.rootLayout = null;
        target.monthField = null;
        target.dayField = null;
        target.yearField = null;
        target.privacyLabel = null;
        target.editLayout = null;
    }
}
