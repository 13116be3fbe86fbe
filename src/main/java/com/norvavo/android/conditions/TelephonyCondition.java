/*
 * Reads telephony state through an injected TelephonyManager: roaming, network type and SIM
 * country always. In QA mode it also reads carrier name, device id, phone type and SIM state, plus
 * the SIM serial and provider when the SIM is ready and READ_PHONE_STATE is granted. Results go
 * into a Tree under keys like "sim/state" and into a JSONObject returned by toJson, except that
 * the phone type lands only in the tree. The constructor injects first and then fetches, since
 * every fetch reads the injected manager and configuration, and acquire repeats the fetch.
 */
package com.norvavo.android.conditions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.norvavo.android.Applause;
import com.norvavo.android.common.Tree;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.device.DeviceUtils;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.protocol.JsonUtils;

import com.google.inject.Inject;

import org.json.JSONObject;

/**
 * A class which collects data about telephony condition of the device
 */
public class TelephonyCondition extends Condition implements ConditionModel {
    /**
     * Root JSON object; the SIM data sits in a nested "sim" object.
     */
    JSONObject telephonyJson = new JSONObject();
    @Inject
    TelephonyManager telephonyManager;
    @Inject
    Configuration configuration;
    /**
     * Visible to subclasses, as are fetchTelephonyInfo and fetchGeneralInfo; it holds the same
     * values as the JSON plus the medium.
     */
    protected Tree resultTree;

    public TelephonyCondition(Context context) {
        super(context);
        AppInjector.injectMembers(this);
        resultTree = new Tree();
        fetchTelephonyInfo();
    }

    /* (non-Javadoc)
     * @see com.norvavo.android.conditions.ConditionModel#asTree()
     */
    @Override
    public Tree asTree() {
        return resultTree;
    }

    /**
     * Roaming, network type and SIM country are collected in every mode; the QA-only parts are
     * gated here and inside the helpers.
     */
    protected void fetchTelephonyInfo() {
        fetchGeneralInfo();
        if (configuration.mode == Applause.Mode.QA) {
            fetchMedium();
        }
        fetchNetworkType();
        fetchSimCardInfo();
    }

    protected void fetchGeneralInfo() {
        if (configuration.mode == Applause.Mode.QA) {
            resultTree.setValue("carrier", telephonyManager.getNetworkOperatorName());
            JsonUtils.safePut(telephonyJson, "carrier", telephonyManager.getNetworkOperatorName());
            resultTree.setValue("device-id", DeviceUtils.getDeviceId(getContext()));
            JsonUtils.safePut(telephonyJson, "device-id", DeviceUtils.getDeviceId(getContext()));
        }
        resultTree.setValue("roaming", telephonyManager.isNetworkRoaming());
        JsonUtils.safePut(telephonyJson, "roaming", telephonyManager.isNetworkRoaming());
    }

    private void fetchMedium() {
        String medium;
        // PHONE_TYPE_NONE and unlisted types both become "unidentified (n)", so a device with no
        // phone radio reports "unidentified (0)".
        int phoneType = telephonyManager.getPhoneType();

        switch (phoneType) {
            case (TelephonyManager.PHONE_TYPE_CDMA):
                medium = "CDMA";
                break;
            case (TelephonyManager.PHONE_TYPE_GSM):
                medium = "GSM";
                break;
            case (TelephonyManager.PHONE_TYPE_NONE):
            default:
                medium = "unidentified (" + phoneType + ")";
                break;
        }

        // Only the tree receives the medium; the JSON has no matching key.
        resultTree.setValue("medium", medium);
    }

    private void fetchNetworkType() {
        String networkType;
        int telephonyNetworkType = telephonyManager.getNetworkType();

        // Maps the listed TelephonyManager network constants to names; any constant not listed is
        // reported as "unidentified (n)" with its raw code.
        switch (telephonyNetworkType) {
            case (TelephonyManager.NETWORK_TYPE_1xRTT):
                networkType = "1xRTT";
                break;
            case (TelephonyManager.NETWORK_TYPE_CDMA):
                networkType = "CDMA";
                break;
            case (TelephonyManager.NETWORK_TYPE_EDGE):
                networkType = "EDGE";
                break;
            case (TelephonyManager.NETWORK_TYPE_EVDO_0):
                networkType = "EVDO_0";
                break;
            case (TelephonyManager.NETWORK_TYPE_EVDO_A):
                networkType = "EVDO_A";
                break;
            case (TelephonyManager.NETWORK_TYPE_GPRS):
                networkType = "GPRS";
                break;
            case (TelephonyManager.NETWORK_TYPE_UMTS):
                networkType = "UMTS";
                break;
            case (TelephonyManager.NETWORK_TYPE_HSDPA):
                networkType = "HSDPA";
                break;
            case (TelephonyManager.NETWORK_TYPE_HSUPA):
                networkType = "HSUPA";
                break;
            case (TelephonyManager.NETWORK_TYPE_LTE):
                networkType = "LTE";
                break;
            case (TelephonyManager.NETWORK_TYPE_UNKNOWN):
                networkType = "unknown";
                break;
            default:
                networkType = "unidentified (" + telephonyNetworkType + ")";
                break;
        }

        resultTree.setValue("network-type", networkType);
        JsonUtils.safePut(telephonyJson, "network-type", networkType);
    }

    private void fetchSimCardInfo() {
        JSONObject simJson = new JSONObject();
        // The sim object is attached first, so it exists in the JSON even outside QA mode, where
        // it holds only the country.
        JsonUtils.safePut(telephonyJson, "sim", simJson);

        if (configuration.mode == Applause.Mode.QA) {
            int simState = fetchSimCardState(simJson);
            // Serial and provider are looked up only when the state is SIM_STATE_READY, which is
            // why fetchSimCardState returns the raw code rather than the label.
            if (simState == TelephonyManager.SIM_STATE_READY) {
                fetchReadySimCardInfo(simJson);
            }
        }
        resultTree.setValue("sim/country", telephonyManager.getSimCountryIso());
        JsonUtils.safePut(simJson, "country", telephonyManager.getSimCountryIso());
    }

    private int fetchSimCardState(JSONObject simJson) {
        String simState;

        int simCardState = telephonyManager.getSimState();
        switch (simCardState) {
            case (TelephonyManager.SIM_STATE_ABSENT):
                simState = "absent";
                break;
            case (TelephonyManager.SIM_STATE_NETWORK_LOCKED):
                simState = "locked (network PIN required)";
                break;
            case (TelephonyManager.SIM_STATE_PIN_REQUIRED):
                simState = "locked (PIN required)";
                break;
            case (TelephonyManager.SIM_STATE_PUK_REQUIRED):
                simState = "locked (PUK required)";
                break;
            case (TelephonyManager.SIM_STATE_READY):
                simState = "ready";
                break;
            case (TelephonyManager.SIM_STATE_UNKNOWN):
                simState = "unknown";
                break;
            default:
                simState = "unidentified (" + simCardState + ")";
                break;
        }

        resultTree.setValue("sim/state", simState);
        JsonUtils.safePut(simJson, "state", simState);

        return simCardState;
    }

    private void fetchReadySimCardInfo(JSONObject simJson) {
        String simPermission = "android.permission.READ_PHONE_STATE";
        // Checks this app's own grant through PackageManager, so a missing permission leaves out
        // id and provider instead of calling the guarded getters.
        int simPermissionState = getContext().getPackageManager().checkPermission(simPermission,
            getContext().getPackageName());
        if (simPermissionState == PackageManager.PERMISSION_GRANTED) {
            String id = telephonyManager.getSimSerialNumber();
            // Provider reads as the operator name followed by the numeric MCC+MNC code in
            // parentheses.
            String provider = telephonyManager.getSimOperatorName() + " (" +
                telephonyManager.getSimOperator() + ")";

            resultTree.setValue("sim/id", id);
            resultTree.setValue("sim/provider", provider);
            JsonUtils.safePut(simJson, "id", id);
            JsonUtils.safePut(simJson, "provider", provider);
        }
    }

    @Override
    public void acquire() {
        // Re-runs the full collection, writing again into the same tree and JSON objects under the
        // same keys.
        fetchTelephonyInfo();
    }

    @Override
    public JSONObject toJson() {
        return telephonyJson;
    }
}
