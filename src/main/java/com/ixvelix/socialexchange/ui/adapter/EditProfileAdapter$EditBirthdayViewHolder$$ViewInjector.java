/*
 * Binds six views of an edit-birthday row into the holder through ButterKnife's Finder: two
 * LinearLayouts, three EditTexts and a FontAwesomeTextView. The holder filled here is the one the
 * focus listeners pass to showBirthdayPicker; reset nulls all six.
 */
package com.ixvelix.socialexchange.ui.adapter;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditBirthdayViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditBirthdayViewHolder target, Object source)
    {
        target.a = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.adapter_edit_birthday_ll_birthday, "field 'brithdayInputWrapper'"));
        // Month, day and year are separate EditText lookups by their own IDs; a missing ID makes
        // findRequiredView throw with the quoted description.
        target.b =
                ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_birthday_etv_month, "field 'birthdayMonthEditText'"));
        target.c = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_birthday_etv_day, "field 'birthdayDayEditText'"));
        target.d =
                ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_birthday_etv_year, "field 'birthdayYearEditText'"));
        target.e = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, R.id.adapter_edit_birthday_ftv_privacy, "field 'privacyLevelFontAwesomeTextView'"));
        target.f = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.adapter_edit_birthday_ll_privacy, "field 'privacyWrapper'"));
    }

    public static void reset(EditProfileAdapter.EditBirthdayViewHolder target) {
        // Reset must clear the same six fields that inject sets, or a reset holder keeps
        // references to old views.
        target.a = null;
        target.b = null;
        target.c = null;
        target.d = null;
        target.e = null;
        target.f = null;
    }
}
