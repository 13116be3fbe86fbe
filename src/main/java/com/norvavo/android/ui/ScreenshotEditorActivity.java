/*
 * Full-screen screenshot viewer and overlay editor. The intent carries the screenshot path, an
 * optional overlay path and an edit flag. In view mode it only shows the image. In edit mode an
 * OverlayLayout draws over the screenshot; going back writes the overlay to a new PNG beside the
 * screenshot and stores its path in the matching item of the shared report. Delete asks for
 * confirmation through a dialog and removes the item. The screen's orientation follows the image's
 * proportions, read from the file's bounds.
 */
package com.norvavo.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.norvavo.android.dialog.DeleteScreenshotDialog;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.Report;
import com.norvavo.android.ui.overlay.OverlayLayout;
import com.norvavo.android.ui.util.ScreenshotImageView;
import com.norvavo.android.util.Files;
import com.norvavo.android.util.ShakeDetector;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ScreenshotEditorActivity extends Activity implements View.OnClickListener {

    /**
     * Set only in edit mode; the save and delete paths that read it are wired up only in that
     * mode.
     */
    Report report;

    public static final String EDIT = "edit";
    public static final String SCREENSHOT = "screenshot";

    public static final String OVERLAY = "overlay";

    protected static void startActivity(Context context, String screenshotPath, String overlayPath,
                                        boolean isEditMode) {
        Intent intent = new Intent(context, ActivityWrapper.getScreenshotEditorActivityClass(context));
        intent.putExtra(SCREENSHOT, screenshotPath);
        intent.putExtra(OVERLAY, overlayPath);
        // True opens the overlay editor; false shows the screenshot read-only.
        intent.putExtra(EDIT, isEditMode);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The class name is filled in with String.format, and the message is logged and shown
            // as a toast.
            String message = String.format("Activity %s not found in AndroidManifest.xml - did you " +
                            "forget to add it?", ScreenshotEditorActivity.class.getSimpleName());
            LibLog.d("Applause", message);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    OverlayLayout overlayLayout;

    String screenshotPath;

    String overlayPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        screenshotPath = getIntent().getStringExtra(SCREENSHOT);
        overlayPath = getIntent().getStringExtra(OVERLAY);

        // A missing EDIT extra counts as edit mode.
        if (!getIntent().getBooleanExtra(EDIT, true)) {
            ScreenshotImageView image = new ScreenshotImageView(this);
            image.loadBitmap(screenshotPath);
            setContentView(image);
        } else {
            overlayLayout = new OverlayLayout(this);
            setContentView(overlayLayout.getContentView());
            overlayLayout.setBitmaps(overlayPath, screenshotPath);
            report = AppInjector.getInstance(Report.class);
            overlayLayout.saveOverlay.setOnClickListener(this);
            overlayLayout.deleteButton.setOnClickListener(this);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(screenshotPath, options);
        int imHeight = options.outHeight;
        int imWidth = options.outWidth;
        // A 720x1280 screenshot gives portrait; a 1280x720 or a square one gives landscape.
        if (imWidth < imHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the overlay is then saved in edit mode only, since
        // overlayLayout is null in view mode.
        super.onBackPressed();
        if (getIntent().getBooleanExtra(EDIT, true)) {
            saveOverlay();
        }
    }

    /**
     * Save overlay to disk.
     */
    public void saveOverlay() {
        Bitmap overlay = overlayLayout.getOverlayBitmap();
        // The overlay is written to the screenshot's folder under a random name, so each save
        // makes a new file.
        String screenshotDir = new File(screenshotPath).getParent();
        String overlayPath =
                new File(screenshotDir, Files.getRandomName("native_screen_overlay_", ".png"))
                        .getAbsolutePath();
        saveBitmap(overlay, new File(overlayPath));
        Report.ReportItem reportItem = new Report.ReportItem();
        reportItem.screenshotPath = screenshotPath;
        // The item is taken out and put back at the same index, so the order of thumbnails stays
        // the same; with items a, b, c and b edited, index is 1 and the new b goes back at 1. The
        // screenshot must still be in the report, since an index of -1 makes add throw.
        int index = report.reportItems.indexOf(reportItem);
        report.reportItems.remove(reportItem);
        reportItem.overlayPath = overlayPath;
        report.reportItems.add(index, reportItem);
    }

    private void saveBitmap(Bitmap bitmap, File file) {
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            /* Overlay is not written when the file can't be opened */
        } finally {
            // The stream is flushed and closed only if it was opened; an IOException while closing
            // is dropped.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    /* Ignored */
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (overlayLayout.deleteButton == v) {
            // Dialog id 0 is the delete confirmation built in onCreateDialog.
            showDialog(0, new Bundle());
        } else if (overlayLayout.saveOverlay == v) {
            // Save takes the same path as the back key, so the overlay is written and the screen
            // finishes.
            onBackPressed();
        }
    }

    void deleteScreenshot() {
        // A probe item with only the path set is used to remove the matching report item, and then
        // the editor closes.
        Report.ReportItem deleteItem = new Report.ReportItem();
        deleteItem.screenshotPath = screenshotPath;
        report.reportItems.remove(deleteItem);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Turns off shake capture while the editor is visible.
        AppInjector.getInstance(ShakeDetector.class).disable();
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        final DeleteScreenshotDialog deleteScreenshotDialog = new DeleteScreenshotDialog(this);
        deleteScreenshotDialog.setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteScreenshot();
                deleteScreenshotDialog.dismiss();
            }
        });
        return deleteScreenshotDialog;
    }
}
