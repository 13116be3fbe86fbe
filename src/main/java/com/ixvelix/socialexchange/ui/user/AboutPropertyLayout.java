/*
 * A PropertyLayout for one AboutMeProperty, whose view holder binds its views through ButterKnife.
 */
package com.ixvelix.socialexchange.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.model.users.AboutMeProperty;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

public class AboutPropertyLayout extends PropertyLayout {

    AboutMePropteryViewHolder viewHolder;
    public AboutPropertyLayout(AboutMeProperty property)
    {

    }

    /**
     * Non-static, so each holder can only be created through an enclosing AboutPropertyLayout
     * instance.
     */
    class AboutMePropteryViewHolder extends RecyclerView.ViewHolder {

        public FontAwesomeButton editButton;
        public TextView aboutMeText;

        AboutMePropteryViewHolder(View itemView) {
            super(itemView);
            // Fills editButton and aboutMeText from itemView, and throws if either required id is
            // missing there.
            ButterKnife.inject(this, itemView);
        }
    }
}
