/*
 * Stands for the school section in the profile list and keeps the single view holder the adapter
 * builds for it.
 */
package com.ixvelix.socialexchange.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.model.users.SchoolProperty;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

import java.util.List;

public class SchoolPropertyLayout extends PropertyLayout {
    /**
     * Null until onCreateViewHolder first creates a holder for this section.
     */
    SchoolPropertyViewHolder viewHolder;

    public SchoolPropertyLayout(List<SchoolProperty> schoolPropertyList) {
    }

    /**
     * Being an inner class, it is created through an instance of this layout, as in
     * schoolPropertyLayout.new SchoolPropertyViewHolder(itemView).
     */
    class SchoolPropertyViewHolder extends RecyclerView.ViewHolder {
        public FontAwesomeButton editButton;
        public LinearLayout wrapperLayout;

        SchoolPropertyViewHolder(View itemView) {
            super(itemView);
            // Fills editButton and wrapperLayout from itemView at once, so both are set before the
            // adapter's bind helper uses them.
            ButterKnife.inject(this, itemView);
        }

    }
}
