/*
 * Binds five views of an edit-screen-name row into the holder through ButterKnife's Finder, and
 * reset nulls the five fields so the holder stops referencing them.
 */
package com.ixvelix.socialexchange.ui.adapter;

import com.ixvelix.socialexchange.R;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditScreenNameViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditScreenNameViewHolder target, Object source)
    {
        // A missing ID makes findRequiredView throw with the quoted description; a view of another
        // type fails the cast.
        target.a = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, R.id.adapter_edit_screen_name_fab_remove, "field 'deleteButton'"));
        target.b = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_screen_name_etv_handle, "field 'nameEditText'"));
        target.c = ((android.widget.EditText)finder.findRequiredView(source, R.id.adapter_edit_screen_name_etv_service, "field 'serviceEditText'"));
        target.d = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, R.id.adapter_edit_screen_name_ftv_privacy, "field 'privacyLevelFontAwesomeTextView'"));
        target.e = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.adapter_edit_screen_name_ll_privacy, "field 'privacyWrapper'"));
    }

    public static void reset(EditProfileAdapter.EditScreenNameViewHolder target) {
        // Inject must run again after reset before any field is read, since all five are null from
        // here on.
        target.a = null;
        target.b = null;
        target.c = null;
        target.d = null;
        target.e = null;
    }
}
