/*
 * Gives pixel size limits per media type, which MediaUploadProcessor uses to decide whether and
 * how far to downscale an upload. Only POST and COVER_PHOTO have limits; any other type string
 * gets 0 from every method.
 */
package com.ixvelix.socialexchange.model.media;

public class MediaTypeUtils {

    public static int minimumWidth(@Media.MediaType String mediaType) {
        int width = 0;
        // A switch on a String throws NullPointerException when mediaType is null; the COVER_PHOTO
        // case has no break, but it is last, so nothing falls through.
        switch (mediaType) {
            case Media.POST:
                width = 64;
                break;
            case Media.COVER_PHOTO:
                width = 480;
        }
        return width;
    }

    public static int minimumHeight(@Media.MediaType String mediaType) {
        int width = 0;
        switch (mediaType) {
            case Media.POST:
                width = 64;
                break;
            case Media.COVER_PHOTO:
                width = 480;
        }
        return width;
    }

    /**
     * A post's 1024 is multiplied by 1.5 in MediaUploadProcessor, so wide posts are scaled to 1536
     * pixels across.
     */
    public static int largestFormatWidth(@Media.MediaType String mediaType) {
        int width = 0;
        switch (mediaType) {
            case Media.POST:
                width = 1024;
                break;
            case Media.COVER_PHOTO:
                width = 1280;
        }
        return width;
    }

    /**
     * The local is named width but holds a height; covers are capped at 960 here against a width
     * of 1280.
     */
    public static int largestFormatHeight(@Media.MediaType String mediaType) {
        int width = 0;
        switch (mediaType) {
            case Media.POST:
                width = 1024;
                break;
            case Media.COVER_PHOTO:
                width = 960;
        }

        return width;
    }
}
