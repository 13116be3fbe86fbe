/*
 * The start command's runner (README): starts the stand-in backend, opens the app in Robolectric
 * (its host here) from LauncherActivity against it, and prints what the main screen shows: the
 * visible texts of its toolbar and of each page of its pager.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvelix.socialexchange.LauncherActivity;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("socialexchange.server", server.url());
        try {
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            Intent main = null;
            for (long end = System.currentTimeMillis() + 10000; main == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                main = shadowOf(launcher).getNextStartedActivity();
            }
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== toolbar: " + texts(activity.findViewById(R.id.appbar)));
            ViewPager pager = (ViewPager) activity.findViewById(R.id.main_view_pager);
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
                shadowOf(Looper.getMainLooper()).idle();
                Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, page);
                System.out.println("== page " + page + ": " + texts(shown.getView()));
            }
        } finally {
            server.stop();
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
