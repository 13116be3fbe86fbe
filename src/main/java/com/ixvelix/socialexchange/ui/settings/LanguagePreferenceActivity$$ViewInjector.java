/*
 * Binds LanguagePreferenceActivity's views from its layout. inject sets the language list and
 * title fields and attaches click listeners to the cancel and save views, while reset clears only
 * the two fields and leaves the listeners on their views.
 */
package com.ixvelix.socialexchange.ui.settings;

import com.ixvelix.socialexchange.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LanguagePreferenceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.settings.LanguagePreferenceActivity target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted binding when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.language_preference_list, "field 'languageRecyclerView'");
    target.languageRecyclerView = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.language_preference_title, "field 'titleTextView'");
    target.titleTextView = (TextView)view;
    // The quoted text only labels the binding in error messages; the click itself calls finish on
    // the activity.
    view = finder.findRequiredView(source, R.id.language_preference_cancel, "method 'onCancel'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.finish();
        }
      });
    view = finder.findRequiredView(source, R.id.language_preference_save, "method 'onSave'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onSave();
        }
      });
  }

  public static void reset(com.ixvelix.socialexchange.ui.settings.LanguagePreferenceActivity target) {
    target.languageRecyclerView = null;
    target.titleTextView = null;
  }
}
