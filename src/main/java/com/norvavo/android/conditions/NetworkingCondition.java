package com.norvavo.android.conditions;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvavo.android.Applause;
import com.norvavo.android.common.Tree;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;

import com.google.inject.Inject;

import org.json.JSONObject;

/**
 * The NetworkingCondition is responsible for gathering system specific
 * information and providing it to other components for use in logging
 * conditions
 * 
 */
public class NetworkingCondition extends Condition implements JsonModel {

	/**
	 * The class name, for convenient contextualization in logging, etc.
	 */
	private static final String TAG = NetworkingCondition.class.getSimpleName();
	@Inject
	ManifestProvider manifestProvider;
	@Inject
	Configuration configuration;
	JSONObject jsonObject = new JSONObject();
	JSONObject interfacesJson = new JSONObject();
	private ConnectivityManager connectivityManager;
	private Tree resultTree = new Tree();

	/**
	 * @param context
	 * @throws IllegalArgumentException
	 *             when the context is null
	 */
	public NetworkingCondition(Context context) {
		super(context);
		jsonObject = new JSONObject();

		// Inject any Android Services that this factory utilizes
		AppInjector.injectMembers(this);
		connectivityManager = AppInjector.getInstance(ConnectivityManager.class);
		// Everything is collected in the constructor. asTree and toJson only return what was
		// gathered then.
		fetchNetworkingConditionInfo();
		// interfacesJson is shared by reference, so the entries added while fetching are already
		// inside it.
		JsonUtils.safePut(jsonObject, "interfaces", interfacesJson);
	}

	@Override
	public Tree asTree() {
		return resultTree;
	}

	void fetchNetworkingConditionInfo() {

		// Get networking interfaces
		fetchWifiInterfaceInfo();
		fetchBluetoothInterfaceInfo();
		fetchActiveInterface();
	}

	/**
	 * Without ACCESS_WIFI_STATE no wifi entry is written. Outside QA mode, only a true flag marks
	 * wifi.
	 */
	void fetchWifiInterfaceInfo() {

		// If we have permission, let's get more info about the wifi condition
		if (manifestProvider.hasPermission("android.permission.ACCESS_WIFI_STATE")) {

			// If in QA mode, grab all the extended wifi conditions
			if (configuration.mode == Applause.Mode.QA) {
				WifiNetworkingCondition wifiFactory = AppInjector.getInstance(WifiNetworkingCondition.class);
				resultTree.attachTree("interfaces/wifi", wifiFactory.asTree());
				JsonUtils.safePut(interfacesJson, "wifi", wifiFactory.toJson());
			} else {
				resultTree.setValue("interfaces/wifi", true);
				JsonUtils.safePut(interfacesJson, "wifi", true);
			}
		} else {
			LibLog.w(TAG, "Permission denied for reading network state (ACCESS_WIFI_STATE)");
		}
	}

	void fetchBluetoothInterfaceInfo() {

		// With the Bluetooth permission and an available adapter, gather
		// Bluetooth info; extended details only in QA mode.
		if (manifestProvider.hasPermission("android.permission.BLUETOOTH")
				&& AppInjector.getInstance(BluetoothAdapter.class) != null) {
			// Requires both the BLUETOOTH permission and an injected adapter; the warning is
			// logged when either is missing. The adapter data is acquired even outside QA mode,
			// where only a true flag is reported.
			BluetoothNetworkingCondition bluetoothFactory = AppInjector.getInstance(BluetoothNetworkingCondition.class);
			bluetoothFactory.acquire();

			if (configuration.mode == Applause.Mode.QA) {
				resultTree.attachTree("interfaces/bluetooth", bluetoothFactory.asTree());
				JsonUtils.safePut(interfacesJson, "bluetooth", bluetoothFactory.toJson());
			} else {
				resultTree.setValue("interfaces/bluetooth", true);
				JsonUtils.safePut(interfacesJson, "bluetooth", true);
			}
		} else {
			LibLog.w(TAG, "Permission denied for reading Bluetooth (BLUETOOTH)");
		}
	}

	void fetchActiveInterface() {
		// Query the active network info only when the permission is granted
		if (manifestProvider.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
			// Without ACCESS_NETWORK_STATE, or with no active network, the active-interface key is
			// omitted. The type name is lower-cased, so "WIFI" becomes "wifi".
			NetworkInfo provider = connectivityManager.getActiveNetworkInfo();
			// get the currently used network
			if (provider != null) {
				resultTree.setValue("active-interface", provider.getTypeName().toLowerCase());
				JsonUtils.safePut(jsonObject, "active-interface", provider.getTypeName().toLowerCase());
			}
		}
	}

	@Override
	public JSONObject toJson() {
		return jsonObject;
	}
}
