/*
 * Fills a card for one post, covering plain posts, shares of another post and posts carrying a
 * link preview. The constructor injects views through the generated injector, fixes the expanded
 * flag and wires the overflow and row clicks. bindCommon then fills the views from the inherited
 * post field. When a shared post exists it takes that post's content, link and stats; for unshared
 * posts it calls bindUsername. Channel labels are spannable text whose channel name is a clickable
 * span that posts an OpenChannelEvent on the event bus. Instances are built through builder and
 * PostViewHolderBuilder.
 */
package com.ixvelix.socialexchange.ui.viewholders.posts;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.posts.Link;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.otto.channels.OpenChannelEvent;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.OpenShareComposerEvent;
import com.ixvelix.socialexchange.ui.LinkWebViewActivity;
import com.ixvelix.socialexchange.ui.post.views.LinkScrapView;
import com.ixvelix.socialexchange.ui.post.views.PostStatsView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.util.NavUtil;

public class PostViewHolder extends BasePostViewHolder {

	TextView shareTextView;
	RelativeLayout rootLayout;

	PostStatsView postStatsView;
	FontAwesomeTextView overflowButton;

	CardView contentCardView;
	TextView titleTextView;
	TextView metaTextView;
	LinkScrapView linkScrapView;

	public PostViewHolder(PostViewHolderBuilder.ConstructorParamsHolder<? extends PostViewHolder> paramsHolder) {
		super(paramsHolder.getView());
		// Views must be injected before any listener is attached below, and setExpanded must run
		// before the isExpanded check, because the expanded state decides here, only at
		// construction, whether the row is clickable.
		ButterKnife.inject(this, paramsHolder.getView());
		super.setExpanded(paramsHolder.getSharedFlag());

		final PostViewHolder viewHolder = this;

		overflowButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				viewHolder.onOverflowClick();
			}
		});

		// Only a collapsed holder opens the post detail on a row tap; an expanded one gets no row
		// listener at all.
		if(!isExpanded()) {
			rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) { viewHolder.openPostDetail(); }
			});
		}
	}

	@Override
	protected final void bindCommon() {
		super.bindCommon();

		// The meta line is hidden for a SOCIAL post unless it is a share whose shared post is
		// present; otherwise it gets a link movement method so clickable spans such as the channel
		// name respond to taps.
		if (post.getPostType() == Post.Type.SOCIAL && (!post.isShared() || post.getSharedPost() == null)) {
			metaTextView.setVisibility(View.GONE);
		} else {
			metaTextView.setMovementMethod(LinkMovementMethod.getInstance());
			metaTextView.setVisibility(View.VISIBLE);
		}

		if(post.isShared()) {
			usernameTextView.setTypeface(null, Typeface.NORMAL);
			usernameTextView.setTextColor(Color.WHITE);
			usernameTextView.setSingleLine(false);
			usernameTextView.setMaxLines(2);
			usernameTextView.setMovementMethod(LinkMovementMethod.getInstance());
			userPostDetails.setText(post.getAuthor().getReputationDisplay(context));

			// Clears the card listener set by any earlier bind of this holder, so an unavailable
			// shared post leaves the card without one.
			contentCardView.setOnClickListener(null);

			final Post sharedPost = post.getSharedPost();
			// A share whose target is missing shows the display name and a fixed unavailable
			// message, and hides the title, meta and images.
			if (sharedPost == null) {
				usernameTextView.setText(createDisplayName(context));
				bodyTextView.setText(context.getString(R.string.shared_post_unavailable));
				bodyTextView.setVisibility(View.VISIBLE);
				titleTextView.setVisibility(View.GONE);
				metaTextView.setVisibility(View.GONE);
				multiImageView.setVisibility(View.GONE);
			} else {
				contentCardView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(!isExpanded()) { NavUtil.openPost(context, sharedPost); }
					}
				});
				usernameTextView.setText(post.getSharedPostUserDisplay(itemView.getContext(), context.getResources(), post.getAuthor(), sharedPost.getAuthor()));

				// A shared post without a link is shown as an inset card (applySmile(true)) with
				// its own title and, when it has a channel, a channel label. A shared link post
				// keeps the flat card and drops title and meta, and the link preview below carries
				// its title.
				if(sharedPost.getLink() == null) {
					applySmile(true);

					bindBody(true);
					nullIfTrivial(sharedPost.getTitle());

					if(sharedPost.getChannel() != null) {
						metaTextView.setText(buildChannelLabel(context, context.getResources(), sharedPost));
					} else {
						metaTextView.setVisibility(View.GONE);
					}
				} else {
					applySmile(false);
					bindBody(false);
					titleTextView.setVisibility(View.GONE);
					metaTextView.setVisibility(View.GONE);
				}
			}

			// The sharer's own text appears in shareTextView only when it is non-empty and
			// differs, ignoring case, from what bodyTextView now shows, so this must run after
			// bodyTextView is set above; a body of "Nice" against a body view showing "nice" stays
			// hidden.
			if(post.getBody() == null || post.getBody().isEmpty()) {
				shareTextView.setVisibility(View.GONE);
			} else {
				if(!bodyTextView.getText().toString().equalsIgnoreCase(post.getBody())) {
					shareTextView.setVisibility(View.VISIBLE);
					shareTextView.setText(post.getBody());
				} else {
					shareTextView.setVisibility(View.GONE);
				}
			}
		} else {
			usernameTextView.setTypeface(null, Typeface.BOLD);
			shareTextView.setVisibility(View.GONE);
			bindUsername();
			nullIfTrivial(post.getTitle());
		}

		// Resets the details line on every bind, then shows it only for SOCIAL posts, with their
		// view counts; PUBLISHER and all other types keep it empty and hidden.
		userPostDetails.setText("");
		userPostDetails.setVisibility(View.GONE);
		if(post.getPostType() == Post.Type.PUBLISHER) {
			// Do nothing
		} else if(post.getPostType() == Post.Type.SOCIAL) {
			userPostDetails.setVisibility(View.VISIBLE);
			userPostDetails.setText(post.getSocialPostViewsForDisplay(context.getResources()));
		}

		// Uses the shared post's link whenever a shared post exists, even if that link is null,
		// and falls back to the post's own link only for posts with no shared post.
		final Link link;
		if(post.getSharedPost() != null) {
			link = post.getSharedPost().getLink();
		} else {
			link = post.getLink();
		}
		if(link == null) {
			linkScrapView.setVisibility(View.GONE);
		} else {
			// A link preview replaces the image grid.
			multiImageView.setVisibility(View.GONE);
			linkScrapView.setVisibility(View.VISIBLE);
			linkScrapView.bindLink(link);
			linkScrapView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, LinkWebViewActivity.class);
					// FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
					// Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("url", link.getUrl());
					context.startActivity(intent);
				}
			});

			// For shares, the preview's title is replaced with the shared post's title.
			if(post.getSharedPost() != null) {
				linkScrapView.setTitleText(post.getSharedPost().getTitle());
			}
		}

		// Stats and both click handlers act on the shared post when there is one, so sharing a
		// share composes from the shared post.
		final Post displayPost = post.getSharedPost() == null ? post : post.getSharedPost();
		postStatsView.bindStats(displayPost.getStats(), displayPost.getShareable());
		PostStatsView statsView = postStatsView;
		statsView.sharesTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Share taps check the session first, then the verification level. No session
				// gives the SHARE alert, a level of zero or less gives SHARE_LEVEL_0, and only a
				// positive level opens the composer.
				if(sessionCache.isSessionValid()) {
					if (verificationLevelCache.getVerificationLevel().getLevel() > 0) {
						eventBus.post(new OpenShareComposerEvent(displayPost, post.isSocialPost()));
					} else {
						eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SHARE_LEVEL_0));
					}
				} else {
					eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SHARE));
				}
			}
		});
		statsView.commentsTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same gate as sharing, but a permitted tap opens the detail only from a collapsed
				// holder; an expanded one does nothing.
				if (sessionCache.isSessionValid()) {
					if (verificationLevelCache.getVerificationLevel().getLevel() > 0) {
						if (!isExpanded()) {
							openPostDetail();
						}
					} else {
						eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.COMMENT_LEVEL_0));
					}
				} else {
					eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.COMMENT));
				}
			}
		});
	}

	@Override
	protected final void bindUsername() {
		super.bindUsername();

		// Unshared posts use the flat card: negative 4dp side margins, no top margin and no
		// elevation.
		applySmile(false);

		contentCardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The post field is read when tapped rather than captured, so the listener follows
				// whatever post the holder holds at that moment.
				if(!isExpanded()) { NavUtil.openPostWithId(context, post.getId()); }
			}
		});

		// SOCIAL and REPLY posts show only the post time; other types show the channel label,
		// which requires the post's channel to be non-null.
		if(post.getPostType() != Post.Type.SOCIAL && post.getPostType() != Post.Type.REPLY) {
			metaTextView.setText(buildChannelLabel(context, context.getResources(), post));
		} else {
			metaTextView.setText(this.post.getPostTimeForDisplay(context.getResources(), true, false));
		}
	}

	/**
	 * Switches the content card between two looks by rewriting its existing margin params in
	 * place. True gives 12dp left, right and top margins with elevation 4; false gives -4dp side
	 * margins, zero top and elevation 0, and both set the same white background. Dips convert with
	 * the display density, e.g. 12dp at density 2.0 is 24 px.
	 */
	private void applySmile(boolean remove) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		if(remove) {
			int p1 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, metrics);
			int p2 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, metrics);

			ViewGroup.MarginLayoutParams params =
					(ViewGroup.MarginLayoutParams) contentCardView.getLayoutParams();
			// Add to the current params
			params.rightMargin = p1;
			params.leftMargin = p1;
			params.topMargin = p2;
			contentCardView.setCardElevation(4.0f);
			contentCardView.setCardBackgroundColor(context.getResources().getColor(R.color.background_white));
		} else {
			int p = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, context.getResources().getDisplayMetrics());

			ViewGroup.MarginLayoutParams params =
					(ViewGroup.MarginLayoutParams) contentCardView.getLayoutParams();
			// Add to the current params
			params.rightMargin = -p;
			params.leftMargin = -p;
			params.topMargin = 0;
			contentCardView.setCardElevation(0.0f);
			contentCardView.setCardBackgroundColor(context.getResources().getColor(R.color.background_white));
		}
	}

	/**
	 * Shows the title view only for a non-null, non-empty title; an empty string hides it just
	 * like null.
	 */
	private void nullIfTrivial(String title) {
		if(title == null || title.isEmpty()) {
			titleTextView.setVisibility(View.GONE);
		} else {
			titleTextView.setVisibility(View.VISIBLE);
			titleTextView.setText(title);
		}
	}

	/**
	 * Joins the formatted intro and the post time into one spannable. The channel name gets the
	 * clickable span, the text before it the prefix color, the appended time the time color. For
	 * an intro "Posted in News " with name "News", the name spans 10 to 14, the prefix 0 to 9,
	 * leaving out the character before the name, and the time starts at 15. A null post yields an
	 * empty label; the post's channel must be non-null.
	 */
	private SpannableString buildChannelLabel(Context context, Resources resources, Post labelPost) {
		if(labelPost == null) {
			return new SpannableString("");
		}

		ForegroundColorSpan timeColorSpan =
				new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_time_text));
		ForegroundColorSpan prefixColorSpan =
				new ForegroundColorSpan(ContextCompat.getColor(context, R.color.post_intro_prefix));
		ChannelTextClickableSpan channelSpan =
				createChannelSpan(resources, labelPost.getChannel());

		String channelIntro = String.format(context.getString(R.string.post_channel_intro), labelPost.getChannel().getName());
		int channelIntroChannelIndex = channelIntro.indexOf(labelPost.getChannel().getName());
		int channelIntroChannelEnd = channelIntroChannelIndex + labelPost.getChannel().getName().length();

		StringBuilder labelBuilder = new StringBuilder(channelIntro);
		int timestampIndex = labelBuilder.length();
		labelBuilder.append(labelPost.getPostTimeForDisplay(resources, true, false));
		int timestampEnd = labelBuilder.length();
		SpannableString labelTitle = new SpannableString(labelBuilder.toString());

		labelTitle.setSpan(channelSpan,
				channelIntroChannelIndex, channelIntroChannelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		labelTitle.setSpan(prefixColorSpan,
				0, channelIntroChannelIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		labelTitle.setSpan(timeColorSpan,
				timestampIndex, timestampEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return labelTitle;
	}

	/**
	 * Protected and non-final, so a subclass can supply a different span for the channel name.
	 */
	protected ChannelTextClickableSpan createChannelSpan(
			Resources resources, Channel channel) {
		return new ChannelTextClickableSpan(channel, resources, eventBus);
	}

	/**
	 * Returns a builder preset with the delegate that constructs a plain PostViewHolder; the view
	 * must be set before build, since the constructor injects from it.
	 */
	public static PostViewHolderBuilder<PostViewHolder, PostViewHolderBuilder.ConstructorParamsHolder<PostViewHolder>> builder() {
		return new PostViewHolderBuilder<>(
				new PostViewHolderBuilder.PostViewHolderBuilderDelegate(),
				new PostViewHolderBuilder.ConstructorParamsHolder<PostViewHolder>());
	}

	/**
	 * These three methods act only on the link preview and do nothing once reset has set
	 * linkScrapView to null.
	 */
	public final void updatePostActions() {
		if(linkScrapView != null) { linkScrapView.destroyWebView(); }
	}

	public final void deleteReaction() {
		if(linkScrapView != null) { linkScrapView.clearImages(); }
	}

	public final void releaseLinkScrap() {
		if(linkScrapView != null) {
			linkScrapView.pauseWebView();
		}
	}

	/**
	 * Makes the channel name tappable: a tap posts an OpenChannelEvent with the channel's ID, and
	 * drawing uses the purple color with no underline.
	 */
	protected static class ChannelTextClickableSpan extends ClickableSpan {

		protected final Channel channel;
		private final Resources resources;
		private GCEventBus eventBus;

		public ChannelTextClickableSpan(Channel channel, Resources resources, GCEventBus eventBus) {
			this.channel = channel;
			this.resources = resources;
			this.eventBus = eventBus;
		}

		@Override
		public void onClick(View widget) {
			eventBus.post(new OpenChannelEvent(channel.getId()));
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(false);
			ds.setColor(resources.getColor(R.color.gc_purple));
		}
	}
}
