/*
 * Binds TitledEditText's title label and edit field from the layout it inflates into itself,
 * failing if either id is missing. reset clears both fields.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class TitledEditText$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TitledEditText target, Object source) {
    target.titleView = (TextView) finder.findRequiredView(source, R.id.gc_titled_view_text, "field 'mEditTextTitle'");
    target.editText = (EditText) finder.findRequiredView(source, R.id.gc_titled_edit_text, "field 'mEditText'");
  }

  public static void reset(TitledEditText target) {
    target.titleView = null;
    target.editText = null;
  }
}
