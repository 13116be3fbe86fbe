package com.norvavo.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.ixvelix.socialexchange.AppTestCase;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import norvavo.FeedbackServer;

/**
 * Runs a test of the feedback SDK against a new stand-in server, with an application registered
 * under API_KEY and a configuration pointed at it. The SDK's state is dropped after each test, as
 * a new process would start without it.
 */
public abstract class SdkTestCase extends AppTestCase {

    protected static final String API_KEY = "app-key";

    protected FeedbackServer feedbackServer;
    protected FeedbackServer.Application application;
    /** What the host starts its session with; a test may change it before startHost. */
    protected Configuration config;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    @Before
    public void startFeedbackServer() throws IOException {
        feedbackServer = FeedbackServer.start();
        application = feedbackServer.addApplication(API_KEY);
        Context context = RuntimeEnvironment.getApplication();
        config = new Configuration.Builder(context).withAPIKey(API_KEY).build();
        config.serverURL = feedbackServer.url();
        HostActivity.configuration = config;
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @After
    public void stopSdk() throws ReflectiveOperationException {
        feedbackServer.stop();
        Applause.started = false;
        Applause.client = null;
        Field injector = AppInjector.class.getDeclaredField("appInjector");
        injector.setAccessible(true);
        injector.set(null, null);
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
    }

    /** Opens the host activity, which starts the session. */
    protected HostActivity startHost() {
        return Robolectric.setupActivity(HostActivity.class);
    }

    /** The window on top: the SDK's dialog while one shows, else the activity's. */
    protected static View topWindow() {
        List<View> views = AppInjector.getInstance(WindowManagerWrapper.class).extractViewsFromWindow();
        return views.get(views.size() - 1);
    }
}
