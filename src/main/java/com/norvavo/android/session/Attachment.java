/*
 * Pairs a screenshot file with an optional overlay file and manages both on disk. It can delete
 * them, move them into a directory under matching names, rebuild the pair from a screenshot's
 * name, and flatten the overlay onto the screenshot. Names written by createNameForFile follow
 * prefix_index_random plus the file's extension. createFromScreenshotFile reads that same pattern
 * back by swapping the screenshot prefix for the overlay prefix. mergeOverlay decodes both images,
 * draws the overlay onto a copy of the screenshot and writes the result over the screenshot file.
 */
package com.norvavo.android.session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.Files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Represents an attached screenshot and an optional overlay. Overlay is null if there is none.
 */
public class Attachment {
    private static final String TAG = Attachment.class.getSimpleName();

    private File screenshot;
    private File overlay;

    private Attachment() {
    }

    public Attachment(File screenshot, File overlay) {
        this.screenshot = screenshot;
        this.overlay = overlay;
    }

    public File getScreenshot() {
        return screenshot;
    }

    public File getOverlay() {
        return overlay;
    }

    /**
     * Tries both deletions even if the first fails. A null file counts as deleted, so the result
     * is false only when an existing file could not be removed.
     */
    public boolean delete() {
        boolean firstSuccess = true;
        boolean secondSuccess = true;
        if (screenshot != null) {
            firstSuccess = screenshot.delete();
        }
        if (overlay != null) {
            secondSuccess = overlay.delete();
        }
        return firstSuccess && secondSuccess;
    }

    public boolean hasOverlay() {
        return overlay != null;
    }

    @Override
    public String toString() {
        return "Attachment{screenshot=" + screenshot + ", overlay=" + overlay + "}";
    }

    /**
     * For example, prefix "screenshot", index 3 and random "ab12" give "screenshot_3_ab12"
     * followed by whatever Files.getExtension returns for the original name. The random part must
     * contain no underscore, or createFromScreenshotFile will not split the name into exactly
     * three parts.
     */
    public static String createNameForFile(File file, String prefix, int index, String random) {
        return prefix + "_" + index + "_" + random + Files.getExtension(file.getName());
    }

    /**
     * Both files get the same index and random part, which is what lets createFromScreenshotFile
     * find the overlay next to the screenshot later. The fields are not updated, so they still
     * hold the old paths after the move.
     */
    public void moveToDirectory(File outputDirectory, int index, String random) {
        moveFile(screenshot, outputDirectory, "screenshot", index, random);
        moveFile(overlay, outputDirectory, "overlay", index, random);
    }

    private void moveFile(File file, File outputDirectory, String prefix, int index, String random) {
        if (file != null) {
            String newName = createNameForFile(file, prefix, index, random);
            File target = new File(outputDirectory, newName);

            // Each failure case is only logged and leaves the source file where it was; an
            // existing target is never overwritten.
            if (!file.exists()) {
                LibLog.e(TAG, "File " + file + " does not exist");
            } else if (target.exists()) {
                LibLog.e(TAG, "File " + target + " already exists");
            } else {
                if (!file.renameTo(target)) {
                    LibLog.e(TAG, "Failed to move attachment file from " + file + " to " + target.getAbsolutePath());
                }
            }
        }
    }

    public static Attachment createFromScreenshotFile(File file) {
        Attachment attachment = new Attachment();

        if (file.isDirectory()) {
            LibLog.d(TAG, "File " + file + " is a directory");
        } else {
            // A name like "screenshot_3_ab12.png" splits into "screenshot", "3" and "ab12.png",
            // which gives the overlay name "overlay_3_ab12.png" in the same folder. Invalid names
            // return an attachment whose fields are both null, so hasScreenshot is false.
            String[] split = file.getName().split("_");
            if (split.length != 3) {
                LibLog.d(TAG, "Not valid file name " + file.getName());
            } else if (!split[0].equals("screenshot")) {
                LibLog.d(TAG, "File " + file + " is not a screenshot");
            } else {
                String overlayFileName = "overlay_" + split[1] + "_" + split[2];
                File overlayFile = new File(file.getParentFile(), overlayFileName);

                if (!overlayFile.exists() || !overlayFile.isFile()) {
                    overlayFile = null;
                }

                attachment = new Attachment(file, overlayFile);
                LibLog.d(TAG, "From " + file + " got " + attachment);
            }
        }

        return attachment;
    }

    /**
     * Merges overlay over the screenshot and overwrites the screenshot.
     *
     * @return true on success
     */
    public boolean mergeOverlay() {
        if (!hasOverlay()) {
            return false;
        }
        Bitmap merged = mergeBitmaps();
        if (merged == null) {
            return false;
        }
        return writeBitmap(merged, getScreenshot());
    }

    private Bitmap mergeBitmaps() {
        Bitmap bmp1 = BitmapFactory.decodeFile(screenshot.getAbsolutePath());
        if (bmp1 == null) {
            LibLog.e(TAG, "Failed to decode screenshot " + screenshot);
            return null;
        }
        // Decoded bitmaps are normally immutable and a Canvas needs a mutable one, so the
        // screenshot is copied before drawing.
        Bitmap bmp2 = bmp1.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap bmp3 = BitmapFactory.decodeFile(overlay.getAbsolutePath());
        if (bmp3 == null) {
            LibLog.e(TAG, "Failed to decode overlay " + overlay);
            bmp1.recycle();
            bmp2.recycle();
            return null;
        }

        Canvas canvas = new Canvas(bmp2);
        // The overlay is drawn at the top-left corner at its own size, without scaling.
        canvas.drawBitmap(bmp3, 0f, 0f, new Paint());

        bmp1.recycle();
        bmp3.recycle();

        return bmp2;
    }

    private boolean writeBitmap(Bitmap bitmap, File output) {
        FileOutputStream out = null;

        boolean success = false;
        try {
            out = new FileOutputStream(output);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return success;
    }

    public boolean hasScreenshot() {
        return screenshot != null;
    }
}
