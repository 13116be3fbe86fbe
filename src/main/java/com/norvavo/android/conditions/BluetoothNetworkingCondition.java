/*
 * Takes a snapshot of the local Bluetooth adapter (name, address, state, scan mode, bonded
 * devices) into two parallel outputs, a Tree and a JSONObject. The constructor nests mediumJson
 * under "medium" in jsonObject, and the fetch steps later fill in medium-level keys. acquire runs
 * the five fetch steps in a fixed order, and only when an adapter was supplied. asTree and toJson
 * just return the accumulated state, so both stay without adapter data until acquire has run.
 * Calling acquire again overwrites the same JSON keys.
 */
package com.norvavo.android.conditions;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;

import com.norvavo.android.common.Tree;
import com.norvavo.android.device.BluetoothDeviceClassMapper;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.JsonUtils;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The BluetoothNetworkingCondition is responsible for gathering information about
 * the Bluetooth medium and its interfaces. Pairing, default names and MAC
 * addresses are collected for the network interface or medium.
 * 
 */
public class BluetoothNetworkingCondition extends Condition implements ConditionModel {

	private static final String TAG = BluetoothNetworkingCondition.class.getSimpleName();
	/**
	 * jsonObject is the root that toJson returns; mediumJson collects the keys that belong under
	 * "medium".
	 */
	JSONObject jsonObject = new JSONObject();
	JSONObject mediumJson = new JSONObject();

	private BluetoothAdapter bluetoothAdapter;
	private Tree resultTree = new Tree();

	/**
	 * Default constructor
	 * 
	 * @param context application context
	 * @param bluetoothAdapater bluetooth adapter
	 */
	@Inject
	public BluetoothNetworkingCondition(Context context, BluetoothAdapter bluetoothAdapater) {
		super(context);
		this.bluetoothAdapter = bluetoothAdapater;
		// Looper.prepare throws if the thread already has a looper, so it is called only when
		// myLooper is null.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		AppInjector.injectMembers(this);
		resultTree = new Tree();
		// mediumJson is placed under "medium" before any fetch writes to it; device-name,
		// availability and paired-devices are then added to mediumJson rather than to the root.
		JsonUtils.safePut(jsonObject, "medium", mediumJson);
	}

	/**
	 * Converts a BluetoothDevice to its model type
	 * 
	 * @param bluetoothDevice
	 *            device to be converted
	 * @return tree representation of the given device
	 * 
	 * @throws IllegalArgumentException
	 *             if the device is null
	 */
	public static Tree describeBluetoothDevice(BluetoothDevice bluetoothDevice) {
		if (bluetoothDevice == null) {
			throw new IllegalArgumentException("Device can not be null.");
		}
		// A device without a Bluetooth class gives null rather than a tree, and fetchPairedDevices
		// leaves such devices out of its list.
		BluetoothClass btClass = bluetoothDevice.getBluetoothClass();
		if (btClass == null) {
			return null;
		}

		Tree result = new Tree();

		result.setValue("name", bluetoothDevice.getName());
		result.setValue("mac", bluetoothDevice.getAddress());

		BluetoothDeviceClassMapper dch = new BluetoothDeviceClassMapper(btClass);
		String major = dch.getMajorClass();
		String minor = dch.getMinorClass();
		result.setValue("class/major", major);
		result.setValue("class/minor", minor);

		return result;
	}

	public static JSONObject describeBluetoothDeviceJson(BluetoothDevice bluetoothDevice) {
		// Unlike describeBluetoothDevice, a null device does not throw here; both a null device
		// and a missing class return the shared NULL object.
		if (bluetoothDevice == null || bluetoothDevice.getBluetoothClass() == null) {
			return NULL;
		}

		BluetoothClass btClass = bluetoothDevice.getBluetoothClass();
		JSONObject result = new JSONObject();

		JsonUtils.safePut(result, "name", bluetoothDevice.getName());
		JsonUtils.safePut(result, "mac", bluetoothDevice.getAddress());

		BluetoothDeviceClassMapper dch = new BluetoothDeviceClassMapper(btClass);
		String major = dch.getMajorClass();
		String minor = dch.getMinorClass();
		JSONObject bluetoothClass = new JSONObject();
		// The class object is attached first and filled afterwards, so major and minor end up
		// nested under "class".
		JsonUtils.safePut(result, "class", bluetoothClass);
		JsonUtils.safePut(bluetoothClass, "major", major);
		JsonUtils.safePut(bluetoothClass, "minor", minor);

		return result;
	}

	@Override
	public Tree asTree() {
		return resultTree;
	}

	void fetchDeviceName() {
		// A NullPointerException in either call drops device-name. The tree write comes first, so
		// a failure on the JSON line leaves the value in the tree but not in the JSON.
		try {
			resultTree.setValue("medium/device-name", bluetoothAdapter.getName());
			JsonUtils.safePut(mediumJson, "device-name", bluetoothAdapter.getName());
		} catch (NullPointerException ex) {
			// device name unavailable; leave it out
		}
	}

	void fetchMacAddress() {
		// The MAC address and the state go at the root level, not under "medium".
		resultTree.setValue("mac", bluetoothAdapter.getAddress());
		JsonUtils.safePut(jsonObject, "mac", bluetoothAdapter.getAddress());
	}

	void fetchAdapterState() {
		String state;
		// Maps adapter state constants to labels, for example STATE_TURNING_ON becomes "turning
		// on"; any other value becomes "unknown".
		switch (bluetoothAdapter.getState()) {
		case BluetoothAdapter.STATE_OFF:
			state = "off";
			break;
		case BluetoothAdapter.STATE_TURNING_OFF:
			state = "turning off";
			break;
		case BluetoothAdapter.STATE_TURNING_ON:
			state = "turning on";
			break;
		case BluetoothAdapter.STATE_ON:
			state = "on";
			break;
		default:
			state = "unknown";
		}
		resultTree.setValue("state", state);
		JsonUtils.safePut(jsonObject, "state", state);
	}

	void fetchAvailability() {
		String availability;
		// Maps the scan mode to a label, for example SCAN_MODE_CONNECTABLE_DISCOVERABLE becomes
		// "discoverable"; any other mode becomes "unknown".
		switch (bluetoothAdapter.getScanMode()) {
		case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE:
			availability = "discoverable";
			break;
		case BluetoothAdapter.SCAN_MODE_CONNECTABLE:
			availability = "connectable";
			break;
		case BluetoothAdapter.SCAN_MODE_NONE:
			availability = "none";
			break;
		default:
			availability = "unknown";
		}
		resultTree.setValue("medium/availability", availability);
		JsonUtils.safePut(mediumJson, "availability", availability);
	}

	void fetchPairedDevices() {
		List<Tree> devices = new ArrayList<Tree>();
		JSONArray pairedDevices = new JSONArray();
		Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();

		// The tree list skips devices that have no class, but the JSON array always gets an entry,
		// NULL for those devices. For example, three bonded devices with one lacking a class give
		// two trees and three JSON entries.
		for (BluetoothDevice bluetoothDevice : bondedDevices) {
			Tree device = describeBluetoothDevice(bluetoothDevice);
			if (device != null) {
				devices.add(device);
			}

			pairedDevices.put(describeBluetoothDeviceJson(bluetoothDevice));
		}
		// The tree key is written only when at least one device was described; the JSON key is
		// always written, possibly as an empty array.
		if (devices.size() > 0) {
			resultTree.setValue("medium/paired-devices", devices);
		}
		JsonUtils.safePut(mediumJson, "paired-devices", pairedDevices);
	}

	@Override
	public void acquire() {
		// With a null adapter nothing is fetched, and toJson returns only an empty "medium"
		// object.
		if (bluetoothAdapter != null) {
			fetchDeviceName();
			fetchMacAddress();
			fetchAdapterState();
			fetchAvailability();
			fetchPairedDevices();
		}
	}

	@Override
	public JSONObject toJson() {
		return jsonObject;
	}
}
