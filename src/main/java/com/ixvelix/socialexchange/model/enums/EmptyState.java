/*
 * Describes the screen shown when a list or profile section has nothing to show. Each constant
 * bundles five Android resource ids: an illustration drawable, background and text colors, and
 * title and body strings. CHANNELS, CHANNELS_LEVEL_0 and NOTIFICATIONS use the light color pair;
 * all the other constants use the dark pair. The setters change a constant's resources for every
 * user of that constant in the process, because an enum constant is a single shared instance.
 */
package com.ixvelix.socialexchange.model.enums;

import com.ixvelix.socialexchange.R;

public enum EmptyState {
    CHANNELS(R.drawable.empty_channels,
                    R.color.empty_state_light_background,
                    R.color.empty_state_light_text,
                    R.string.no_featuredChannels,
                    R.string.no_featuredChannels_description),
    /**
     * Same drawable, colors and title as CHANNELS; only the body text differs.
     */
    CHANNELS_LEVEL_0(R.drawable.empty_channels,
                    R.color.empty_state_light_background,
                    R.color.empty_state_light_text,
                    R.string.no_featuredChannels,
                    R.string.zero_level_reputation_discover_channels_description),
    /**
     * Shares its drawable, colors and title with CONNECTIONS, and uses a body string specific to
     * sharing a channel.
     */
    CHANNEL_SHARE(R.drawable.empty_channelss,
                    R.color.empty_state_dark_background,
                    R.color.empty_state_dark_text,
                    R.string.no_connections,
                    R.string.no_connections_description_channel_share),
    CONNECTIONS(R.drawable.empty_channelss,
                    R.color.empty_state_dark_background,
                    R.color.empty_state_dark_text,
                    R.string.no_connections,
                    R.string.no_connections_description),
    /**
     * Same as CONNECTIONS except for the body string.
     */
    CONNECTIONS_LEVEL_0(R.drawable.empty_channelss,
                    R.color.empty_state_dark_background,
                    R.color.empty_state_dark_text,
                    R.string.no_connections,
                    R.string.zero_level_reputation_locked_connections_description),
    SOCIAL_FEED(R.drawable.empty_activity_feed,
                    R.color.empty_state_dark_background,
                    R.color.empty_state_dark_text,
                    R.string.no_posts_title,
                    R.string.profile_activity_info),
    NOTIFICATIONS(R.drawable.empty_notifications,
                    R.color.empty_state_light_background,
                    R.color.empty_state_light_text,
                    R.string.no_notifications,
                    R.string.no_notifications_description),
    /**
     * The three profile constants reuse the activity feed drawable and dark colors with their own
     * title and body strings.
     */
    SOCIAL_FEED_PROFILE(R.drawable.empty_activity_feed,
                    R.color.empty_state_dark_background,
                    R.color.empty_state_dark_text,
                    R.string.profile_info,
                    R.string.profile_info_description),
    ABOUT_PROFILE(R.drawable.empty_activity_feed,
                    R.color.empty_state_dark_background,
                    R.color.empty_state_dark_text,
                    R.string.profile_overview,
                    R.string.about_info_description),
    REPUTATION_PROFILE(R.drawable.empty_activity_feed,
                    R.color.empty_state_dark_background,
                    R.color.empty_state_dark_text,
                    R.string.empty_reputation_title,
                    R.string.empty_reputation_description);

    /**
     * Each of these fields holds an Android resource id, not a displayable value; pass it to a
     * Resources lookup before showing it.
     */
    private int drawable;
    private int backgroundColor;
    private int textColor;
    private int title;
    private int body;

    private EmptyState(int drawable, int backgroundColor, int textColor, int title, int body) {
        this.drawable = drawable;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.title = title;
        this.body = body;
    }

    public final int getDrawable() {
        return drawable;
    }

    /**
     * Changes the drawable for the shared constant, so every screen that uses this empty state
     * sees the new value.
     */
    public final void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final int getTitle() {
        return title;
    }

    public final void setTitle(int title) {
        this.title = title;
    }

    public final int getBody() {
        return body;
    }

    public final void setBody(int body) {
        this.body = body;
    }
}
