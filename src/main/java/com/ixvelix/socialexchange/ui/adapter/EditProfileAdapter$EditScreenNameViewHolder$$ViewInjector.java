package com.ixvelix.socialexchange.ui.adapter;

import butterknife.ButterKnife;

public class EditProfileAdapter$EditScreenNameViewHolder$$ViewInjector
{
    /**
     * A missing id throws during binding, naming the field by the quoted text; none of these views
     * is optional.
     */
    public static void inject(ButterKnife.Finder finder, final EditProfileAdapter.EditScreenNameViewHolder target, Object source)
    {
        target.deleteButton = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton)finder.findRequiredView(source, 2131559518, "field 'deleteButton'"));
        target.handleField = ((android.widget.EditText)finder.findRequiredView(source, 2131559517, "field 'nameEditText'"));
        target.serviceField = ((android.widget.EditText)finder.findRequiredView(source, 2131559519, "field 'serviceEditText'"));
        target.privacyLabel = ((com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView)finder.findRequiredView(source, 2131559523, "field 'privacyLevelFontAwesomeTextView'"));
        target.editLayout = ((android.widget.LinearLayout)finder.findRequiredView(source, 2131559522, "field 'privacyWrapper'"));
    }

    /**
     * Undoes inject by nulling all five view references.
     */
    public static void reset(EditProfileAdapter.EditScreenNameViewHolder target) {
        target.deleteButton = null;
        target.handleField = null;
        target.serviceField = null;
        target.privacyLabel = null;
        target.editLayout = null;
    }
}
