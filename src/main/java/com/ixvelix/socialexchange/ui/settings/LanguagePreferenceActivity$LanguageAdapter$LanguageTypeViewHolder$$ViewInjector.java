/*
 * Binds one language row of the list. inject finds the row container, the language name text and
 * the check mark inside a row view and stores them on its view holder, and reset sets all three
 * back to null.
 */
package com.ixvelix.socialexchange.ui.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;

public class LanguagePreferenceActivity$LanguageAdapter$LanguageTypeViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a row layout that lacks any of the three ids fails when the row is
   * bound.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.settings.LanguagePreferenceActivity.LanguageAdapter.LanguageTypeViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.language_row, "field 'languageRow'");
    target.languageRow = (RelativeLayout)view;
    view = finder.findRequiredView(source, R.id.language_name, "field 'languageName'");
    target.languageName = (TextView)view;
    view = finder.findRequiredView(source, R.id.language_check_mark, "field 'checkMark'");
    target.checkMark = (FontAwesomeTextView)view;
  }

  public static void reset(com.ixvelix.socialexchange.ui.settings.LanguagePreferenceActivity.LanguageAdapter.LanguageTypeViewHolder target) {
    target.languageRow = null;
    target.languageName = null;
    target.checkMark = null;
  }
}
