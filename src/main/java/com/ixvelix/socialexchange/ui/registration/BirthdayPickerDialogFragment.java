/*
 * Shows a birthday date picker that opens on a given date or on today, refuses dates after the
 * current time, and passes both the chosen date and the dismissal on to listeners set by the
 * caller. newInstance stores the date in the fragment arguments, and onCreateDialog reads it back
 * when building the dialog.
 */
package com.ixvelix.socialexchange.ui.registration;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.DatePicker;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.util.BirthdayPickerDialog;

import java.util.Calendar;

public class BirthdayPickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener
{
	private BirthdayPickerDialog pickerDialog;

	private DatePickerDialog.OnDateSetListener dateSetListener;

	private DialogInterface.OnDismissListener dismissListener;

	private Calendar calendar;

	/**
	 * Month uses the numbering that Calendar.MONTH gives when no date is passed, where January is
	 * 0.
	 */
	public static BirthdayPickerDialogFragment newInstance(int year, int month, int day)
	{
		// create instance
		Bundle args = new Bundle();

		args.putInt("com.ixvelix.socialexchange.PRIVATE_EXTRA_YEAR", year);

		args.putInt("com.ixvelix.socialexchange.PRIVATE_EXTRA_MONTH", month);

		args.putInt("com.ixvelix.socialexchange.PRIVATE_EXTRA_DAY", day);

		BirthdayPickerDialogFragment fragment = new BirthdayPickerDialogFragment();

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		calendar = Calendar.getInstance();

		int year;

		int month;

		int day;

		// true when no date was passed in and 'today' is used
		boolean todaysDate;

		// get the passed in arguments
		Bundle args = this.getArguments();

		// Only the day key is checked; when it is present, year and month are read as well and
		// become 0 if their keys are absent.
		todaysDate = (args == null || !args.containsKey("com.ixvelix.socialexchange.PRIVATE_EXTRA_DAY"));

		if (todaysDate)
		{
			// Use the current date as the default date in the picker
			year = calendar.get(Calendar.YEAR);

			month = calendar.get(Calendar.MONTH);

			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
		else
		{
			// use the passed in date
			year = getArguments().getInt("com.ixvelix.socialexchange.PRIVATE_EXTRA_YEAR");

			month = getArguments().getInt("com.ixvelix.socialexchange.PRIVATE_EXTRA_MONTH");

			day = getArguments().getInt("com.ixvelix.socialexchange.PRIVATE_EXTRA_DAY");
		}

		// Create the birthday picker dialog and return it
		this.pickerDialog = new BirthdayPickerDialog(getActivity(), this, year, month, day);

		// no dates in the future
		pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

		// The fragment itself receives the dismissal, so its onDismiss can pass it on to
		// dismissListener.
		pickerDialog.setOnDismissListener(this);

		// From API 21 the title bar is removed; older versions show the birthday string as the
		// title instead.
		if (Build.VERSION.SDK_INT >= 21)
		{
			pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		else
		{
			pickerDialog.updateTitle(getResources().getString(R.string.birthday));
		}

		return pickerDialog;
	}

	public final void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener)
	{
		this.dateSetListener = listener;
	}

	public final void setOnDismissListener(DialogInterface.OnDismissListener listener)
	{
		this.dismissListener = listener;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day)
	{
		// With no listener set, a picked date is ignored.
		if (this.dateSetListener != null)
		{
			this.dateSetListener.onDateSet(datePicker, year, month, day);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// The parent's dismiss handling runs before the caller's listener is told.
		super.onDismiss(dialog);

		if (this.dismissListener != null)
		{
			this.dismissListener.onDismiss(dialog);
		}
	}
}
