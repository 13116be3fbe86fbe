/*
 * Holds one image picked for a post (content uri, file name, size and an optional caption) and
 * carries it through a Parcel between Android components. The two-value writer and the private
 * Parcel constructor must keep the same field order. getPath resolves a filesystem path through
 * FileUtil and also overwrites the stored file name.
 */
package com.ixvelix.socialexchange.ui.composer;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixvelix.socialexchange.util.FileUtil;

public class ImageWrapper implements Parcelable {

    private Uri     uri;
    private String  fileName;
    private long    size;
    private String  caption;

    public ImageWrapper(Uri uri, String fileName, long size) {
        this.uri = uri;
        this.fileName = fileName;
        this.size = size;
    }

    /**
     * Leaves every field null or zero until the setters run.
     */
    public ImageWrapper() {}

    // Resolves the file path of the uri and takes its last segment as the file name
    public final String getPath(Context context) {
        String absoluteFilePath = FileUtil.getPathFromUri(context, uri);
        String[] split = absoluteFilePath.split("/");
        // For example "/storage/DCIM/a.jpg" splits to ["", "storage", "DCIM", "a.jpg"], so "a.jpg"
        // replaces any earlier name.
        fileName = split[split.length - 1];
        return absoluteFilePath;
    }

    public final long getSize() {
        return size;
    }

    public final Uri getUri() {
        return uri;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here (uri, file name, size, caption) must match the reads in the Parcel
        // constructor, or fields come back shifted.
        out.writeParcelable(uri, 0);
        out.writeString(fileName);
        out.writeLong(size);
        out.writeString(caption);
    }

    /**
     * Android finds this factory by the exact field name CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<ImageWrapper> CREATOR
            = new Parcelable.Creator<ImageWrapper>() {
        @Override
        public ImageWrapper createFromParcel(Parcel in) {
            return new ImageWrapper(in);
        }

        @Override
        public ImageWrapper[] newArray(int size) {
            return new ImageWrapper[size];
        }
    };

    private ImageWrapper(Parcel in) {
        // The Uri class loader lets the framework rebuild the concrete Uri subclass.
        uri = in.readParcelable(Uri.class.getClassLoader());
        fileName = in.readString();
        size = in.readLong();
        caption = in.readString();
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }
}
