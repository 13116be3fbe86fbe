/*
 * Holds a social audience row's wrapper, two icon views, network name and follower count, bound
 * through ButterKnife from the given view at construction.
 */
package com.ixvelix.socialexchange.ui.viewholders.channels;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;

public class SocialAudienceViewHolder {

    public LinearLayout wrapper;

    public ImageView icon;

    public FontAwesomeTextView iconFa;

    public TextView socialNetwork;

    public TextView socialNetworkNumFollowers;

    public SocialAudienceViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
