/*
 * Lets the user pick a reason for flagging a post, confirm it in a second dialog, and send it to
 * the server. newInstance packs the post and its list index into arguments that onCreate reads
 * back before injecting the API service and event bus. onCreateDialog wires each option row to
 * onClick, which maps the row id to a reason string and opens FlagConfirmationDialogFrag, whose OK
 * button sends the flag. On success a PostRemoveRequest goes on the event bus and this dialog
 * closes; on failure a toast is shown.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.request.FlagPostRequest;
import com.ixvelix.socialexchange.otto.post.PostRemoveRequest;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@SuppressWarnings("ConstantConditions")
public class PostFlaggingDialog extends DialogFragment implements View.OnClickListener {
	int postId;
	int postIndex;
	Post post;

	TextView ageView;
	TextView spamView;
	TextView rudeView;
	TextView illegalView;
	LinearLayout titleView;
	View offTopicView;

	/**
	 * Copied from the post in onCreate and read in onCreateDialog, so it relies on onCreate
	 * running first, which the fragment lifecycle provides.
	 */
	private boolean channelPost;

	@Inject PostApiService postApiService;
	@Inject GCEventBus eventBus;

	/**
	 * The post and index go into the fragment arguments rather than fields so they survive the
	 * fragment being recreated; onCreate reads them back with the same two keys.
	 */
	public static PostFlaggingDialog newInstance(Post post, int index) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("com.ixvelix.socialexchange.POST_PARAM", post);
		bundle.putInt("postIndex", index);

		PostFlaggingDialog fragment = new PostFlaggingDialog();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			post = bundle.getParcelable("com.ixvelix.socialexchange.POST_PARAM");
			// The post is dereferenced directly, so the arguments must hold a non-null post under
			// this key; newInstance stores whichever one it is given.
			postId = post.getId();
			postIndex = bundle.getInt("postIndex");
			channelPost = post.isChannelPost();
		} else {
			this.dismiss();
		}

		Injector.inject(this);
	}

	/**
	 * Builds the dialog listing the flag options.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {


		final PostFlaggingDialog dialog = this;

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
		.setCustomTitle(titleView)
		.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialog.dismiss();
			}
		});


		View v = getActivity().getLayoutInflater().inflate(R.layout.alert_flag_list, null, false);
		// Fills the option-row fields from v; the visibility and listener calls below depend on
		// this having run.
		ButterKnife.inject(this, v);

		// Mark as off-topic is only offered on channel posts
		if (channelPost)
			offTopicView.setVisibility(View.VISIBLE);

		ageView.setOnClickListener(this);
		illegalView.setOnClickListener(this);
		spamView.setOnClickListener(this);
		rudeView.setOnClickListener(this);
		offTopicView.setOnClickListener(this);

		builder.setView(v);
		return builder.create();
	}

	/**
	 * Asks to confirm the chosen flag type.
	 */
	@Override
	public void onClick(View v) {

		// Example: tapping the row with id mFlagAboutSpeech sends the reason "spam". Ids not
		// listed here do nothing.
		switch (v.getId()) {
			case R.id.mFlagAboutRule:
				showFlagConfirmation("rude");
				break;
			case R.id.mFlagAboutSpeech:
				showFlagConfirmation("spam");
				break;
			case R.id.mFlagAboutAge:
				showFlagConfirmation("age-inappropriate");
				break;
			case R.id.mFlagAboutIllegal:
				showFlagConfirmation("illegal");
				break;
			case R.id.mMarkOffTopicView:
				showFlagConfirmation("off-topic");
				break;
		}
	}

	private void showFlagConfirmation(final String optionSelected) {

		final PostFlaggingDialog dialog = this;


		FlagConfirmationDialogFrag confirmationDialog = FlagConfirmationDialogFrag.newInstance(optionSelected);
		confirmationDialog.setListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog1, int which) {
				// The request starts only after the user presses OK, and optionSelected, the
				// string chosen in onClick, becomes the request body.
				postApiService.flagPost(postId, new FlagPostRequest(optionSelected), new Callback() {
					@Override
					public void success(Object o, Response response) {
						// Tells listeners to drop the post at postIndex, the same event the
						// overflow dialog's delete posts.
						eventBus.post(new PostRemoveRequest(postId, postIndex, post));
						dialog.dismiss();
					}

					@Override
					public void failure(RetrofitError error) {
						// The fragment may be detached by the time the callback runs; getActivity
						// is then null and the toast is skipped.
						if (getActivity() != null)
							Toast.makeText(getActivity(), "Could not flag the post. Please try again.", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		confirmationDialog.show(getFragmentManager(), null);
	}

	/**
	 * Asks the user to confirm one flag reason and forwards its OK press to the listener given
	 * through setListener.
	 */
	public static class FlagConfirmationDialogFrag extends DialogFragment implements DialogInterface.OnClickListener {
		private DialogInterface.OnClickListener listener;
		private String flagType;
		public static FlagConfirmationDialogFrag newInstance(String flagType) {
			FlagConfirmationDialogFrag fragment = new FlagConfirmationDialogFrag();
			Bundle args = new Bundle();
			args.putString("flagType", flagType);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			super.onCreateDialog(savedInstanceState);
			flagType = getArguments().getString("flagType");

			return new AlertDialog.Builder(getActivity(), R.style.FlagDialog)
				.setMessage(String.format(getString(R.string.flagging_confirmation_text), flagType))
				.setPositiveButton(R.string.button_ok, this)
				.setNegativeButton(R.string.button_cancel, null)
				.create();
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Cancel has a null listener, so only OK reaches here; with no listener set, the press
			// just closes the dialog.
			if (listener != null)
				listener.onClick(dialog, which);
		}

		public final void setListener(DialogInterface.OnClickListener listener) {
			this.listener = listener;
		}


	}

}
