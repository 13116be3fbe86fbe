package com.norvavo.android.conditions;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.norvavo.android.Applause;
import com.norvavo.android.common.Tree;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.device.DeviceUtils;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.model.ConditionFilters;

import com.google.inject.Inject;

import java.util.List;

import org.json.JSONObject;

/**
 * The LocationCondition class is responsible for building the Location section
 * of the system conditions map
 * 
 */
public class LocationCondition extends Condition implements JsonModel {

	private static final String TAG = LocationCondition.class.getSimpleName();

	@Inject
	LocationManager locationManager;

	@Inject
	Configuration configuration;

	@Inject
	TelephonyManager telephonyManager;

	Tree resultTree = new Tree();
	JSONObject jsonObject = new JSONObject();
	Location gpsLocation;
	CellLocation cellLocation;

	/**
	 * Default constructor, fetches the current cell and geo locations
	 * 
	 * @param context Application Context supplied to all factories
	 */
	public LocationCondition(Context context) {
		super(context);
		AppInjector.injectMembers(this);
		// Only this constructor reads live locations. The other two keep just the single location
		// they are given.
		fetchLocations();
	}

	/**
	 * Constructor that lets you specify the GeoLocation completely
	 * 
	 * @param geo GeoLocation information needed
	 */
	public LocationCondition(Context context, Location geo) {
		super(context);
		gpsLocation = geo;
		AppInjector.injectMembers(this);
	}

	/**
	 * Constructor that lets you specify just the CellLocation cellLocation
	 * completely
	 * 
	 * @param cell CellLocation information needed
	 */
	public LocationCondition(Context context, CellLocation cell) {
		super(context);
		cellLocation = cell;
		AppInjector.injectMembers(this);
	}

	private void formatLocations() {
		if (cellLocation != null) {
			formatCellLocation(cellLocation);
		}

		if (gpsLocation != null) {
			formatGeoLocation(gpsLocation);
		}
	}

	/**
	 * GSM cells are written as cid:lac and CDMA cells as baseStationId:networkId:systemId. Other
	 * cell types are left out, and every cell is left out outside QA mode.
	 */
	void formatCellLocation(CellLocation cellLocation) {
		String cell = null;

		// gsm
		if (cellLocation instanceof GsmCellLocation) {
			GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
			cell = gsmCellLocation.getCid() + ":" + gsmCellLocation.getLac();
		}

		// api version for cdma
		if (DeviceUtils.supportsApiVersion(5) && cellLocation instanceof CdmaCellLocation) {
			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
			cell = cdmaCellLocation.getBaseStationId() + ":" + cdmaCellLocation.getNetworkId() + ":"
					+ cdmaCellLocation.getSystemId();
		}

		if (cell != null) {
			if (configuration.mode == Applause.Mode.QA) {
				resultTree.setValue("cell", cell);
				JsonUtils.safePut(jsonObject, "cell", cell);
			}
		}
	}

	void formatGeoLocation(Location geo) {

		// Initialize jsonOject
		JSONObject geoJson = new JSONObject();
		// Attached before it is filled. Later puts into geoJson still appear, because jsonObject
		// holds the same object.
		JsonUtils.safePut(jsonObject, "geo", geoJson);

		if (configuration.mode == Applause.Mode.QA) {
			// Throw coordinates into tree
			resultTree.setValue("geo/latitude", geo.getLatitude());
			resultTree.setValue("geo/longitude", geo.getLongitude());

			// Throw coordinates into json Object
			JsonUtils.safePut(geoJson, "latitude", geo.getLatitude());
			JsonUtils.safePut(geoJson, "longitude", geo.getLongitude());

			// Add altitude of device when available
			if (geo.hasAltitude()) {
				resultTree.setValue("geo/altitude", geo.getAltitude());
				JsonUtils.safePut(geoJson, "altitude", geo.getAltitude());
			}

			// Add accuracy when known
			if (geo.hasAccuracy()) {

				JSONObject accuracyJson = new JSONObject();

				// Location reports a single accuracy, so the same value is
				// listed as both horizontal and vertical accuracy
				float geoAccuracy = geo.getAccuracy();
				resultTree.setValue("geo/accuracy/horizontal", geoAccuracy);
				resultTree.setValue("geo/accuracy/vertical", geoAccuracy);
				// Initialize accuracy object
				JsonUtils.safePut(accuracyJson, "horizontal", geoAccuracy);
				JsonUtils.safePut(accuracyJson, "vertical", geoAccuracy);

				//Add to geoJson
				JsonUtils.safePut(geoJson, "accuracy", accuracyJson);
			}
		} else {
			double latitude = Math.round(geo.getLatitude() * 1000) / 1000.0;
			resultTree.setValue("geo/latitude", latitude);
			double longitude = Math.round(geo.getLongitude() * 1000) / 1000.0;
			resultTree.setValue("geo/longitude", longitude);

			JsonUtils.safePut(geoJson, "latitude", latitude);
			JsonUtils.safePut(geoJson, "longitude", longitude);
		}
	}

	@Override
	public Tree asTree() {
		// Runs on every call and rewrites both the tree and the JSON. The "geo" entry is replaced
		// with a fresh object each time.
		formatLocations();
		return resultTree;
	}

	/**
	 * Fetch locations from all available sources
	 */
	private void fetchLocations() {
		cellLocation = fetchCellLocation();
		gpsLocation = fetchGeoLocation();
	}

	/**
	 * @return recently collected cell location object
	 */
	CellLocation fetchCellLocation() {

		CellLocation cell = null;

		try {
			// Without the permission this returns null instead of failing.
			cell = telephonyManager.getCellLocation();
		} catch (SecurityException e) {
			LibLog.w(TAG, "Permission denied for fetching last know cell location (ACCESS_COARSE_LOCATION)");
		}
		return cell;
	}

	/**
	 * @return recently collected location object
	 */
	Location fetchGeoLocation() {
		Location geo = null;

		try {
			// Scan all providers for last known location
			List<String> providers = locationManager.getProviders(true);
			// Walks the enabled providers from last to first and keeps the first non-null fix, so
			// providers later in the list take precedence.
			for (int i = (providers.size() - 1); i >= 0; i--) {
				geo = locationManager.getLastKnownLocation(providers.get(i));
				if (geo != null) {
					break;
				}
			}

			// opt-out if location condition present but not in QA mode
			if (configuration.mode != Applause.Mode.QA) {
				// Outside QA mode, finding a fix unhooks the LOCATION filter from the loaded
				// client's condition watcher. With no client loaded, nothing is unhooked.
				if (geo != null) {
					AbstractClient loadedClient = Applause.getClient();
					if (loadedClient != null) {
						loadedClient.getConditionWatcher().unhook(ConditionFilters.Filter.LOCATION);
					}
				}
			}
		} catch (SecurityException e) {
			LibLog.w(TAG, "Permission denied for fetching last known GPS location (ACCESS_FINE_LOCATION)");
		}
		return geo;
	}

	/**
	 * Get the JSON representation of the snapshot index for this condition
	 * object
	 */
	@Override
	public JSONObject toJson() {
		// Empty until asTree has run formatLocations.
		return jsonObject;
	}
}
