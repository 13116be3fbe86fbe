/*
 * Binds seven views of an edit-employer row into the holder through ButterKnife's Finder: a
 * FontAwesomeButton, four EditTexts, a FontAwesomeTextView and a LinearLayout. Reset nulls all
 * seven.
 */
package com.ixvelix.socialexchange.ui.adapter;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditEmployerViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditEmployerViewHolder target, Object source)
    {
        target.a = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, R.id.adapter_edit_employer_fab_remove, "field 'deleteButton'"));
        target.b = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_employer_etv_employer, "field 'companyNameEditText'"));
        target.c = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_employer_etv_title, "field 'titleEditText'"));
        // The quoted descriptions only label errors: findRequiredView puts them in the exception
        // it throws when the ID is missing, so each lookup depends on the ID alone.
        target.d = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_employer_etv_start, "field 'descriptionEditText'"));
        target.e = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_employer_etv_end, "field 'summaryEditText'"));
        target.f = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, R.id.adapter_edit_employer_ftv_privacy, "field 'privacyLevelFontAwesomeTextView'"));
        target.g = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.adapter_edit_employer_ll_privacy, "field 'privacyWrapper'"));
    }

    public static void reset(EditProfileAdapter.EditEmployerViewHolder target) {
        // Reset mirrors inject field for field; a field set in one but not the other would leave a
        // stale view or stay null.
        target.a = null;
        target.b = null;
        target.c = null;
        target.d = null;
        target.e = null;
        target.f = null;
        target.g = null;
    }
}
