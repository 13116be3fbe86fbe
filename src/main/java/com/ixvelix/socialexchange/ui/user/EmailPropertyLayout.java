/*
 * A PropertyLayout built from a list of EmailProperty items, whose view holder binds its views
 * through ButterKnife.
 */
package com.ixvelix.socialexchange.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.model.users.EmailProperty;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

import java.util.List;

public class EmailPropertyLayout extends PropertyLayout {

    EmailPropertyViewHolder viewHolder;
    public EmailPropertyLayout(List<EmailProperty> properties)
    {

    }

    /**
     * Non-static, so each holder can only be created through an enclosing EmailPropertyLayout
     * instance.
     */
    class EmailPropertyViewHolder extends RecyclerView.ViewHolder {
        public FontAwesomeButton editButton;
        public LinearLayout emailWrapper;

        EmailPropertyViewHolder(View itemView) {
            super(itemView);
            // Fills editButton and emailWrapper from itemView, and throws if either id is missing.
            ButterKnife.inject(this, itemView);
        }
    }

}
