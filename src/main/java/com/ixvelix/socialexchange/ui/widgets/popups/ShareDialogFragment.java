/*
 * Lets the user share a post, either inside the app or through other installed apps. newInstance
 * packs the post and a feed flag into the fragment arguments, and onCreate reads them back into
 * fields. onCreateDialog then picks the path. A feed post goes straight to shareToOtherApps. Any
 * other post gets a two-row list: the first row opens ShareComposerActivity with the post, and the
 * second calls shareToOtherApps. shareToOtherApps asks the package manager for plain-text send
 * targets and starts a system chooser seeded with one explicit intent per target.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.ui.ShareComposerActivity;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends DialogFragment{

	private Post post;
	private boolean isSocialFeedPost;

	/**
	 * The argument keys written here must match the ones onCreate reads. Keeping the post in the
	 * arguments, not only in a field, lets it be restored when the fragment is re-created.
	 */
	public static ShareDialogFragment newInstance(Post post, boolean isASocialFeedPost){
		Bundle args = new Bundle();
		args.putParcelable("post", post);
		args.putBoolean("isASocialFeedPost",isASocialFeedPost);
		ShareDialogFragment fragment = new ShareDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the fragment was built by newInstance: without arguments, getArguments() returns
		// null and this line throws.
		post = getArguments().getParcelable("post");
		isSocialFeedPost = getArguments().getBoolean("isASocialFeedPost");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog dialog=null;
		// On this path the method returns null, since no dialog of its own is built.
		if(isSocialFeedPost){
			this.shareToOtherApps();
			// No dialog of its own shows then, and the fragment goes once it has started the chooser.
			setShowsDialog(false);
			dismiss();
		}
		else{
			dialog = new AlertDialog.Builder(getActivity()).setItems(R.array.shareSelectionDialog, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// which is the row index in R.array.shareSelectionDialog, so the order of that
					// array decides which row composes and which row hands off to other apps.
					switch (which) {
						case 0: Intent intent = new Intent(getActivity(), ShareComposerActivity.class);
							intent.putExtra("post",post);
							startActivity(intent);
							break;
						case 1: shareToOtherApps();
							break;
						default: break;
					}
				}
			}).create();
		}
		return dialog;
	}

	private void shareToOtherApps(){
		//Detecting the installed social media apps and sharing in them with the natural share window
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// Lists every activity that accepts a plain-text ACTION_SEND. If none is found, the
		// targeted list stays empty and the chooser is still started.
		List<ResolveInfo> shareApplications = getActivity().getPackageManager().queryIntentActivities(share, 0);
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		if (!shareApplications.isEmpty()) {
			for (final ResolveInfo app : shareApplications) {
				final String packageName = app.activityInfo.packageName;
				//Leave this app itself out of the share targets
				if(packageName.toLowerCase().contains("ixvelix"))continue;
				final Intent targetedShareIntent = new Intent();
				//Generating the targeted share actions
				targetedShareIntent.setComponent(new ComponentName(packageName,app.activityInfo.name ));
				targetedShareIntent.setPackage(packageName);
				targetedShareIntent.setAction(Intent.ACTION_SEND);
				targetedShareIntent.setType("text/plain");
				targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT,post.getTitle());
				targetedShareIntent.putExtra(Intent.EXTRA_TEXT,"https://api.sharehub.example/post/"+post.getId());
				targetedShareIntent.setPackage(packageName);
				targetedShareIntents.add(targetedShareIntent);
			}
		}

		try {
			Intent chooserIntent = Intent.createChooser(new Intent(Intent.ACTION_CHOOSER), getString(R.string.shareIntoTitle));
			// The targeted intents go in as initial intents, so they appear as entries in the
			// chooser.
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
			getActivity().startActivity(chooserIntent);
		} catch (ActivityNotFoundException ex) {
			// An ActivityNotFoundException from startActivity is turned into a long toast instead
			// of a crash.
			Toast.makeText(getActivity(), R.string.error_no_compatible_app_installed, Toast.LENGTH_LONG).show();
		}
	}


}
