/*
 * Shows a date picker dialog whose title stays at the text given to updateTitle. The text is
 * stored and set again after every date change the base dialog handles, so it replaces any title
 * that handling shows.
 */
package com.ixvelix.socialexchange.ui.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Dialog for picking a date
 */
public class BirthdayPickerDialog extends DatePickerDialog {

    private CharSequence title;

    public BirthdayPickerDialog(Context context, DatePickerDialog.OnDateSetListener listener,
                                int year, int month, int day) {
        super(context, listener, year, month, day);
    }

    public final void updateTitle(CharSequence title) {
        this.title = title;
        this.setTitle(title);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        setTitle(this.title);
    }

}
