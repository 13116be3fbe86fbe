/*
 * A PropertyLayout built from a list of AddressProperty items, whose view holder binds its views
 * through ButterKnife.
 */
package com.ixvelix.socialexchange.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.model.users.AddressProperty;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

import java.util.List;

public class AddressPropertyLayout extends PropertyLayout {

    AddressPropertyViewHolder viewHolder;
    public AddressPropertyLayout(List<AddressProperty> properties)
    {

    }

    /**
     * Non-static, so each holder can only be created through an enclosing AddressPropertyLayout
     * instance.
     */
    class AddressPropertyViewHolder extends RecyclerView.ViewHolder {
        public FontAwesomeButton editButton;
        public LinearLayout addressWrapper;

        AddressPropertyViewHolder(View itemView) {
            super(itemView);
            // Fills editButton and addressWrapper from itemView, and throws if either id is
            // missing.
            ButterKnife.inject(this, itemView);
        }
    }

}
