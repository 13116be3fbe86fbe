/*
 * Dialog that lists privacy choices for one profile property. On okay it posts the adapter's
 * selection as an event on the shared bus and closes; cancel closes without posting. newInstance
 * packs the index, property and info type into the arguments. onCreate injects the bus and builds
 * PropertyPrivacyAdapter from those arguments, and onCreateView then attaches that adapter to the
 * list. onCreate must therefore run before onCreateView and onOkay, which both use the adapter.
 */
package com.ixvelix.socialexchange.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.enums.ProfileInfoType;
import com.ixvelix.socialexchange.model.users.ProfileProperty;
import com.ixvelix.socialexchange.ui.adapter.PropertyPrivacyAdapter;
import com.ixvelix.socialexchange.ui.util.GCEventBus;

import javax.inject.Inject;

/**
 * A dialog fragment that allows the user edit privacy preferences.
 */
public class PropertyPrivacyPopup extends DialogFragment {

	/**
	 * These keys are shared by newInstance and onCreate; changing one side alone makes onCreate
	 * read default values.
	 */
	private static final String ARGUMENT_INDEX = "index";
	private static final String ARGUMENT_PROPERTY = "property";
	private static final String ARGUMENT_INFO_TYPE = "infoType";
	@Inject GCEventBus eventBus;

	RecyclerView recyclerView;
	
	PropertyPrivacyAdapter adapter;
	/**
	 * When the popup has no arguments, index stays 0 and property and infoType stay null.
	 */
	private int index;
	private ProfileProperty property;
	private ProfileInfoType infoType;
	public static PropertyPrivacyPopup newInstance(int index, ProfileProperty property, ProfileInfoType infoType) {
		PropertyPrivacyPopup popup = new PropertyPrivacyPopup();
		Bundle args = new Bundle();
		args.putInt(ARGUMENT_INDEX, index);
		args.putParcelable(ARGUMENT_PROPERTY, property);
		args.putSerializable(ARGUMENT_INFO_TYPE, infoType);
		popup.setArguments(args);
		return popup;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// request a window without the title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_property_privacy_popup, container);
		ButterKnife.inject(this, view);
		// Size the list to a third of the screen height.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		// For example, a display 1920 pixels high gives a list 640 pixels high; integer division
		// drops any remainder.
		int height = point.y / 3;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		recyclerView.setLayoutParams(layoutParams);
		recyclerView.setAdapter(adapter);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(linearLayoutManager);
		
		return view;
	}

	protected void onCancel(){
		dismiss();
	}

	protected void onOkay(){
        // The posted event comes entirely from the adapter's current selection, and it is posted
        // before dismiss runs.
        eventBus.post(adapter.buildSelectedEvent());
		dismiss();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
		Bundle args = getArguments();
		
		// Without arguments the fields keep their defaults, and the adapter is still built from
		// them.
		if(args != null) {
			index = args.getInt(ARGUMENT_INDEX);
			property = args.getParcelable(ARGUMENT_PROPERTY);
			infoType = (ProfileInfoType) args.getSerializable(ARGUMENT_INFO_TYPE);
		}
		adapter = new PropertyPrivacyAdapter(getActivity(), index, property, infoType);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
