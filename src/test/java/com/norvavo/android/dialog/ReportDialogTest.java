package com.norvavo.android.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.norvavo.android.SdkTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

public class ReportDialogTest extends SdkTestCase {

    @Test
    public void shakingOpensTheReportMenu() {
        startLoggedIn();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        SensorEvent shake = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                new float[] {30, 20, 9.8f}).setTimestamp(1).build();
        shadowOf(sensors).sendSensorEventToListeners(shake);
        await(() -> dialogOnTop(ReportDialog.class));
    }

    @Test
    public void theReportNotificationOpensTheReportMenu() throws Exception {
        startLoggedIn();
        notification(411567).contentIntent.send();
        await(() -> dialogOnTop(ReportDialog.class));
    }
}
