package com.norvavo.android.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the device is shaken, while enabled. A lock keeps it from being enabled
 * until unlocked.
 */
public class ShakeDetector implements SensorEventListener {

    /** A shake is an acceleration of at least this many times gravity. */
    static final float SHAKE_THRESHOLD = 2.5f;
    /** Shakes closer together than this count as one. */
    static final long SHAKE_INTERVAL_MS = 1000;

    public interface OnDeviceShakenListener {
        /** Returns true when the shake was acted on; later listeners are then not told. */
        boolean onDeviceShaken();
    }

    private final SensorManager sensorManager;
    private final List<OnDeviceShakenListener> listeners = new ArrayList<OnDeviceShakenListener>();
    private boolean enabled;
    private boolean locked;
    private long lastShake = -SHAKE_INTERVAL_MS;

    @Inject
    ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void addOnDeviceShakenListener(OnDeviceShakenListener listener) {
        listeners.add(listener);
    }

    public synchronized void enable() {
        if (!enabled && !locked) {
            enabled = sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
    }

    public synchronized void disable() {
        if (enabled) {
            sensorManager.unregisterListener(this);
            enabled = false;
        }
    }

    public synchronized void lock() {
        locked = true;
    }

    public synchronized void unlock() {
        locked = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double gravities = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        long now = SystemClock.uptimeMillis();
        if (gravities >= SHAKE_THRESHOLD && now - lastShake >= SHAKE_INTERVAL_MS) {
            lastShake = now;
            for (OnDeviceShakenListener listener : new ArrayList<OnDeviceShakenListener>(listeners)) {
                if (listener.onDeviceShaken()) {
                    break;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
