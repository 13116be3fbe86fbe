/*
 * Shows one post with its reply thread and a composer for replying to the post or to one reply,
 * with at most one image. onCreate reads a post, a post id or a social-network post from the
 * intent extras. A post already in hand, or one fetched by id, goes through initWithPost, which
 * sets up the toolbar, reply list, text watchers, button animations and reply access. A
 * ReplyPressedEvent on the bus sets replyTarget, lays an overlay over the screen and reshapes the
 * composer into a card; submitReply sends the reply and resetReplyState restores the normal
 * layout. Bus registration spans onStart to onStop, and the resumed flag limits several handlers
 * to the foreground instance.
 */
package com.ixvelix.socialexchange.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.enums.IntentType;
import com.ixvelix.socialexchange.model.media.MediaUploadWrapper;
import com.ixvelix.socialexchange.model.posts.ChannelPostReply;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;
import com.ixvelix.socialexchange.model.request.PostReplyRequest;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.EmailVerifiedEvent;
import com.ixvelix.socialexchange.otto.UserActions.SuccessfulLoginEvent;
import com.ixvelix.socialexchange.otto.UserActions.UserFetchedEvent;
import com.ixvelix.socialexchange.otto.post.ClosedPostDetailEvent;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.OpenPostEditEvent;
import com.ixvelix.socialexchange.otto.post.PostRemoveRequest;
import com.ixvelix.socialexchange.otto.post.PostUpdatedEvent;
import com.ixvelix.socialexchange.otto.post.ReplyPressedEvent;
import com.ixvelix.socialexchange.ui.adapter.PostReplyAdapter;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.composer.ImageWrapper;
import com.ixvelix.socialexchange.ui.gallery.GalleryActivity;
import com.ixvelix.socialexchange.ui.recyclerviews.PostReplyRecyclerView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.util.NavUtil;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class PostDetailActivity extends BaseComposerActivity implements PostReplyAdapter.ReplyCallback {

	/**
	 * Cap on attached images per reply. onReplyClick compares mediaUploads.size() against it, and
	 * openImagePicker passes it to the gallery as max_images.
	 */
	private static final Integer maxImages = 1;

	@Inject UserApiService userApiService;
	@Inject VerificationLevelCache verificationLevelCache;
	@Inject SessionCache sessionCache;
	@Inject GCEventBus eventBus;
	@Inject CurrentUserWrapper currentUserWrapper;
	@Inject PostApiService postApiService;

	@InjectView(R.id.root_layout) RelativeLayout rootLayout;
	@InjectView(R.id.toolbar) Toolbar toolbar;
	@InjectView(R.id.post_reply_list) PostReplyRecyclerView replyRecyclerView;
	@InjectView(R.id.post_detail_profile_photo) GCProfilePhoto profilePhoto;
	@InjectView(R.id.post_detail_reply_icon) FontAwesomeButton replyButton;
	@InjectView(R.id.reply_edit_text) EditText replyEditText;
	@InjectView(R.id.reply_panel) View replyPanel;
	@InjectView(R.id.reply_container) RelativeLayout replyContainer;
	@InjectView(R.id.replying_to_header) TextView replyHeader;
	@InjectView(R.id.reply_author_name) TextView replyAuthorName;
	@InjectView(R.id.reply_author_post_body) TextView replyBodyText;
	@InjectView(R.id.reply_divider) View replyDivider;
	@InjectView(R.id.post_detail_submit_icon) FontAwesomeButton sendButton;

	/**
	 * When EXTERNAL, the Up button navigates home through NavUtil instead of finishing.
	 */
	private IntentType intentType;
	/**
	 * True from onResume to onPause. The post-removal, reply-pressed and edit handlers act only
	 * while it is set, so a paused instance ignores those events.
	 */
	private boolean resumed;
	/**
	 * Reply being answered; null means the reply goes to the post itself. Set by onReplyPressed,
	 * cleared by resetReplyState, and read by submitReply to pick the target id and where the new
	 * reply lands in the list.
	 */
	private ChannelPostReply replyTarget;
	private ObjectAnimator rotateReplyButtonAnimator;
	private ObjectAnimator fadeOutReplyButtonAnimator;
	private ObjectAnimator fadeInReplyButtonAnimator;
	private ObjectAnimator rotateSendButtonAnimator;
	private ObjectAnimator fadeOutSendButtonAnimator;
	private ObjectAnimator fadeInSendButtonAnimator;
	/**
	 * showButtonsSet swaps the reply icon out for the send button and hideButtonsSet swaps them
	 * back; both are built in setupAnimations and share the two rotation animators.
	 */
	private AnimatorSet showButtonsSet;
	private AnimatorSet hideButtonsSet;
	Post post;
	private Integer postId;
	private SocialNetworkPost socialNetworkPost;
	/**
	 * Non-null only while the reply-to-reply overlay is shown; onBackPressed uses it to choose
	 * between cancelling that reply and leaving the screen.
	 */
	private TransparentPanel overlayPanel;
	/**
	 * Last image returned by the gallery. submitReply sends a multipart reply when it has a URI
	 * and a plain text reply otherwise.
	 */
	private ImageWrapper selectedImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTransitionDirection(BaseFragmentActivity.FromTransitionDirection.LEFT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_detail);
		Injector.inject(this);
		// ButterKnife binding runs after setContentView, because it looks up the @InjectView ids
		// in the inflated layout.
		ButterKnife.inject(this);
		try {
			Bundle bundle = getIntent().getExtras();
			if (null != bundle) {
				post = bundle.getParcelable("post");
				// Bundle.getInt yields 0 for an absent key, so once extras exist postId is never
				// null here.
				postId = bundle.getInt("postID");
				Integer index = bundle.getInt("postIndex");
				intentType = (IntentType) bundle.getSerializable("intentType");
				Bundle socialNetworkBundle = bundle.getBundle("social_network_post");
				if (socialNetworkBundle != null) {
					socialNetworkPost = socialNetworkBundle.getParcelable("social_network_post");
				}
			}
		} catch (NullPointerException e) {
			// do nothing
		}

		// Sources are tried in order: social-network post, then a parcelled post, then a fetch by
		// id. Only the post paths run initWithPost, which adds the text watchers and the reply
		// access checks.
		if (socialNetworkPost == null) {
			if (post != null) {
				initWithPost();
			} else if (postId != null) {
				// Asynchronous fetch: until success runs, post stays null and the views that
				// initWithPost configures are not set up. On failure an error toast is shown and
				// the activity finishes.
				postApiService.getPost(postId, new Callback<Post>() {
					@Override
					public void success(Post fetchedPost, Response response) {
						post = fetchedPost;
						PostDetailActivity.this.initWithPost();
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(PostDetailActivity.this, getString(R.string.ERROR_RETRIEVING_POST), Toast.LENGTH_SHORT).show();
						PostDetailActivity.this.finish();
					}
				});
			}
		} else {
			previewContainer = (LinearLayout) findViewById(R.id.preview_container);
			setupToolbar();
			updateTitle();
			setupReplyList();
			setupAnimations();
			hasValidContent();
		}
		// The layout manager is set on every path, including before an asynchronous fetch returns.
		LinearLayoutManager layout = new LinearLayoutManager(this);
		replyRecyclerView.setLayoutManager(layout);

		attachContainer(rootLayout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 matches the post editor opened from onOpenEditPostEvent, and 1003 matches
		// the gallery opened in openImagePicker. Codes 1 and 2 share the same handling.
		switch (requestCode) {
			case 1:
			case 2:
				if (resultCode == RESULT_OK) {
					final Post updatedPost = data.getParcelableExtra("post");
					// The list update and PostUpdatedEvent are posted to a Handler on the current
					// (main) looper, so they run after result delivery returns rather than inside
					// it.
					new Handler().post(new Runnable() {
						public void run() {
							replyRecyclerView.setPost(updatedPost);
							eventBus.post(new PostUpdatedEvent(updatedPost));
						}
					});
				}
				break;
			case 1003:
				// Only a non-empty selection is applied. setSelectedImages records the last image,
				// and hasValidContent then re-evaluates the send button.
				if (resultCode == RESULT_OK && data != null) {
					ArrayList<ImageWrapper> images = data.getParcelableArrayListExtra("selected_images");
					if (!images.isEmpty()) {
						setSelectedImages(images, false);
						hasValidContent();
					}
				}
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(
		int requestCode, String permissions[], int[] grantResults) {
		// 2335 is the code openImagePicker uses when it asks for storage access. Only the first
		// result, read access, is checked before the picker is reopened.
		switch (requestCode) {
			case 2335: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					openImagePicker();
				} else {
					Toast.makeText(this, getString(R.string.ERROR_IMAGE_PERMISSION), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}


	@Override
	public void onResume() {
		// The flag is set and replies are refreshed before super.onResume. onPause mirrors this by
		// clearing the flag and resetting the list.
		resumed = true;
		replyRecyclerView.refresh();
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration lives in onStart and onStop, so @Subscribe handlers receive events whenever
		// the activity is visible, even while resumed is false.
		eventBus.register(this);
	}

	@Override
	public void onPause() {
		resumed = false;
		replyRecyclerView.resetReplies();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		eventBus.unregister(this);
		// IllegalArgumentException and NullPointerException thrown by the list's unregister are
		// ignored, so onStop always completes.
		try {
			replyRecyclerView.unregister();
		} catch (IllegalArgumentException | NullPointerException e) {
			// do nothing
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is cleared from the list. ClosedPostDetailEvent is posted after onStop has
		// already unregistered this activity, so this activity does not receive it.
		replyRecyclerView.setAdapter(null);
		eventBus.post(new ClosedPostDetailEvent());
	}

	@Override
	public void onBackPressed() {
		// While the reply overlay is shown, Back cancels the targeted reply instead of closing the
		// screen.
		if (overlayPanel != null) {
			resetReplyState();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected final void setProgressVisible(final boolean visible) {
		// Despite its name, this only toggles the media icon: accent colour and clickable when
		// visible is true, disabled colour and not clickable otherwise.
		FontAwesomeTextView cameraImageView = (FontAwesomeTextView) findViewById(R.id.post_input_panel_select_media_icon);
		cameraImageView.setTextColor(getResources().getColor(visible ? R.color.accent : R.color.accent_disabled));
		cameraImageView.setClickable(visible);
	}

	@Override
	protected final boolean hasValidContent() {
		boolean hasContent = false;
		// Content is either a pending media upload or non-blank text; text of only whitespace
		// counts as empty.
		if (mediaUploads.size() > 0 || replyEditText.getText().toString().trim().length() > 0) {
			hasContent = true;
		}
		// The reply icon's visibility stands for the current button state: visible means the send
		// button is hidden. A set starts only when content and state disagree. Example: typing a
		// first character while the icon is visible runs showButtonsSet; clearing the text once
		// the icon is gone runs hideButtonsSet.
		if (hasContent && replyButton.getVisibility() == View.VISIBLE) {
			showButtonsSet.start();
			enablePostButton();
		} else if (!hasContent && replyButton.getVisibility() != View.VISIBLE) {
			hideButtonsSet.start();
		}
		return hasContent;
	}

	@Override
	protected final TextView snapBack() {
		// Looks the send button up again and stores it in sendButton. setupAnimations uses the
		// returned view as its fade-in target.
		sendButton = (FontAwesomeButton) findViewById(R.id.post_detail_submit_icon);
		return sendButton;
	}

	@Override
	protected final void onMediaChanged() {
		super.onMediaChanged();
		// Removing media clears both the selected image and the upload list. Once the preview is
		// empty its margins return to zero, and media selection is re-enabled on postInput if it
		// exists.
		this.selectedImage = null;
		mediaUploads.clear();
		if (previewContainer.getChildCount() == 0) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			params.addRule(RelativeLayout.BELOW, replyEditText.getId());
			previewContainer.setLayoutParams(params);
			if (postInput != null) {
				postInput.setMediaEnabled(true);
			}
		}
	}

	@Override
	protected final void setSelectedImages(ArrayList<ImageWrapper> imageWrappers, final boolean focus) {
		// The focus argument is ignored and false is passed up. Only the last image in the list is
		// kept for submitReply.
		super.setSelectedImages(imageWrappers, false);
		this.selectedImage = imageWrappers.get(imageWrappers.size() - 1);
		// With exactly one preview child the container gets 20dp margins below the text field;
		// onMediaChanged resets them to zero when it empties.
		if (previewContainer.getChildCount() == 1) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int margin = (int) ViewUtil.dpToPx(this, 20);
			params.setMargins(margin, margin, margin, margin);
			params.addRule(RelativeLayout.BELOW, replyEditText.getId());
			previewContainer.setLayoutParams(params);
		}
	}

	@Override
	public final void onPickerClosed() {
		// Do nothing
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_post_detail, menu);
		return true;
	}

	@Override
	public final void onRepliesLoaded(final int lastPosition) {
		// submitReply also calls this, to bring a newly inserted reply into view.
		replyRecyclerView.scrollToPosition(lastPosition);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
			case android.R.id.home:
				// EXTERNAL intents go to the home screen on Up; any other source finishes back to
				// the caller.
				if(intentType == IntentType.EXTERNAL) {
					NavUtil.navigateHome(this);
				}
				else {
					finish();
				}
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	public final void onReplyClick() {
		// Without an authenticated session a REPLY alert is posted. At the image limit an error is
		// shown instead of the picker. Example: with one upload attached and maxImages 1,
		// showImageLimitError runs.
		if (sessionCache.isSessionAuthenticated()) {
			if (mediaUploads.size() == maxImages) {
				showImageLimitError();
			} else {
				openImagePicker();
			}
		} else {
			eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.REPLY));
		}
	}

	/**
	 * Sends the composer text to the post, or to replyTarget when one is set. Both request paths
	 * handle success the same way and end with hideKeyboard and resetReplyState. Failure only
	 * dismisses the dialog and shows a toast, keeping the text and target in place.
	 */
	public final void submitReply() {
		progressDialog.show();
		String body = replyEditText.getText().toString();
		int id;
		if (replyTarget == null) {
			id = post.getId();
		} else {
			id = replyTarget.getId();
		}

		// The file path comes from the wrapper's getPath, and the MIME type is fixed to
		// image/jpeg.
		if (selectedImage != null && selectedImage.getUri() != null) {
			File photoFile = new File(selectedImage.getPath(this));
			TypedFile typedFile = new TypedFile("image/jpeg", photoFile);
			final PostDetailActivity activity = this;
			postApiService.replyToPostWithImage(id, body, typedFile, new Callback<ChannelPostReply>() {
				@Override
				public void success(ChannelPostReply channelPostReply, Response response) {
					replyEditText.setText("");
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(activity, activity.getApplicationContext().getString(R.string.reply_successful), Toast.LENGTH_SHORT).show();
					// A nested reply becomes a child of the target and is inserted right after the
					// target's existing children. Example: target at index 4 with two children
					// shown; after the add the children size is 3, so the reply is inserted at 7
					// and the list scrolls to 8.
					if (replyTarget != null) {
						int index = replyRecyclerView.getReplies().indexOf(replyTarget);
						channelPostReply.setParent(replyTarget);
						if (replyTarget.getChildren() == null) {
							replyTarget.setChildren(new ArrayList<ChannelPostReply>());
						}
						// If any existing child reports shouldShowMoreReplies, the new reply is
						// neither added to children nor inserted into the list.
						boolean canAppend = true;
						if (!replyTarget.getChildren().isEmpty()) {
							for (ChannelPostReply child : replyTarget.getChildren()) {
								canAppend = child.shouldShowMoreReplies() ? false : canAppend;
							}
						}
						if (canAppend) {
							replyTarget.getChildren().add(channelPostReply);
							replyRecyclerView.insertReply(index + replyTarget.getChildren().size(), channelPostReply);
							onRepliesLoaded(index + replyTarget.getChildren().size() + 1);
						}
						// The level is set one deeper than the target's level, whether or not the
						// reply was appended.
						channelPostReply.setLevel(channelPostReply.getParent().getLevel() + 1);
					} else {
						// A top-level reply is appended only when the list size equals
						// commentTotal plus getReplyCount(). The comment total and
						// PostUpdatedEvent change in either case.
						if (replyRecyclerView.getReplies().size() == post.getStats().getCommentTotal() + replyRecyclerView.getReplyCount()) {
							// Example: with commentTotal 10 and getReplyCount 3, a list of 13
							// items gets the reply appended and scrolls to index 13.
							replyRecyclerView.addReply(channelPostReply);
							onRepliesLoaded(replyRecyclerView.getReplies().size() - 1);
						}
						post.getStats().setCommentTotal(post.getStats().getCommentTotal() + 1);
						eventBus.post(new PostUpdatedEvent(post));
					}
					hideKeyboard();
					resetReplyState();
				}

				@Override
				public void failure(RetrofitError error) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(activity, activity.getApplicationContext().getString(R.string.GENERIC_ERROR), Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			// A text-only reply is built with commentable set to true.
			PostReplyRequest replyRequest = new PostReplyRequest.Builder()
				.body(body)
				.commentable(true)
				.build();
			final PostDetailActivity activity = this;
			postApiService.replyToPost(id, replyRequest, new Callback<ChannelPostReply>() {
				@Override
				public void success(ChannelPostReply channelPostReply, Response response) {
					replyEditText.setText("");
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(activity, activity.getApplicationContext().getString(R.string.reply_successful), Toast.LENGTH_SHORT).show();
					// Same placement as the image path: the reply goes after the target's
					// children, unless a child reports shouldShowMoreReplies.
					if (replyTarget != null) {
						int index = replyRecyclerView.getReplies().indexOf(replyTarget);
						channelPostReply.setParent(replyTarget);

						if (replyTarget.getChildren() == null) {
							replyTarget.setChildren(new ArrayList<ChannelPostReply>());
						}

						boolean canAppend = true;
						if (!replyTarget.getChildren().isEmpty()) {
							for (ChannelPostReply child : replyTarget.getChildren()) {
								canAppend = child.shouldShowMoreReplies() ? false : canAppend;
							}
						}
						if (canAppend) {
							replyTarget.getChildren().add(channelPostReply);
							replyRecyclerView.insertReply(index + replyTarget.getChildren().size(), channelPostReply);
							onRepliesLoaded(index + replyTarget.getChildren().size() + 1);
						}
						channelPostReply.setLevel(channelPostReply.getParent().getLevel() + 1);
					} else {
						// Same top-level rule as the image path: append only when the list size
						// equals commentTotal plus getReplyCount.
						if (replyRecyclerView.getReplies().size() == post.getStats().getCommentTotal() + replyRecyclerView.getReplyCount()) {
							replyRecyclerView.addReply(channelPostReply);
							onRepliesLoaded(replyRecyclerView.getReplies().size() - 1);
						}
						post.getStats().setCommentTotal(post.getStats().getCommentTotal() + 1);
						eventBus.post(new PostUpdatedEvent(post));
					}
					hideKeyboard();
					resetReplyState();
				}

				@Override
				public void failure(RetrofitError error) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(activity, activity.getApplicationContext().getString(R.string.GENERIC_ERROR), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Subscribe
	public void onUserFetchedEvent(UserFetchedEvent event) {
		// Refreshes the composer avatar when the current user has been fetched.
		profilePhoto.setUser(currentUserWrapper.getCurrentUser());
	}

	@Subscribe
	public void onEmailVerified(EmailVerifiedEvent event) {
		// Recomputes reply access, which depends on the session and the verification level.
		updateReplyAccess();
	}

	@Subscribe
	public void onPostRemove(PostRemoveRequest event) {
		// Finishes only when resumed and the removed post equals this one; a paused instance
		// ignores the event even for the same post.
		if (resumed && post != null && post.equals(event.getPost())) {
			Toast.makeText(this, getString(R.string.post_removed), Toast.LENGTH_SHORT).show();
			PostDetailActivity.this.finish();
		}
	}

	@Subscribe
	public void onReplyPressed(ReplyPressedEvent replyPressedEvent) {
		// Ignored unless resumed. Turns the composer into a card over a dimming overlay, laying
		// out the quoted author, divider, quoted body, text field and buttons below one another.
		// resetReplyState restores these layouts.
		if (resumed) {
			replyTarget = replyPressedEvent.getChannelPostReply();
			replyAuthorName.setText(replyPressedEvent.getChannelPostReply().getAuthor().getName());
			replyBodyText.setText("\"" + replyPressedEvent.getChannelPostReply().getBody() + "\"");


			// The overlay is added before replyContainer.bringToFront, so the container draws
			// above it while the overlay takes taps on everything else.
			overlayPanel = new TransparentPanel(this);
			rootLayout.addView(overlayPanel);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int margin = (int) ViewUtil.dpToPx(this, 16);
			params.setMargins(margin, margin, margin, margin);
			replyContainer.setLayoutParams(params);
			replyContainer.bringToFront();


			// The text field sits 32dp below the quoted body with 16dp below it, left of the send
			// button.
			int margin1 = (int) ViewUtil.dpToPx(this, 16);
			int margin2 = (int) ViewUtil.dpToPx(this, 32);
			RelativeLayout.LayoutParams editTextParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			editTextParams.setMargins(0, margin2, 0, margin1);
			editTextParams.addRule(RelativeLayout.BELOW, replyBodyText.getId());
			editTextParams.addRule(RelativeLayout.LEFT_OF, sendButton.getId());
			replyEditText.setLayoutParams(editTextParams);
			replyEditText.setHint(getApplicationContext().getString(R.string.target_response_hint));



			int height = (int) ViewUtil.dpToPx(this, 1);
			int margin3 = (int) ViewUtil.dpToPx(this, 12);
			RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height);
			dividerParams.setMargins(0, margin3, margin1, 0);
			dividerParams.addRule(RelativeLayout.BELOW, replyAuthorName.getId());
			replyDivider.setLayoutParams(dividerParams);


			RelativeLayout.LayoutParams bodyTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			bodyTextParams.setMargins(margin1, margin3, margin2, 0);
			bodyTextParams.addRule(RelativeLayout.BELOW, replyDivider.getId());
			replyBodyText.setLayoutParams(bodyTextParams);


			int height1 = (int) ViewUtil.dpToPx(this, 64);
			RelativeLayout.LayoutParams sendButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, height1);
			sendButtonParams.addRule(RelativeLayout.BELOW, replyBodyText.getId());
			sendButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			sendButtonParams.setMargins(0, margin2, 0, 0);
			sendButton.setLayoutParams(sendButtonParams);
			// Both buttons share one LayoutParams, so they occupy the same 64dp-tall spot,
			// right-aligned below the quoted body.
			replyButton.setLayoutParams(sendButtonParams);

			// set the reply views to visible
			replyHeader.setVisibility(View.VISIBLE);
			replyAuthorName.setVisibility(View.VISIBLE);
			replyBodyText.setVisibility(View.VISIBLE);
			replyDivider.setVisibility(View.VISIBLE);

			// The avatar is hidden while replying to a reply; resetReplyState shows it again.
			profilePhoto.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onOpenEditPostEvent(OpenPostEditEvent openPostEditEvent) {
		// Only REPLY-type posts open the editor here. Request code 2 brings the edited post back
		// through onActivityResult.
		switch (openPostEditEvent.getPost().getPostType()) {
			case REPLY:
				if (resumed) {
					NavUtil.openPostEditor(this, openPostEditEvent.getPost(),
						2);
				}
				break;
			default:
				break;
		}
	}

	@Subscribe
	public void onSuccessfulLogin(SuccessfulLoginEvent event) {
		// Login changes the session state, so reply access is recomputed.
		updateReplyAccess();
	}

	/**
	 * Installs the toolbar as the action bar with the Up arrow; it must run before updateTitle,
	 * which reads getSupportActionBar.
	 */
	private void setupToolbar() {
		toolbar.setTitleTextColor(getResources().getColor(R.color.activity_bg));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private void updateTitle() {
		// The title is the author's first name, or the channel name for publisher posts, followed
		// by a fixed suffix string. The social-network post is used whenever post is null or a
		// social post exists.
		if (post != null && socialNetworkPost == null) {
			if (!post.isPublisherPost()) {
				getSupportActionBar().setTitle(post.getAuthor().getFirstName() + getApplicationContext().getString(R.string.activity_bar_reposts_title));
			} else {
				getSupportActionBar().setTitle(post.getChannel().getName() + getApplicationContext().getString(R.string.activity_bar_reposts_title));
			}
		} else {
			if (!socialNetworkPost.isPublisherPost()) {
				getSupportActionBar().setTitle(socialNetworkPost.getAuthor().getName() + getApplicationContext().getString(R.string.activity_bar_reposts_title));
			} else {
				getSupportActionBar().setTitle(socialNetworkPost.getChannel().getName() + getApplicationContext().getString(R.string.activity_bar_reposts_title));
			}
		}
	}

	private void setupReplyList() {
		// Binds either the regular post or the social-network post to the list, passing the
		// activity in the same roles in both cases.
		if (post != null && socialNetworkPost == null) {
			replyRecyclerView.bindPost(this, post, this, this);
		} else {
			replyRecyclerView.bindSocialNetworkPost(this, socialNetworkPost, this, this);
		}
	}

	private void updateReplyAccess() {
		// The panels are shown here unless a loaded post does not allow replies. initWithPost
		// calls this only when the post allows replies.
		if (post != null && !post.getPostActions().canReply()) {
			return;
		}
		this.replyPanel.setVisibility(View.VISIBLE);
		this.replyContainer.setVisibility(View.VISIBLE);
		// Three outcomes. Signed in with a level above 0: the field is editable. Signed in at
		// level 0: the field is not focusable and a tap posts REPLY_LEVEL_O. Signed out: the same,
		// but with REPLY and a cleared avatar.
		if (sessionCache.isSessionAuthenticated()) {
			profilePhoto.setUser(currentUserWrapper.getCurrentUser());
			if (verificationLevelCache.getVerificationLevel().getLevel() > 0) {
				replyEditText.setFocusable(true);
				replyEditText.setFocusableInTouchMode(true);
				// Clearing the listener removes a tap handler left by an earlier call made in a
				// lower state.
				replyEditText.setOnClickListener(null);
			} else {
				replyEditText.setFocusable(false);
				replyEditText.setFocusableInTouchMode(false);
				replyEditText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.REPLY_LEVEL_O));
					}
				});
			}
		} else {
			profilePhoto.setUser((User) null);
			replyEditText.setFocusable(false);
			replyEditText.setFocusableInTouchMode(false);
			replyEditText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.REPLY));
				}
			});
		}
	}

	private void setupAnimations() {
		// The target is the view returned by snapBack, which first re-fetches the send button into
		// the field, so the later sendButton animators use the same view.
		fadeInSendButtonAnimator = ObjectAnimator.ofFloat(snapBack(), "alpha", 0f, 1f);
		fadeInSendButtonAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// A button becomes visible when its fade-in starts; the fade-outs set GONE only
				// when they end, so each button stays visible for the whole fade.
				snapBack().setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

		});

		fadeOutSendButtonAnimator = ObjectAnimator.ofFloat(sendButton, "alpha", 1f, 0f);
		fadeOutSendButtonAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				sendButton.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});

		rotateReplyButtonAnimator = ObjectAnimator.ofFloat(replyButton, "rotation", 0f, 360f);
		fadeInReplyButtonAnimator = ObjectAnimator.ofFloat(replyButton, "alpha", 0f, 1f);
		fadeInReplyButtonAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				replyButton.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		fadeOutReplyButtonAnimator = ObjectAnimator.ofFloat(replyButton, "alpha", 1f, 0f);
		fadeOutReplyButtonAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				replyButton.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});


		rotateSendButtonAnimator = ObjectAnimator.ofFloat(sendButton, "rotation", 0f, 360f);

		// Show: both buttons spin 360 degrees while send fades in and reply fades out, all in
		// parallel over 100ms. Hide runs the reverse fades with the same spins.
		showButtonsSet = new AnimatorSet();
		showButtonsSet.play(rotateSendButtonAnimator).with(rotateReplyButtonAnimator)
			.with(fadeInSendButtonAnimator).with(fadeOutReplyButtonAnimator);
		showButtonsSet.setInterpolator(new AccelerateDecelerateInterpolator());
		showButtonsSet.setDuration(100);

		hideButtonsSet = new AnimatorSet();
		hideButtonsSet.play(rotateSendButtonAnimator).with(fadeInReplyButtonAnimator)
			.with(rotateReplyButtonAnimator).with(fadeOutSendButtonAnimator);
		hideButtonsSet.setInterpolator(new AccelerateDecelerateInterpolator());
		hideButtonsSet.setDuration(100);
	}

	/**
	 * Requires post to be non-null; called from onCreate or from the fetch callback. The toolbar
	 * is set up before updateTitle, and setupAnimations runs before hasValidContent, which starts
	 * the animator sets.
	 */
	final void initWithPost() {
		previewContainer = (LinearLayout) findViewById(R.id.preview_container);
		setupToolbar();
		updateTitle();
		setupReplyList();
		// Every text edit re-runs hasValidContent, so the send and reply buttons swap as text
		// appears or is cleared.
		replyEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				hasValidContent();
			}
		});
		replyEditText.addTextChangedListener(new ComposerTextWatcher(this));
		if (post.isPublisherPost()) {
			replyEditText.setHint(getApplicationContext().getString(R.string.reply_to_prefix) + " " + post.getChannel().getName());
		} else {
			replyEditText.setHint(getApplicationContext().getString(R.string.reply_to_prefix) + " " + post.getAuthor().getDisplayName());
		}
		setupAnimations();
		hasValidContent();

		// When replies are not allowed, the reply panel and container stay hidden. Login and
		// email-verified events still call updateReplyAccess, which leaves them hidden.
		if (post.getPostActions().canReply()) {
			updateReplyAccess();
		} else {
			replyPanel.setVisibility(View.GONE);
			replyContainer.setVisibility(View.GONE);
		}
		// The list's initialize runs last, after setupReplyList has bound the post.
		replyRecyclerView.initialize();
	}

	private void openImagePicker() {
		// Both read and write storage must be granted. If either is missing, both are requested
		// with code 2335 and the picker reopens from onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this,
			Manifest.permission.READ_EXTERNAL_STORAGE)
			!= PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
			Manifest.permission.WRITE_EXTERNAL_STORAGE)
			!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
				new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE},
				2335);
		} else {
			int maxImages = this.maxImages;
			// Current uploads are passed so the gallery shows them as already selected; the result
			// returns with code 1003.
			ArrayList<ImageWrapper> previouslySelectedImages = new ArrayList<>(mediaUploads.size());
			for (MediaUploadWrapper wrapper : mediaUploads) {
				previouslySelectedImages.add(wrapper.getImageWrapper());
			}
			Intent intent = new Intent(this, GalleryActivity.class);
			intent.putExtra("max_images", maxImages);
			intent.putParcelableArrayListExtra("previously_selected_images", previouslySelectedImages);
			startActivityForResult(intent, 1003);
		}
	}

	/**
	 * Returns the composer to its default state. Clears the target and text, removes the overlay,
	 * pins the container to the bottom, puts the field right of the avatar with 12dp margins,
	 * discards media, hides the quoted-reply views and swaps the buttons back. Requires post to be
	 * non-null, because the hint is rebuilt from it.
	 */
	private void resetReplyState() {
		replyTarget = null;
		replyEditText.setHint(getApplicationContext().getString(R.string.reply_to_prefix) + " " + (post.isPublisherPost() ? post.getChannel().getName() : post.getAuthor().getDisplayName()));
		replyEditText.setText("");

		rootLayout.removeView(overlayPanel);
		overlayPanel = null;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		replyContainer.setLayoutParams(params);

		params = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		params.addRule(RelativeLayout.BELOW, replyEditText.getId());
		previewContainer.setLayoutParams(params);


		RelativeLayout.LayoutParams editTextParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int margin = (int) ViewUtil.dpToPx(this, 12);
		editTextParams.setMargins(margin, margin, margin, 0);
		editTextParams.addRule(RelativeLayout.RIGHT_OF, profilePhoto.getId());
		editTextParams.addRule(RelativeLayout.LEFT_OF, sendButton.getId());
		replyEditText.setLayoutParams(editTextParams);


		if (!hasMediaUploads()) {
			params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			params.addRule(RelativeLayout.BELOW, replyEditText.getId());
			previewContainer.setLayoutParams(params);
		}


		RelativeLayout.LayoutParams bodyTextParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bodyTextParams.setMargins(0, 0, 0, 0);
		replyBodyText.setLayoutParams(bodyTextParams);


		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dividerParams.setMargins(0, 0, 0, 0);
		replyDivider.setLayoutParams(dividerParams);


		int height = (int) ViewUtil.dpToPx(this, 64);
		RelativeLayout.LayoutParams sendButtonParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT, height);
		sendButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		sendButton.setLayoutParams(sendButtonParams);
		replyButton.setLayoutParams(sendButtonParams);

		// Media is discarded before hideButtonsSet starts; here the set starts unconditionally,
		// unlike in hasValidContent.
		this.selectedImage = null;
		mediaUploads.clear();
		previewContainer.removeAllViews();

		// hide the reply views
		replyHeader.setVisibility(View.GONE);
		replyAuthorName.setVisibility(View.GONE);
		replyBodyText.setVisibility(View.GONE);
		replyDivider.setVisibility(View.GONE);

		profilePhoto.setVisibility(View.VISIBLE);
		this.hideButtonsSet.start();
	}


	// put a transparent panel overlay on the top of the current view
	public class TransparentPanel extends LinearLayout {
		/**
		 * Black at alpha 180 of 255, about 70% opaque, dims the screen beneath the reply card.
		 */
		private Paint paint = new Paint();

		public TransparentPanel(Context context) {
			super(context);
			paint.setARGB(180, 0, 0, 0);
			setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// The no-op listener makes the panel clickable, so taps are consumed instead of
			// reaching the views beneath.
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// do nothing
				}
			});
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			// The dimming rectangle covers the measured bounds with 5px corner radii and is drawn
			// before any children.
			RectF rect = new RectF();
			rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
			canvas.drawRoundRect(rect, 5, 5, paint);

			super.dispatchDraw(canvas);
		}
	}
}
