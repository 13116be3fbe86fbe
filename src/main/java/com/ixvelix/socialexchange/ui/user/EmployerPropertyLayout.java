/*
 * A PropertyLayout built from a list of EmployerProperty items, whose view holder binds its views
 * through ButterKnife.
 */
package com.ixvelix.socialexchange.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.model.users.EmployerProperty;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

import java.util.List;

public class EmployerPropertyLayout extends PropertyLayout {
    EmployerPropertyViewHolder viewHolder;

    public EmployerPropertyLayout(List<EmployerProperty> properties)
    {


    }

    /**
     * Non-static, so each holder can only be created through an enclosing EmployerPropertyLayout
     * instance.
     */
    class EmployerPropertyViewHolder extends RecyclerView.ViewHolder {
        public FontAwesomeButton editButton;
        public LinearLayout employerWrapper;

        EmployerPropertyViewHolder(View itemView) {
            super(itemView);
            // Fills editButton and employerWrapper from itemView, and throws if either required id
            // is missing there.
            ButterKnife.inject(this, itemView);
        }
    }

}
