/*
 * Binds six views of an edit-email row into the holder through ButterKnife's Finder, starting with
 * its RelativeLayout container, and reset nulls all six again.
 */
package com.ixvelix.socialexchange.ui.adapter;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditEmailViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditEmailViewHolder target, Object source)
    {
        // Each lookup is required: if the source lacks the ID, findRequiredView throws using the
        // quoted description, and a view of another type fails the cast.
        target.a = ((android.widget.RelativeLayout)finder.findRequiredView(source, R.id.adapter_edit_email_rl_container, "field 'card'"));
        target.b = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, R.id.adapter_edit_email_fab_remove, "field 'deleteButton'"));
        target.c = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_email_etv_address, "field 'addressEditText'"));
        target.d = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_email_atv_type, "field 'typeEditText'"));
        target.e = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, R.id.adapter_edit_email_ftv_privacy, "field 'privacyLevelFontAwesomeTextView'"));
        target.f = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.adapter_edit_email_ll_privacy, "field 'privacyWrapper'"));
    }

    public static void reset(EditProfileAdapter.EditEmailViewHolder target) {
        // Clearing every field lets the holder drop the row's views; add or remove fields in
        // inject and reset together.
        target.a = null;
        target.b = null;
        target.c = null;
        target.d = null;
        target.e = null;
        target.f = null;
    }
}
