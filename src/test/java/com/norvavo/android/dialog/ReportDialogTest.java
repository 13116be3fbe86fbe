package com.norvavo.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.norvavo.android.HostActivity;
import com.norvavo.android.SdkTestCase;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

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
    public void theReportNotificationOpensOneReportMenuAfterTheAppReturnsToTheForeground() throws Exception {
        HostActivity host = startLoggedIn();
        // The tester leaves the host's screen and comes back; the SDK hears of it 500 ms later.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(host);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(host);
        Thread.sleep(1000);
        notification(411567).contentIntent.send();
        await(() -> dialogOnTop(ReportDialog.class));
        assertEquals(1, AppInjector.getInstance(WindowManagerWrapper.class).extractViewsFromWindow().stream()
                .filter(ReportDialog.class::isInstance).count());
    }
}
