/*
 * Builds the rows of a list that shows, for each social network, its audience count and whether it
 * is the selected one. The constructor turns the count map into an ordered list of network keys
 * plus one cached count per network. getCount, getItem and getView then read only that list and
 * those fields, so later changes to the map do not change the rows. getView reuses row views
 * through the tag holder and restyles every row element on each call, picking the branch from the
 * key at that position.
 */
package com.ixvelix.socialexchange.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.ui.viewholders.channels.SocialAudienceViewHolder;
import com.ixvelix.socialexchange.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SocialAudienceAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * Row order: "ixvelix" always first, then youtube, facebook, instagram and twitter in that
     * fixed order, each only if its key is in the map.
     */
    private List<String> networks;
    /**
     * Read only by the constructor; the rows use the per-network count fields below.
     */
    private Map<String, Long> audienceCounts;

    /**
     * Key of the row drawn with the highlight background. It is compared case-insensitively, so a
     * null or unknown value leaves every row white.
     */
    private String selectedNetwork;

    /**
     * Counts are copied from the map at construction. A network absent from the map keeps null
     * here and gets no row, except ixvelix, whose row exists even when its count is null.
     */
    private Long ixvelixCount;
    private Long youtubeCount;
    private Long facebookCount;
    private Long instagramCount;
    private Long twitterCount;

    /**
     * The map must be non-null. Example: {"ixvelix"=120, "twitter"=5, "tiktok"=9} gives the rows
     * [ixvelix, twitter] and getCount() 2, because keys other than the five listed are ignored.
     */
    public SocialAudienceAdapter(Activity activity, String selectedNetwork,
                                 Map<String, Long> audienceCounts) {
        Injector.inject(this);
        this.activity = activity;
        this.selectedNetwork = selectedNetwork;
        this.audienceCounts = audienceCounts;
        networks = new ArrayList<>();

        networks.add("ixvelix");
        ixvelixCount = this.audienceCounts.get("ixvelix");

        // containsKey, not a null check, decides the row, so a key mapped to null still gets a
        // row, with a null count.
        if (this.audienceCounts.containsKey("youtube")) {
            youtubeCount = this.audienceCounts.get("youtube");
            networks.add("youtube");
        }

        if (this.audienceCounts.containsKey("facebook")) {
            facebookCount = this.audienceCounts.get("facebook");
            networks.add("facebook");
        }

        if (this.audienceCounts.containsKey("instagram")) {
            instagramCount = this.audienceCounts.get("instagram");
            networks.add("instagram");
        }

        if (this.audienceCounts.containsKey("twitter")) {
            twitterCount = this.audienceCounts.get("twitter");
            networks.add("twitter");
        }
    }

    @Override
    public int getCount() {
        return networks.size();
    }

    @Override
    public Object getItem(int position) {
        return networks.get(position);
    }

    /**
     * Ids are just positions. They stay stable because the list is built once and never changes
     * afterwards.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SocialAudienceViewHolder viewHolder;
        View itemView;
        // A recycled row already carries its holder in the tag; only a fresh inflate creates one,
        // which avoids repeating the view lookups.
        if (convertView != null) {
            viewHolder = (SocialAudienceViewHolder) convertView.getTag();
            itemView = convertView;
        } else {
            // inflate
            itemView = activity.getLayoutInflater()
                    .inflate(R.layout.social_audience_item, parent, false);

            viewHolder = new SocialAudienceViewHolder(itemView);
            itemView.setTag(viewHolder);
        }

        // Each key's branch restyles the shared row elements completely, because a recycled view
        // may still show another network's icon, colour and background.
        String network = networks.get(position);

        if (network.equalsIgnoreCase("ixvelix")) {
            if (network.equalsIgnoreCase(selectedNetwork)) {
                viewHolder.wrapper.setBackgroundColor(ContextCompat.getColor(activity, R.color.bright_grey));
            } else {
                // Not selected
                viewHolder.wrapper.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            }

            // The ixvelix row uses the image icon and hides the font icon, while the other
            // branches do the reverse, so every branch must set both visibilities.
            viewHolder.iconFa.setVisibility(View.GONE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.gc_logo));
            viewHolder.socialNetwork.setText("ExampleNetwork");
            viewHolder.socialNetworkNumFollowers.setText(ViewUtil.formatCount(ixvelixCount));
        } else if (network.equalsIgnoreCase("youtube")) {
            if (network.equalsIgnoreCase(selectedNetwork)) {
                viewHolder.wrapper.setBackgroundColor(ContextCompat.getColor(activity, R.color.bright_grey));
            } else {
                // Not selected
                viewHolder.wrapper.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            }

            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.iconFa.setVisibility(View.VISIBLE);
            viewHolder.iconFa.setIcon(activity.getResources().getString(R.string.icon_faw_youtube_play));
            viewHolder.iconFa.setTextColor(ContextCompat.getColor(activity, R.color.crimson));
            viewHolder.socialNetwork.setText("YouTube");
            viewHolder.socialNetworkNumFollowers.setText(ViewUtil.formatCount(youtubeCount));
        } else if (network.equalsIgnoreCase("facebook")) {
            if (network.equalsIgnoreCase(selectedNetwork)) {
                viewHolder.wrapper.setBackgroundColor(ContextCompat.getColor(activity, R.color.bright_grey));
            } else {
                // Not selected
                viewHolder.wrapper.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            }

            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.iconFa.setVisibility(View.VISIBLE);
            viewHolder.iconFa.setIcon(activity.getResources().getString(R.string.icon_faw_facebook));
            viewHolder.iconFa.setTextColor(ContextCompat.getColor(activity, R.color.facebook));
            viewHolder.socialNetwork.setText("Facebook");
            viewHolder.socialNetworkNumFollowers.setText(ViewUtil.formatCount(facebookCount));
        } else if (network.equalsIgnoreCase("instagram")) {
            if (network.equalsIgnoreCase(selectedNetwork)) {
                viewHolder.wrapper.setBackgroundColor(ContextCompat.getColor(activity, R.color.bright_grey));
            } else {
                // Not selected
                viewHolder.wrapper.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            }

            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.iconFa.setVisibility(View.VISIBLE);
            viewHolder.iconFa.setIcon(activity.getResources().getString(R.string.icon_faw_instagram));
            viewHolder.iconFa.setTextColor(ContextCompat.getColor(activity, R.color.grapefruit));
            viewHolder.socialNetwork.setText("Instagram");
            viewHolder.socialNetworkNumFollowers.setText(ViewUtil.formatCount(instagramCount));
        } else {
            // This final branch covers any key not matched above; with the list the constructor
            // builds, that can only be "twitter".
            if (network.equalsIgnoreCase(selectedNetwork)) {
                viewHolder.wrapper.setBackgroundColor(ContextCompat.getColor(activity, R.color.bright_grey));
            } else {
                // Not selected
                viewHolder.wrapper.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            }

            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.iconFa.setVisibility(View.VISIBLE);
            viewHolder.iconFa.setIcon(activity.getResources().getString(R.string.icon_faw_twitter));
            viewHolder.iconFa.setTextColor(ContextCompat.getColor(activity, R.color.sky_blue));
            viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.twitter));
            viewHolder.socialNetwork.setText("Twitter");
            viewHolder.socialNetworkNumFollowers.setText(ViewUtil.formatCount(twitterCount));
        }

        return itemView;
    }
}
