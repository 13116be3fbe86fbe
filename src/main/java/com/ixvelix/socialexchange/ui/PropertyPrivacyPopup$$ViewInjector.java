/*
 * Binds the privacy list from the popup layout to recyclerView and wires the okay button to onOkay
 * and the cancel image to onCancel; reset clears the list reference.
 */
package com.ixvelix.socialexchange.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;

public class PropertyPrivacyPopup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PropertyPrivacyPopup target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    // The cast throws if the view under that id is not a RecyclerView.
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.content_wrapper, "field 'contentWrapper'");
    view = finder.findRequiredView(source, R.id.btnFragmentPropertyPrivacyPopupOkay, "method 'onOkay'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0) {
        target.onOkay();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_cancel, "method 'onCancel'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0) {
        target.onCancel();
      }
    });
  }

  public static void reset(PropertyPrivacyPopup target) {
    target.recyclerView = null;
  }
}
