/*
 * A PropertyLayout for one BirthdayProperty, whose view holder binds its views through
 * ButterKnife.
 */
package com.ixvelix.socialexchange.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.model.users.BirthdayProperty;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class BirthdayPropertyLayout extends PropertyLayout {

    BirthdayPropertyViewHolder viewHolder;
    public BirthdayPropertyLayout(BirthdayProperty property)
    {

    }

    /**
     * Non-static, so each holder can only be created through an enclosing BirthdayPropertyLayout
     * instance.
     */
    class BirthdayPropertyViewHolder extends RecyclerView.ViewHolder {
        public FontAwesomeButton editButton;
        public TextView birthdayText;

        BirthdayPropertyViewHolder(View itemView) {
            super(itemView);
            // Fills editButton and birthdayText from itemView, and throws if either required id is
            // missing there.
            ButterKnife.inject(this, itemView);
        }
    }

}
