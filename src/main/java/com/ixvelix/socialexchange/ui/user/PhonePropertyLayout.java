/*
 * A PropertyLayout built from a list of PhoneProperty items, whose view holder binds its views
 * through ButterKnife.
 */
package com.ixvelix.socialexchange.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.model.users.PhoneProperty;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

import java.util.List;

public class PhonePropertyLayout extends PropertyLayout {

    PhonePropertyViewHolder viewHolder;
    public PhonePropertyLayout(List<PhoneProperty> properties)
    {


    }

    /**
     * Non-static, so each holder can only be created through an enclosing PhonePropertyLayout
     * instance.
     */
    class PhonePropertyViewHolder extends RecyclerView.ViewHolder {
        public FontAwesomeButton editButton;
        public LinearLayout phoneWrapper;

        PhonePropertyViewHolder(View itemView) {
            super(itemView);
            // Fills editButton and phoneWrapper from itemView, and throws if either id is missing.
            ButterKnife.inject(this, itemView);
        }
    }
}
