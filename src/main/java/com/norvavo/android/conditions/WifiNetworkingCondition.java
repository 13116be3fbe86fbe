package com.norvavo.android.conditions;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.norvavo.android.common.Tree;
import com.norvavo.android.protocol.JsonUtils;

import com.google.inject.Inject;

import org.json.JSONObject;

/**
 * Gathers the state of the wifi interface and, when connected, the network it is on.
 */
public class WifiNetworkingCondition extends Condition implements ConditionModel {

	JSONObject jsonObject = new JSONObject();
	private final WifiManager wifiManager;
	private final Tree resultTree = new Tree();

	/**
	 * Everything is collected here; asTree and toJson return what was gathered then.
	 */
	@Inject
	public WifiNetworkingCondition(Context context, WifiManager wifiManager) {
		super(context);
		this.wifiManager = wifiManager;
		acquire();
	}

	@Override
	public void acquire() {
		boolean enabled = wifiManager.isWifiEnabled();
		resultTree.setValue("enabled", enabled);
		JsonUtils.safePut(jsonObject, "enabled", enabled);
		WifiInfo info = wifiManager.getConnectionInfo();
		if (enabled && info != null && info.getSupplicantState() == SupplicantState.COMPLETED) {
			resultTree.setValue("ssid", info.getSSID());
			JsonUtils.safePut(jsonObject, "ssid", info.getSSID());
			resultTree.setValue("bssid", info.getBSSID());
			JsonUtils.safePut(jsonObject, "bssid", info.getBSSID());
			resultTree.setValue("rssi", info.getRssi());
			JsonUtils.safePut(jsonObject, "rssi", info.getRssi());
			resultTree.setValue("link-speed", info.getLinkSpeed());
			JsonUtils.safePut(jsonObject, "link-speed", info.getLinkSpeed());
		}
	}

	@Override
	public Tree asTree() {
		return resultTree;
	}

	@Override
	public JSONObject toJson() {
		return jsonObject;
	}
}
