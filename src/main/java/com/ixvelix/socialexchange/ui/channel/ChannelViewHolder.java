/*
 * Shows one channel in a recycler list and handles taps on it. The constructor injects services
 * and binds views. bindChannel fills the row from a Channel: the icon or a fallback image, the
 * title, and, unless the holder is read-only, the follow buttons, subtitle and description. In
 * read-only mode a tap posts a ChannelSelectedEvent on the bus. Otherwise a tap opens
 * ChannelDetailActivity, and the follow buttons ask ChannelManager to follow or unfollow.
 * setReadOnly has to be called before bindChannel, because the flag is read there.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.enums.IntentType;
import com.ixvelix.socialexchange.otto.channels.ChannelSelectedEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.ConnectionFollowButton;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.FollowingButton;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
  Channel channel;
  public FontAwesomeTextView defaultImage;
  public RelativeLayout channelWrapper;
  public ImageView channelImage;
  public TextView channelTitle;
  public TextView subtitleTextView;
  public TextView descriptionTextView;
  public FollowingButton followingButton;
  public ConnectionFollowButton connectionFollowButton;
  /**
   * False until setReadOnly changes it, which gives the full row with follow buttons and the
   * detail opener.
   */
  private boolean readOnly;

  Context context;
  @Inject SessionCache sessionCache;
  @Inject ChannelManager channelManager;
  @Inject GCEventBus eventBus;


  public ChannelViewHolder(Context context, View view) {
    super(view);

    // Both injection and view binding finish here, before bindChannel reads sessionCache and the
    // view fields.
    Injector.inject(this);
    ButterKnife.inject(this, view);

    this.context = context;
  }

  public final void bindChannel(Channel channel) {
    this.channel = channel;

    // With an icon, the image view replaces the default placeholder. Picasso loads the icon only
    // when its address is a valid URL, so an invalid one leaves the image view shown but not
    // loaded here.
    if (this.channel.getIcon() != null) {
      defaultImage.setVisibility(View.INVISIBLE);
      channelImage.setVisibility(View.VISIBLE);
      if (URLUtil.isValidUrl(this.channel.getIcon().getIcon(context))) {
        Picasso.with(context)
            .load(this.channel.getIcon().getIcon(context))
            .into(channelImage);
      }
    } else {
      channelImage.setVisibility(View.INVISIBLE);
      defaultImage.setVisibility(View.VISIBLE);
    }

    // Read-only rows never touch the follow buttons, subtitle or description, so those optional
    // views may be absent from their layout.
    if (readOnly) {
      channelWrapper.setOnClickListener(new ChannelSelectionClick(this));
    } else {
      // Set display options for following buttons
      if (sessionCache.isSessionAuthenticated()) {
        connectionFollowButton.setFollowing(this.channel.isFollowing());

        connectionFollowButton.setOnClickListener(new FollowToggle(this));

        followingButton.setActive(this.channel.isFollowing());
        followingButton.setOnClickListener(new FollowToggle(this));
      } else {
        connectionFollowButton.setVisibility(View.GONE);
          followingButton.setVisibility(View.GONE);
      }
      // Joins the category name and the following text with " - ". For example, category "Music"
      // gives "Music - " followed by that text.
      subtitleTextView.setText(channel.getCategory().getName() + " - " + channel.getFollowingDisplay(itemView.getContext()));
      descriptionTextView.setText(channel.getDescription());

      // Non-read-only rows open the channel's detail screen on tap, not a selection event.
      channelWrapper.setOnClickListener(new ChannelDetailOpener(this));
    }

    channelTitle.setText(channel.getName());
  }

  public final void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  static class ChannelSelectionClick implements View.OnClickListener {
    private ChannelViewHolder holder;

    ChannelSelectionClick(ChannelViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onClick(View v) {
      holder.eventBus.post(new ChannelSelectedEvent(holder.channel));
    }
  }

  static class FollowToggle implements View.OnClickListener {
    private ChannelViewHolder holder;

    FollowToggle(ChannelViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onClick(View v) {
      // Follows or unfollows based on followingButton's state, whichever of the two buttons was
      // tapped, so both toggle from one shared state. The first argument is passed as null.
      if (holder.followingButton.isActive()) {
        holder.channelManager.unfollowChannel(null, holder.channel);
      } else {
        holder.channelManager.followChannel(null, holder.channel);
      }
    }
  }

  static class ChannelDetailOpener implements View.OnClickListener {
    private ChannelViewHolder holder;

    ChannelDetailOpener(ChannelViewHolder holder) {
      this.holder = holder;
    }

    @Override
    public void onClick(View v) {
      // The channel is sent under the "channel" key, the same key ChannelShareActivity reads its
      // channel from, along with an INTERNAL intent type.
      Intent channelIntent = new Intent(holder.context, ChannelDetailActivity.class);
      channelIntent.putExtra("channel", holder.channel);
      channelIntent.putExtra("intentType", IntentType.INTERNAL);
      holder.context.startActivity(channelIntent);
    }
  }
}
