/*
 * Binds ten views of an edit-school row into holder fields a through j through ButterKnife's
 * Finder: a FontAwesomeButton, five EditTexts, two Spinners, a FontAwesomeTextView and a
 * LinearLayout. Reset nulls all ten.
 */
package com.ixvelix.socialexchange.ui.adapter;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditSchoolViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditSchoolViewHolder target, Object source)
    {
        // Each call is required: findRequiredView throws with the quoted description when the ID
        // is absent, so the layout must hold all ten IDs.
        target.a = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, R.id.adapter_edit_school_fab_remove, "field 'deleteButton'"));
        target.b = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_school_atv_name, "field 'schoolName'"));
        target.c = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_school_atv_major, "field 'schoolMajor'"));
        target.d = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_school_etv_minor, "field 'schoolMinor'"));
        target.e = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_school_etv_start, "field 'startdayYear'"));
        target.f = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_school_etv_end, "field 'enddayYear'"));
        // The two Spinner lookups expect Spinner widgets in the layout; any other view type under
        // these IDs fails the cast at bind time.
        target.g = ((android.widget.Spinner)finder.findRequiredView(source, R.id.adapter_edit_school_sp_level, "field 'schoolLevel'"));
        target.h = ((android.widget.Spinner)finder.findRequiredView(source, R.id.adapter_edit_school_sp_result, "field 'schoolResult'"));
        target.i = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, R.id.adapter_edit_school_ftv_privacy, "field 'privacyLevelFontAwesomeTextView'"));
        target.j = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.adapter_edit_school_ll_privacy, "field 'privacyWrapper'"));
    }

    public static void reset(EditProfileAdapter.EditSchoolViewHolder target) {
        // Reset clears the same ten fields in the same order; keep the two lists matching when
        // fields change.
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
