/*
 * Represents one media item parsed from JSON by Gson and passed between Android components as a
 * Parcelable. Every URL or image getter except getOriginal works the same way. It asks
 * MediaUrlFetcherFactory for a fetcher bound to mediaCollection and a type constant, and reads the
 * screen's densityDpi from the Context. getImageForDeviceDensity then calls the fetcher method for
 * that density. writeToParcel and the private Parcel constructor must handle the fields in the
 * same order.
 */
package com.ixvelix.socialexchange.model.media;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.google.gson.annotations.SerializedName;
import com.ixvelix.socialexchange.model.media.urlfetchers.MediaUrlFetcher;
import com.ixvelix.socialexchange.model.media.urlfetchers.MediaUrlFetcherFactory;

public class Media implements Parcelable {

    private static final String TAG = Media.class.getSimpleName();

    /**
     * Marker annotation for values meant to be one of the type constants below; it declares no
     * members, target or retention, so it only labels them.
     */
    public static @interface MediaType {};


    /**
     * MediaUploadProcessor compares types against the literals "post" and "cover", so POST and
     * COVER_PHOTO must keep these values for uploads to be downscaled.
     */
    public static final String AVATAR = "avatar";
    public static final String AVATAR_TILE = "avatar_tile";
    public static final String COVER_PHOTO = "cover";
    public static final String COVER_PHOTO_TILE = "cover_photo_tile";
    public static final String LOGO = "logo";
    public static final String ICON = "icon";
    public static final String POST = "post";



    /**
     * Fields are package-private and filled by Gson; created_at and updated_at stay raw strings
     * and are never parsed into dates here.
     */
    String id;
    String type;
    @SerializedName("media_collection")
    MediaCollection mediaCollection;
    @SerializedName("created_at")
    String createdAt;
    @SerializedName("updated_at")
    String updatedAt;
    String src;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @MediaType
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MediaCollection getMediaCollection() {
        return mediaCollection;
    }

    public void setMediaCollection(MediaCollection mediaCollection) {
        this.mediaCollection = mediaCollection;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * No-argument constructor for empty instances; Gson uses it when it deserializes a Media.
     */
    public Media() {

    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly; changing one side without the
        // other shifts every later field read back.
        dest.writeString(id);
        dest.writeString(type);
        // The collection is nested as its own Parcelable; a null collection is written as a null
        // marker and read back as null.
        dest.writeParcelable(mediaCollection, 0);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(src);
    }

    /**
     * Generic form of the named getters below; any type string the factory accepts can be passed,
     * and null comes back when the fetcher has no image for this density.
     */
    public String getMediaUrl(Context context, @MediaType String mediaType) {
        MediaUrlFetcher mediaUrlFetcher = MediaUrlFetcherFactory.mediaUrlFetcherForMediaType(mediaCollection, mediaType);
        return getMediaUrlForDeviceDensity(getDisplayDensity(context), mediaUrlFetcher);
    }
    public String getAvatarTile(Context context) {
        MediaUrlFetcher mediaUrlFetcher = MediaUrlFetcherFactory.mediaUrlFetcherForMediaType(mediaCollection, AVATAR_TILE);
        return getMediaUrlForDeviceDensity(getDisplayDensity(context), mediaUrlFetcher);
    }
    public String getAvatar(Context context) {
        MediaUrlFetcher mediaUrlFetcher = MediaUrlFetcherFactory.mediaUrlFetcherForMediaType(mediaCollection, AVATAR);
        return getMediaUrlForDeviceDensity(getDisplayDensity(context), mediaUrlFetcher);
    }
    public String getPostMedia(Context context) {
        MediaUrlFetcher mediaUrlFetcher = MediaUrlFetcherFactory.mediaUrlFetcherForMediaType(mediaCollection, POST);
        return getMediaUrlForDeviceDensity(getDisplayDensity(context), mediaUrlFetcher);
    }
    public String getCoverPhotoTile(Context context) {
        MediaUrlFetcher mediaUrlFetcher = MediaUrlFetcherFactory.mediaUrlFetcherForMediaType(mediaCollection, COVER_PHOTO_TILE);
        return getMediaUrlForDeviceDensity(getDisplayDensity(context), mediaUrlFetcher);
    }
    public String getCover(Context context) {
        MediaUrlFetcher mediaUrlFetcher = MediaUrlFetcherFactory.mediaUrlFetcherForMediaType(mediaCollection, COVER_PHOTO);
        return getMediaUrlForDeviceDensity(getDisplayDensity(context), mediaUrlFetcher);
    }
    /**
     * Passes LOGO rather than ICON, so this returns the same URL as getLogo.
     */
    public String getIcon(Context context) {
        MediaUrlFetcher mediaUrlFetcher = MediaUrlFetcherFactory.mediaUrlFetcherForMediaType(mediaCollection, LOGO);
        return getMediaUrlForDeviceDensity(getDisplayDensity(context), mediaUrlFetcher);
    }
    public String getLogo(Context context) {
        MediaUrlFetcher mediaUrlFetcher = MediaUrlFetcherFactory.mediaUrlFetcherForMediaType(mediaCollection, LOGO);
        return getMediaUrlForDeviceDensity(getDisplayDensity(context), mediaUrlFetcher);
    }

    /**
     * Same density lookup as getMediaUrl, but returns the whole Image instead of only its
     * location.
     */
    public Image getMediaImage(Context context, @MediaType String mediaType) {
        MediaUrlFetcher mediaUrlFetcher = MediaUrlFetcherFactory.mediaUrlFetcherForMediaType(mediaCollection, mediaType);
        return getImageForDeviceDensity(getDisplayDensity(context), mediaUrlFetcher);
    }

    /**
     * Skips the fetcher and density lookup entirely and ignores context; mediaCollection and its
     * original image must both be non-null or this throws NullPointerException.
     */
    public String getOriginal(Context context) {
        return mediaCollection.getOriginalUrl();

    }


    /**
     * A missing image for the density gives null instead of an exception.
     */
    private String getMediaUrlForDeviceDensity(int displayDensity, MediaUrlFetcher mediaUrlFetcher) {
        Image image = getImageForDeviceDensity(displayDensity, mediaUrlFetcher);

        return image == null ? null : image.getLocation();
    }

    /**
     * Maps Android density buckets to fetcher methods: 120 dpi goes to LDPI and 320 to XHDPI. 400
     * and 480 share XXHDPI, and 560 and 640 share XXXHDPI. Any value not listed, such as 280 or
     * 420, falls to the default and gets the XXXHDPI image, the largest variant.
     */
    private Image getImageForDeviceDensity(int displayDensity, MediaUrlFetcher mediaUrlFetcher) {
        Image image = null;
        switch (displayDensity) {
            case DisplayMetrics.DENSITY_LOW:
                image = mediaUrlFetcher.getImageForLDPIDevice();
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                image = mediaUrlFetcher.getImageForMDPIDevice();
                break;
            case DisplayMetrics.DENSITY_HIGH:
                image = mediaUrlFetcher.getImageForHDPIDevice();
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                image = mediaUrlFetcher.getImageForXHDPIDevice();
                break;
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_XXHIGH:
                image = mediaUrlFetcher.getImageForXXHDPIDevice();
                break;
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH:
                image = mediaUrlFetcher.getImageForXXXHDPIDevice();
                break;
            default:
                image = mediaUrlFetcher.getImageForXXXHDPIDevice();
                break;
        }
        return image;
    }

    /**
     * densityDpi is the screen's density in dots per inch, as reported by the Context's current
     * resources.
     */
    private int getDisplayDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int displayDensity = metrics.densityDpi;

        return displayDensity;
    }


    /**
     * Reads fields in the exact order writeToParcel wrote them; MediaCollection's class loader is
     * needed to rebuild the nested Parcelable.
     */
    private Media(Parcel in) {
        id = in.readString();
        type = in.readString();
        mediaCollection = in.readParcelable(MediaCollection.class.getClassLoader());
        createdAt = in.readString();
        updatedAt = in.readString();
        src = in.readString();
    }


    /**
     * Parcelable requires this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        public Media createFromParcel(Parcel in) {
            return new Media(in); }
        public Media[] newArray(int size) {
            return new Media[size]; }
    };

}
