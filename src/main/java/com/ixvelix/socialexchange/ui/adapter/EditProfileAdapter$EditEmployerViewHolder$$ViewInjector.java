package com.ixvelix.socialexchange.ui.adapter;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditEmployerViewHolder$$ViewInjector
{
    /**
     * Each id must exist in source or findRequiredView throws; the quoted names appear only in
     * that error and need not match the target field names.
     */
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditEmployerViewHolder target, Object source)
    {
        target.deleteButton = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, 2131559466, "field 'deleteButton'"));
        target.employerNameField = ((android.widget.EditText)finder.findRequiredView(source, 2131559467, "field 'companyNameEditText'"));
        target.titleField = ((android.widget.EditText)finder.findRequiredView(source, 2131559469, "field 'titleEditText'"));
        target.startDateField = ((android.widget.EditText)finder.findRequiredView(source, 2131559471, "field 'descriptionEditText'"));
        target.endDateField = ((android.widget.EditText)finder.findRequiredView(source, 2131559473, "field 'summaryEditText'"));
        target.privacyLabel = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, 2131559483, "field 'privacyLevelFontAwesomeTextView'"));
        target.editLayout = ((android.widget.LinearLayout)finder.findRequiredView(source, 2131559482, "field 'privacyWrapper'"));
    }

    /**
     * Clears all seven references inject assigns, so the holder holds no views afterwards.
     */
    public static void reset(EditProfileAdapter.EditEmployerViewHolder target) {
        target.deleteButton = null;
        target.employerNameField = null;
        target.titleField = null;
        target.startDateField = null;
        target.endDateField = null;
        target.privacyLabel = null;
        target.editLayout = null;
    }
}
