/*
 * Offers the actions available on one post: flag for posts of other users, delete and edit for the
 * user's own. newInstance stores the post, its list index and an own-post flag in the arguments;
 * onCreate injects the event bus and API service and reads them back, and onAttach keeps the host
 * activity for opening the flag dialog. onClick hands flagging to PostFlaggingDialog, removes a
 * deleted post from the list at once through the event bus, and for editing posts an
 * OpenPostEditEvent, first fetching the full post when the local copy is compressed.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.otto.post.OpenPostEditEvent;
import com.ixvelix.socialexchange.otto.post.PostRemoveRequest;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.Observer;

@SuppressWarnings("ConstantConditions")
public class PostOverflowDialog extends DialogFragment implements View.OnClickListener {
	private Post post;
	LinearLayout deleteLayout;
	LinearLayout flagLayout;
	LinearLayout editLayout;
	TextView titleLayout;
	ProgressBar progressBarEdit;

	/**
	 * Set in onAttach, so the host must be a BaseFragmentActivity. PostFlaggingDialog is a
	 * support-library fragment while this one is not, so it is shown through this activity's
	 * support fragment manager.
	 */
	private BaseFragmentActivity activity;

	@Inject GCEventBus eventBus;
	@Inject PostApiService postApiService;

	private int postId;
	private int postIndex;
	/**
	 * Defaults to false when the argument is absent, which leaves only the flag option visible.
	 */
	private boolean ownPost;

	public static PostOverflowDialog newInstance(Post post, int index, boolean ownPost) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("com.ixvelix.socialexchange.POST_PARAM", post);
		bundle.putInt("postIndex", index);
		bundle.putBoolean("ownPost", ownPost);

		PostOverflowDialog fragment = new PostOverflowDialog();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		Injector.inject(this);
		if (bundle != null) {
			this.post = bundle.getParcelable("com.ixvelix.socialexchange.POST_PARAM");
			this.postId = post.getId();
			Post.Type type = this.post.getPostType();
			this.postIndex = bundle.getInt("postIndex");
			this.ownPost = bundle.getBoolean("ownPost", false);
			boolean reply = this.post.isReplyPost();
		} else {
			this.dismiss();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseFragmentActivity)activity;
	}
	/**
	 * Builds the dialog listing the post options.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final PostOverflowDialog dialog = this;
		View v = getActivity().getLayoutInflater().inflate(R.layout.alert_post_overflow_list, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setCustomTitle(titleLayout)
				.setView(v)
				.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog1, int which) {
						dialog.dismiss();
					}
				});

		ButterKnife.inject(this, v);

		// Example: ownPost true leaves delete and edit visible and hides flag; false does the
		// reverse. Listeners are still set on the hidden rows, which cannot be tapped while gone.
		if (!ownPost) {
			// user should not delete or edit posts not owned by the user
			deleteLayout.setVisibility(View.GONE);
			editLayout.setVisibility(View.GONE);
		} else {
			// user should not be able to flag her own posts
			flagLayout.setVisibility(View.GONE);
		}

		deleteLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		flagLayout.setOnClickListener(this);

		return builder.create();
	}

	/**
	 * Handles the flag, delete and edit options.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.mFlagLayout:
				// The flag dialog is a separate fragment, so it stays open after this dialog is
				// dismissed on the next line.
				PostFlaggingDialog.newInstance(post, postIndex).show(activity.getSupportFragmentManager(), "flagDialog");
				this.dismiss();
				break;
			case R.id.mDeleteLayout:
				// The post leaves the list before the server call, and only a failure of the call is
				// logged.
				eventBus.post(new PostRemoveRequest(postId, postIndex, post));
				// fire delete on server and forget..
				postApiService.deletePost(postId).subscribe(new Observer<Object>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(Object result) {
					}
				});
				this.dismiss();
				break;
			case R.id.mEditLayout:
				// Disabling the row stops a second tap from starting another fetch while the
				// progress bar shows.
				editLayout.setEnabled(false);
				editLayout.setEnabled(false);
				progressBarEdit.setVisibility(View.VISIBLE);
				// if the post was compressed, fetch the rest of the post so we can edit the whole text.
				if (post.getCompressed() != null && post.getCompressed()) {
					final PostOverflowDialog dialog = this;
					postApiService.getPost(post.getId(), new Callback<Post>() {
						@Override
						public void success(Post completePost, Response response) {
							// The event carries completePost from the server, not the compressed
							// local copy, along with the original id and index.
							eventBus.post(new OpenPostEditEvent(postId, postIndex, completePost));
							progressBarEdit.setVisibility(View.GONE);
							dialog.dismiss();
						}

						@Override
						public void failure(RetrofitError error) {
							error.printStackTrace();
							progressBarEdit.setVisibility(View.GONE);
							// let user know they cannot edit
							Toast.makeText(getActivity(), R.string.alert_error_general, Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					});
				} else {
					// open in editor the post which has already
					// all the body inside
					eventBus.post(new OpenPostEditEvent(postId, postIndex, post));
					this.dismiss();
				}
				break;
		}
	}
}
