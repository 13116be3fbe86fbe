package com.norvavo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixvelix.socialexchange.AppTestCase;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.ReportDialog;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.logic.QaClient;
import com.norvavo.android.ui.ReportActivity;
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
    protected static final String TESTER = "tess@example.com";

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
        dropSdk();
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
    }

    /**
     * Ends the client's work, as the end of its process would: its notifications and their
     * foreground watchers go, so none of its threads reaches the next test.
     */
    private static void dropSdk() throws ReflectiveOperationException {
        if (Applause.client instanceof QaClient) {
            ((QaClient) Applause.client).finish();
        }
        Applause.started = false;
        Applause.client = null;
        Field injector = AppInjector.class.getDeclaredField("appInjector");
        injector.setAccessible(true);
        injector.set(null, null);
    }

    /** Opens the host activity, which starts the session. */
    protected HostActivity startHost() {
        return Robolectric.setupActivity(HostActivity.class);
    }

    /**
     * Opens the host as the tester TESTER who logged in before: the SDK logs them in with the
     * stored credentials, and the report notification shows once the login is handled.
     */
    protected HostActivity startLoggedIn() {
        application.addTester(TESTER, "pw", "Tess Tester");
        RuntimeEnvironment.getApplication().getSharedPreferences("auth_storage", Context.MODE_PRIVATE).edit()
                .putString("username", TESTER).putString("password", "pw").commit();
        HostActivity host = startHost();
        await(() -> notification(411567));
        return host;
    }

    /** Opens the report menu from its notification, picks a form in it and opens that form. */
    protected <T extends ReportActivity> T openReportForm(int menuButton, Class<T> form) throws Exception {
        notification(411567).contentIntent.send();
        await(() -> dialogOnTop(ReportDialog.class)).findViewById(menuButton).performClick();
        return Robolectric.buildActivity(form, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get();
    }

    /** Types the message into a report form and sends it. */
    protected static void send(ReportActivity form, String message) {
        ((EditText) form.findViewById(R.id.applause_report_message_edit)).setText(message);
        form.findViewById(R.id.applause_send_report).performClick();
    }

    /** Starts the host anew, as a new process of the application would on the same device. */
    protected HostActivity restart() throws ReflectiveOperationException {
        dropSdk();
        return startHost();
    }

    /** The notification the SDK posted under that id, or null. */
    protected static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    /** Waits for the server to receive a message whose data type (or group, for conditions) is that. */
    protected JsonObject awaitMessage(String typeOrGroup) {
        return await(() -> feedbackServer.messages().stream()
                .filter(message -> message.get("group").getAsString().equals(typeOrGroup)
                        || typeOrGroup.equals(message.getAsJsonObject("data").has("type")
                        ? message.getAsJsonObject("data").get("type").getAsString() : null))
                .findFirst().orElse(null));
    }

    /** The window on top: the SDK's dialog while one shows, else the activity's. */
    protected static View topWindow() {
        List<View> views = AppInjector.getInstance(WindowManagerWrapper.class).extractViewsFromWindow();
        return views.get(views.size() - 1);
    }

    /** The dialog of that type on top, or null while there is none. */
    protected static <T extends View> T dialogOnTop(Class<T> type) {
        View top = topWindow();
        return type.isInstance(top) ? type.cast(top) : null;
    }
}
