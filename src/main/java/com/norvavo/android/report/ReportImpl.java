package com.norvavo.android.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.Report;
import com.norvavo.android.ui.FeedbackActivity;
import com.norvavo.android.ui.ProblemActivity;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.monitor.WindowManagerWrapper;

import com.google.inject.Inject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Captures the top window into a PNG, adds it to the report and opens the form. With no window to
 * capture no form opens.
 */
public class ReportImpl implements ReportInterface {
    private static final String TAG = ReportImpl.class.getSimpleName();

    @Inject
    Context context;
    @Inject
    Report report;
    @Inject
    WindowManagerWrapper windowManagerWrapper;

    @Override
    public void reportBug() {
        if (takeScreenshot()) {
            ProblemActivity.start(context);
        }
    }

    @Override
    public void reportFeedback() {
        if (takeScreenshot()) {
            FeedbackActivity.start(context);
        }
    }

    /**
     * Draws the top window into "native_screen_<random>.png" in the files directory and adds it
     * to the report as a new item.
     */
    boolean takeScreenshot() {
        List<View> views = windowManagerWrapper.extractViewsFromWindow();
        if (views.isEmpty()) {
            LibLog.w(TAG, "No window to capture");
            return false;
        }
        View top = views.get(views.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        File file = new File(context.getFilesDir(), Files.getRandomName("native_screen_", ".png"));
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LibLog.e(TAG, "Could not write screenshot " + file);
            return false;
        } finally {
            bitmap.recycle();
        }
        Report.ReportItem item = new Report.ReportItem();
        item.screenshotPath = file.getAbsolutePath();
        report.add(item);
        report.broadcast(item.screenshotPath);
        return true;
    }
}
