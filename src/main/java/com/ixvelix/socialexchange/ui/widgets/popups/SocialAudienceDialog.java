/*
 * Shows audience counts per social network in a slide-up dialog and posts the chosen network's key
 * on the event bus. newInstance flattens the counts map into Bundle longs keyed by network name,
 * next to the selected-network string. onCreate rebuilds the map and an ordered key list from five
 * known keys. onCreateDialog hands both to SocialAudienceAdapter and maps a tapped row's position
 * back to a key. The dialog registers on the bus in onStart and unregisters in onDestroy.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.otto.channels.ChannelSocialHubSocialAudienceEvent;
import com.ixvelix.socialexchange.ui.adapter.SocialAudienceAdapter;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SocialAudienceDialog extends DialogFragment{

	private ListView listView;
	private SocialAudienceAdapter adapter;

	private String selectedNetworks;
	private Long ixvelixCount;
	private Long youtubeCount;
	private Long facebookCount;
	private Long instagramCount;
	private Long twitterCount;

	/**
	 * Holds only the counts whose keys onCreate recognises, and networkKeys keeps those same keys
	 * in check order.
	 */
	private Map<String , Long> counts;
	private List<String> networkKeys;

	@Inject
	GCEventBus eventBus;

	/**
	 * Each count becomes a Bundle long under its own key, so a null value in counts fails when it
	 * is unboxed. Keys other than the five that onCreate checks are stored but never read back.
	 */
	public static SocialAudienceDialog newInstance(String selectedSocialNetworkList, Map<String , Long> counts){
		Bundle args = new Bundle();
		for(Map.Entry<String , Long> entry : counts.entrySet()) {
			args.putLong(entry.getKey(),entry.getValue());
		}
		args.putString("selectedSocialNetworkList", selectedSocialNetworkList);


		SocialAudienceDialog d = new SocialAudienceDialog();
		d.setCancelable(true);
		d.setArguments(args);
		return d;
	}


	@Override
	public void onStart() {
		// Injection has to come before register, because eventBus is null until it is filled.
		Injector.inject(this);
		eventBus.register(this);
		// The window animation is set before super.onStart shows the dialog.
		getDialog().getWindow().setWindowAnimations(R.style.DialogSlideUpAnimation);
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getArguments();
		if( extras != null) {

			selectedNetworks = extras.getString("selectedSocialNetworkList");

			counts = new HashMap<String , Long>();
			networkKeys = new ArrayList<String>();
			// These checks run in a fixed order, which sets the order of networkKeys with absent
			// keys skipped. For example, counts for only twitter and youtube give networkKeys
			// [youtube, twitter].
			if(extras.containsKey("ixvelix")){
				ixvelixCount = extras.getLong("ixvelix");
				counts.put("ixvelix", ixvelixCount);
				networkKeys.add("ixvelix");
			}
			if(extras.containsKey("youtube")){
				youtubeCount = extras.getLong("youtube");
				counts.put("youtube", youtubeCount);
				networkKeys.add("youtube");
			}
			if(extras.containsKey("facebook")){
				facebookCount = extras.getLong("facebook");
				counts.put("facebook", facebookCount);
				networkKeys.add("facebook");
			}
			if(extras.containsKey("instagram")){
				instagramCount = extras.getLong("instagram");
				counts.put("instagram" , instagramCount);
				networkKeys.add("instagram");
			}
			if(extras.containsKey("twitter")){
				twitterCount = extras.getLong("twitter");
				counts.put("twitter",twitterCount);
				networkKeys.add("twitter");
			}
		}else{this.dismiss();}

		Injector.inject(this);

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		LayoutInflater inflater = getActivity().getLayoutInflater();

		View dialogView = inflater.inflate(R.layout.popup_social_audience_list, null);

		listView = (ListView)dialogView.findViewById(R.id.listview);
		// The adapter gets the same counts map. The click lookup below assumes that row n of the
		// adapter stands for networkKeys.get(n).
		adapter = new SocialAudienceAdapter(getActivity(), selectedNetworks, counts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is translated to a network key through networkKeys. The dialog is
				// not dismissed here.
				eventBus.post(new ChannelSocialHubSocialAudienceEvent(networkKeys.get(position)));
			}
		});
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setView(dialogView);

		// create alert dialog

		return alertDialogBuilder.create();
	}

}
