package com.ixvelix.socialexchange.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixvelix.socialexchange.ui.composer.ImageWrapper;

import java.io.File;
import java.net.URLConnection;

/**
 * Resolves picked or shared images to files on the device.
 */
public class FileUtil {

    public static File getFile(Context context, Uri uri) {
        String path = getPathFromUri(context, uri);
        return path != null ? new File(path) : null;
    }

    /**
     * Wraps the image with its file name and byte size, or returns null when the uri has no file
     * behind it.
     */
    public static ImageWrapper getImageWrapper(Context context, Uri uri) {
        File file = getFile(context, uri);
        if (file == null) {
            return null;
        }
        return new ImageWrapper(uri, file.getName(), file.length());
    }

    /**
     * Guessed from the file name's extension, e.g. "a.jpg" gives "image/jpeg"; null when unknown.
     */
    public static String getMimeType(File file) {
        return URLConnection.guessContentTypeFromName(file.getName());
    }

    /**
     * A file uri gives its path; a content uri gives the file path the media store records for it
     * (null when it records none).
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }

        String path = null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
