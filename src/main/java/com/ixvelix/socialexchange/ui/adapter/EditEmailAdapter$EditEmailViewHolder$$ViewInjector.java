/*
 * Binds the four views of an email row (card, delete button, address field and type field) to the
 * holder's fields, each by its own layout id. reset nulls all four so the holder no longer keeps
 * the views.
 */
package com.ixvelix.socialexchange.ui.adapter;

import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class EditEmailAdapter$EditEmailViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvelix.socialexchange.ui.adapter.EditEmailAdapter.EditEmailViewHolder target, Object source) {
      // Each lookup fails as soon as its id is missing and names the field, so a layout without
      // any one of these views cannot be bound.
      target.card =
        (RelativeLayout) finder.findRequiredView(source, R.id.email_card, "field 'card'");
    target.deleteButton =
        (FontAwesomeButton) finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
    target.addressEditText =
        (EditText) finder.findRequiredView(source, R.id.email_address, "field 'addressEditText'");
    target.typeEditText =
        (EditText) finder.findRequiredView(source, R.id.email_type, "field 'typeEditText'");
  }

  public static void reset(com.ixvelix.socialexchange.ui.adapter.EditEmailAdapter.EditEmailViewHolder target) {
    target.card = null;
    target.deleteButton = null;
    target.addressEditText = null;
    target.typeEditText = null;
  }
}
