package com.norvavo.android.logic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Looper;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.norvavo.android.common.Tree;
import com.norvavo.android.conditions.BluetoothNetworkingCondition;
import com.norvavo.android.conditions.LocationCondition;
import com.norvavo.android.conditions.NetworkingCondition;
import com.norvavo.android.conditions.PowerCondition;
import com.norvavo.android.conditions.ScreenCondition;
import com.norvavo.android.device.DeviceUtils;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.model.ConditionFilters;
import com.norvavo.android.util.Files;

import java.io.File;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;

/**
 * Watches device conditions for each hooked filter and sends the client only the values that
 * changed since the last report, as minified JSON.
 */
public class ConditionWatcher {

    public static final String TAG = ConditionWatcher.class.getSimpleName();

    // The interval in seconds at which to report changes in signal level.
    public static final int SIGNAL_LEVEL_REPORT_INTERVAL = 30;

    // The minimum time in seconds between location updates.
    public static final int LOCATION_MIN_UPDATE_TIME = 300; // 5 MINUTES

    // Last known values; new values are compared to them to calculate changed
    // elements which are then reported to server.
    private Tree current = null;

    private final AbstractClient client;

    private Context applicationContext;

    private EnumSet<ConditionFilters.Filter> hooks; // Initialized in the constructor.

    /**
     * The client must be non-null. Its application context is kept so that receivers and listeners
     * are tied to the application, not to a short-lived activity.
     */
    public ConditionWatcher(AbstractClient client) {
        if (client == null) {
            throw new IllegalArgumentException("Client must not be null");
        }

        this.client = client;
        this.applicationContext = client.getContext().getApplicationContext();
        // No filter is hooked until hook() is called.
        this.hooks = EnumSet.noneOf(ConditionFilters.Filter.class);
    }

    /**
     * Returns true if the given condition filter is hooked.
     *
     * @param filter The condition filter.
     * @return True if this condition filter is hooked.
     */
    public boolean isHooked(ConditionFilters.Filter filter) {
        return hooks.contains(filter);
    }

    /**
     * Hooks into the required hooks from the given condition filter.
     *
     * @param filter The condition filter.
     */
    public void hook(ConditionFilters.Filter filter) {
        if (filter == null) {
            throw new IllegalArgumentException("Filter cannot be null");
        }

        switch (filter) {
            case SCREEN:
                initializeScreenWatchers();
                break;
            case POWER:
                initializePowerWatchers();
                break;
            case LOCATION:
                initializeLocationWatchers();
                break;
            case NETWORK:
                initializeNetworkWatchers();
                break;
            case TELEPHONY:
                initializeTelephonyWatchers();
                break;
            case SYSTEM:
                initializeSystemWatchers();
                break;
        }

        // Turn the filter on.
        hooks.add(filter);
    }

    private void initializeScreenWatchers() {
        applicationContext.registerReceiver(screenBroadcastReceiver,
                new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
     * state at once.
     */
    private void initializePowerWatchers() {
        // Get initial power status.
        applicationContext.registerReceiver(powerAndCustomBroadcastReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // The power connected and disconnected intents are guarded by API level 4. They reach the
        // same receiver, but only ACTION_BATTERY_CHANGED builds a tree, so they report nothing by
        // themselves.
        if (DeviceUtils.supportsApiVersion(4)) {
            // Register AC Power receivers (AC Charger Pugged and Unpugged)
            applicationContext.
                    registerReceiver(powerAndCustomBroadcastReceiver, new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED"));
            applicationContext.
                    registerReceiver(powerAndCustomBroadcastReceiver, new IntentFilter("android.intent.action.ACTION_POWER_DISCONNECTED"));
        }
    }

    /**
     * This runs at most twice. A thread without a Looper makes requestLocationUpdates throw, so a
     * Looper is prepared and the request is retried. If the second try throws too,
     * Looper.prepare() throws because the thread now has a Looper, and that exception escapes.
     */
    private void initializeLocationWatchers() {
        boolean loopInitialization = false;
        do {
            loopInitialization = false;
            try {
                LocationManager manager =
                        (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);

                // Minimum interval is 300 * 1000 = 300000 ms and minimum distance is 0. If the
                // network provider is missing, the GPS request below is skipped as well, since
                // both share one try.
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        LOCATION_MIN_UPDATE_TIME * 1000, 0, locationListener);
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        LOCATION_MIN_UPDATE_TIME * 1000, 0, locationListener);
            } catch (IllegalArgumentException e) {
                // Given provider name does not exists.
            } catch (SecurityException e) {
                // IllegalArgumentException and SecurityException are RuntimeExceptions, so they
                // must be caught before the generic catch. Otherwise they would trigger
                // Looper.prepare() and a retry.
                LibLog.w(TAG, "Permission denied for requesting location updates (ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION)");
            } catch (RuntimeException e) { // thrown by LocationManager if there is no Looper (Looper hasn't been initialized or it's another thread)
                Looper.prepare();
                LibLog.v(TAG, "Had to prepare Looper to request location updates");
                loopInitialization = true;
            }
        } while (loopInitialization);
    }

    /**
     * Only CONNECTIVITY_ACTION, RSSI change, adapter state change and bond state change are
     * handled by the receiver. The ACL intents produce a null tree, which reportChange ignores.
     */
    private void initializeNetworkWatchers() {
        applicationContext.registerReceiver(networkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        applicationContext.registerReceiver(networkBroadcastReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
        applicationContext.registerReceiver(networkBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
        applicationContext.registerReceiver(networkBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED));
        applicationContext.registerReceiver(networkBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        applicationContext.registerReceiver(networkBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        applicationContext.registerReceiver(networkBroadcastReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    private void initializeTelephonyWatchers() {
        TelephonyManager manager =
                (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);

        // Service state is requested without a permission guard.
        manager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);

        // Signal strength and cell location are guarded separately, so a missing permission for
        // one still leaves the other active.
        try {
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
        } catch (SecurityException e) {
            LibLog.w(TAG, "Permission denied for requesting singnal strength updates (READ_PHONE_STATE)");
        }

        try {
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION);
        } catch (SecurityException e) {
            LibLog.w(TAG, "Permission denied for requesting cell location updates (ACCESS_COARSE_LOCATION)");
        }
    }

    private void initializeSystemWatchers() {
        applicationContext.registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW));
        applicationContext.registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_OK));

        applicationContext.registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_MEDIA_MOUNTED));
        applicationContext.registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_MEDIA_BAD_REMOVAL));
        applicationContext.registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_MEDIA_REMOVED));

        // ACTION_LOCALE_CHANGED is registered only from API level 7.
        if (DeviceUtils.supportsApiVersion(7)) {
            applicationContext.registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    /**
     * Fragment condition that is reported and attached as {@link Tree}.
     */
    private final BroadcastReceiver screenBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Tree tree = null;
            // Both values are sent on every configuration change. reportChange drops whichever did
            // not change.
            if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                tree = new Tree();
                ScreenCondition condition = new ScreenCondition(context);

                tree.setValue("screen/orientation", condition.getScreenOrientation());
                tree.setValue("screen/rotation", condition.getScreenRotation());
            }
            reportChange(tree, ConditionFilters.Filter.SCREEN);
        }
    };

    /**
     * Fragment condition that is reported and attached as {@link Tree}.
     */
    private final BroadcastReceiver powerAndCustomBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            Tree tree = null;
            // This receiver is shared with other power intents, so a tree is built only for
            // battery changes while POWER is hooked.
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)
                    && isHooked(ConditionFilters.Filter.POWER)) {
                tree = new Tree();
                PowerCondition condition = new PowerCondition(context, intent);
                tree.attachTree("power", condition.asTree());
            }
            reportChange(tree, ConditionFilters.Filter.POWER);
        }
    };

    /**
     * Fragment condition that is reported and attached as {@link Tree}.
     */
    private final BroadcastReceiver networkBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            Tree tree = null;
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Check if there is connectivity.
                tree = new Tree();
                // A missing extra counts as connected.
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (noConnectivity) {
                    LibLog.d(TAG, "Detected no connectivity.");
                    tree.setValue("networking/active-interface", "none");
                } else {
                    NetworkingCondition networkingCondition = new NetworkingCondition(context);
                    final Tree networkTree = networkingCondition.asTree();

                    // An empty networking tree is not attached, so no empty node is reported.
                    if (networkTree.getItems().size() > 0) {
                        tree.attachTree("networking", networkTree);
                    }

                    // If connected, notify the client on a background thread.
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (networkInfo.isConnected()) {
                        // onNetworkConnection runs on its own thread so that onReceive returns
                        // without waiting for it.
                        new Thread() {
                            @Override
                            public void run() {
                                client.onNetworkConnection();
                            }
                        }.start();
                    }
                }
            } else if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
                // An empty tree results in nothing being sent. If it is the first report, it
                // becomes the baseline.
                tree = new Tree();
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                tree = new Tree();

                BluetoothNetworkingCondition bluetoothNetworkingCondition =
                        AppInjector.getInstance(BluetoothNetworkingCondition.class);

                bluetoothNetworkingCondition.acquire();
                tree.attachTree("networking/interfaces/bluetooth", bluetoothNetworkingCondition.asTree());
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                tree = new Tree();
                // A missing extra defaults to BOND_NONE. Only a completed bond adds the device, so
                // other bond states send nothing.
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);

                if (state == BluetoothDevice.BOND_BONDED) {
                    BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    if (device != null) {
                        Tree deviceTree = BluetoothNetworkingCondition.describeBluetoothDevice(device);
                        if (deviceTree != null) {
                            // The array holds only the newly bonded device, not every paired
                            // device.
                            tree.setValue("networking/interfaces/bluetooth/medium/paired-devices", new Tree[] {deviceTree});
                        }
                    }
                }
            }

            reportChange(tree, ConditionFilters.Filter.NETWORK);
        }
    };

    /**
     * Fragment condition that is reported and attached as {@link Tree}.
     */
    private BroadcastReceiver systemBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            Tree tree = null;
            // Only a configuration-changed intent produces a locale value. Every other action
            // passes null, which reportChange ignores.
            if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                tree = new Tree();
                tree.setValue("system/locale", Locale.getDefault().getDisplayName());
            }
            reportChange(tree, ConditionFilters.Filter.SYSTEM);
        }
    };

    /**
     * Uses {@link FileObserver} to monitor memory status changes. This is
     * possible because Linux writes dynamic information about the system (such
     * as the current memory) to /proc system files.
     */
    private final FileObserver memoryObserver = new FileObserver("/proc/meminfo", FileObserver.MODIFY) {
        @Override
        public void onEvent(int event, String path) {
            Tree tree = new Tree();
            Map<String, String> map = Files.readMap(new File("/proc/meminfo"));

            // Missing keys give null values.
            tree.setValue("system/memory/total", map.get("MemTotal"));
            tree.setValue("system/memory/free", map.get("MemFree"));
            reportChange(tree, ConditionFilters.Filter.SYSTEM);
        }
    };

    /**
     * Fragment condition that is reported and attached as {@link Tree}.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        // Both this listener and cell location updates attach under "location" with the LOCATION
        // filter, so each is diffed against whichever wrote last.
        @Override
        public void onLocationChanged(Location location) {
            Tree tree = new Tree();
            LocationCondition condition = new LocationCondition(applicationContext, location);

            tree.attachTree("location", condition.asTree());
            reportChange(tree, ConditionFilters.Filter.LOCATION);
        }
    };

    /**
     * Fragment condition that is reported and attached as {@link Tree}.
     */
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // Starting from construction time means signal changes in the first 30 s are dropped, not
        // deferred.
        private long lastReportTime = System.currentTimeMillis();

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            Tree tree = new Tree();

            tree.setValue("telephony/carrier", serviceState.getOperatorAlphaLong());
            tree.setValue("telephony/roaming", serviceState.getRoaming());
            reportChange(tree, ConditionFilters.Filter.TELEPHONY);
        }

        @Override
        public void onCellLocationChanged(CellLocation location) {
            Tree tree = new Tree();
            LocationCondition condition = new LocationCondition(applicationContext, location);

            tree.attachTree("location", condition.asTree());
            reportChange(tree, ConditionFilters.Filter.LOCATION);
        }

        @Override
        public void onSignalStrengthChanged(int change) {
            long currentTime = System.currentTimeMillis();

            // 30 * 1000 = 30000 ms. Changes inside the window are discarded, and the next one
            // after it is sent.
            if (currentTime - this.lastReportTime >= SIGNAL_LEVEL_REPORT_INTERVAL * 1000) {
                Tree tree = new Tree();

                tree.setValue("telephony/signal-level", change);
                reportChange(tree, ConditionFilters.Filter.TELEPHONY);
                this.lastReportTime = currentTime;
            }
        }
    };

    /**
     * A null tree is ignored. The first non-null tree becomes the baseline and is sent whole.
     * Later trees are flattened and only keys that are new, or whose value differs, are sent.
     * Example: baseline {a/x: 1, a/y: 2} and new {a/x: 1, a/y: 3} send {a/y: 3}. Keys absent from
     * the new tree stay in the baseline untouched.
     */
    private void reportChange(Tree tree, ConditionFilters.Filter condition) {
        if (tree == null) {
            return;
        }

        // The first report is saved as the current state and reported whole.
        if (current == null) {
            // The first tree is kept as is, not copied, and later reports merge into it.
            current = tree;
        } else {
            Map<String, Object> currentFlat = current.toFlat();
            Map<String, Object> newFlat = tree.toFlat();

            Tree deltaTree = new Tree();
            for (Map.Entry<String, Object> entry : newFlat.entrySet()) {
                boolean changed = false;

                if (!currentFlat.containsKey(entry.getKey())) {
                    changed = true;
                } else {
                    Object current = currentFlat.get(entry.getKey());
                    // Two null values count as unchanged, and null to non-null counts as changed.
                    if (current != null) {
                        if (!current.equals(entry.getValue())) {
                            changed = true;
                        }
                    } else if (entry.getValue() != null) {
                        changed = true;
                    }
                }

                if (changed) {
                    deltaTree.setValue(entry.getKey(), entry.getValue());
                }
                // This is the field again, since the local current declared above is out of scope.
                // The baseline takes every new value, changed or not.
                current.setValue(entry.getKey(), entry.getValue());
            }

            // Only the changed values get reported.
            tree = deltaTree;
        }

        // An empty delta, or an empty first tree, sends nothing.
        if (tree.getItems().size() > 0) {
            // Report the change using given evidence type.
            client.reportConditionChange(tree.toMinifiedJSON(), condition);
        }
    }

    /**
     * Unhooks from the required hooks for the given condition filter.
     *
     * @param filter The condition filter.
     */
    public void unhook(ConditionFilters.Filter filter) {
        // Unhooking a filter that is not hooked only logs.
        if (!isHooked(filter)) {
            LibLog.w(TAG, "Attempted to unhook condition filter " +
                    filter.toString() + " when it wasn't hooked");
            return;
        }

        switch (filter) {
            case SCREEN:
                finalizeScreenWatchers();
                break;
            case POWER:
                finalizePowerWatchers();
                break;
            case LOCATION:
                finalizeLocationWatchers();
                break;
            case NETWORK:
                finalizeNetworkWatchers();
                break;
            case TELEPHONY:
                finalizeTelephonyWatchers();
                break;
            case SYSTEM:
                finalizeSystemWatchers();
                break;
        }

        // Turn the filter off.
        hooks.remove(filter);
    }

    private void finalizeScreenWatchers() {
        com.norvavo.android.util.System.unregisterReceiverSafely(applicationContext, screenBroadcastReceiver);
    }

    /**
     * All power registrations use this one receiver instance.
     */
    private void finalizePowerWatchers() {
        com.norvavo.android.util.System.unregisterReceiverSafely(applicationContext, powerAndCustomBroadcastReceiver);
    }

    private void finalizeLocationWatchers() {
        LocationManager manager =
                (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);

        manager.removeUpdates(locationListener);
    }

    private void finalizeNetworkWatchers() {
        com.norvavo.android.util.System.unregisterReceiverSafely(applicationContext, networkBroadcastReceiver);
    }

    private void finalizeTelephonyWatchers() {
        TelephonyManager manager =
                (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);

        // LISTEN_NONE stops every event type registered for this listener.
        manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    private void finalizeSystemWatchers() {
        com.norvavo.android.util.System.unregisterReceiverSafely(applicationContext, systemBroadcastReceiver);
        memoryObserver.stopWatching();
    }

    /**
     * Unhooks from all condition watchers.
     */
    public void unhookAll() {
        LibLog.v(TAG, "Unhooking all condition watcher subsystems");

        // The isHooked check skips unhook's warning for filters that were never hooked.
        for (ConditionFilters.Filter filter : ConditionFilters.Filter.values()) {
            if (isHooked(filter)) {
                unhook(filter);
            }
        }

        LibLog.d(TAG, "Unhooked all condition watcher subsystems");
    }
}
