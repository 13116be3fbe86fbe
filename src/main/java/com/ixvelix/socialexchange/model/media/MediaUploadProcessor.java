/*
 * Prepares an image file for upload by downscaling large post and cover images into a JPEG in the
 * app cache. process reads the size through loadImage, using the GIF decoder or a bounds-only
 * BitmapFactory pass. checkIfNeedsProcessing then decides whether to scale and sets
 * isExtremeHeight. process then computes the target size, decodes with subsampling, scales,
 * compresses, and copies the EXIF orientation. Because isExtremeHeight is instance state written
 * by one step and read by later ones, calls on one instance must not overlap. On any IOException
 * the caller gets the input file back.
 */
package com.ixvelix.socialexchange.model.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Log;

import com.ixvelix.socialexchange.SocialExchangeApplication;
import com.ixvelix.socialexchange.ui.media.GifDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;

public class MediaUploadProcessor {

    /**
     * Size and format metadata for one file; inside this file the name Image means this nested
     * class, not the model Image used by Media in the same package.
     */
    static class Image {

        private @Media.MediaType String mediaType;
        private String mimeType;
        private int width;
        private int height;
        private boolean loaded;
        private boolean containsTransparency;
        private int frameCount;

        public static class Builder {

            /**
             * A builder fills one Image instance, and build returns that same instance, so later
             * builder calls would still change it.
             */
            private Image image = new Image();

            public Builder mimeType(String mimeType) {
                image.mimeType = mimeType;
                return this;
            }

            public Builder mediaType(@Media.MediaType String mediaType) {
                image.mediaType = mediaType;
                return this;
            }

            public Builder width(int width) {
                image.width = width;
                return this;
            }

            public Builder height(int height) {
                image.height = height;
                return this;
            }

            public Builder loaded(boolean loaded) {
                image.loaded = loaded;
                return this;
            }

            public Builder transparency(boolean containsTransparency) {
                image.containsTransparency = containsTransparency;
                return this;
            }

            public Builder frameCount(int count) {
                image.frameCount = count;
                return this;
            }

            public Image build() {
                return image;
            }

        }

        public @Media.MediaType String getType() {
            return mediaType;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public boolean isLoaded() {
            return loaded;
        }

        public boolean containsTransparency() {
            return containsTransparency;
        }

        public int getFrameCount() {
            return frameCount;
        }

    }

    /**
     * Set by checkIfNeedsProcessing only when it returns true, then read by process and
     * decodeRawBitmap to choose whether height or width drives the scaling.
     */
    private boolean isExtremeHeight = false;

    /**
     * Returns the original file when no processing is needed or when reading or writing fails;
     * otherwise it returns a new JPEG in the cache directory.
     */
    public File process(File file, String mimeType, @Media.MediaType String type) {
        File processedFile = file;

        try {

            Image image = loadImage(file, mimeType, type);

            if (!checkIfNeedsProcessing(image)) {
                return processedFile;
            }

            // Only the base name is kept and ".jpg" is appended, so two inputs with the same base
            // name write to the same cache file and the later one overwrites the earlier.
            String fileName = FilenameUtils.getBaseName(file.getName());
            try {
                File tempMediaFile = createTempMediaFile(fileName);
                int scaledWidth;
                int scaledHeight;
                // Extreme branch example: a 500x6000 cover gets scaledHeight 960 and scaledWidth
                // 960/6000*500 = 80.
                if (isExtremeHeight) {
                    scaledHeight = MediaTypeUtils.largestFormatHeight(image.getType());
                    scaledWidth = (int)(((float)scaledHeight / (float)image.getHeight()) * (float)image.getWidth());
                } else {
                    // Normal branch example: a 4000x3000 post gets scaledWidth 1024*1.5 = 1536 and
                    // scaledHeight 1536/4000*3000 = 1152.
                    scaledWidth = (int)(MediaTypeUtils.largestFormatWidth(image.getType()) * 1.5f);
                    scaledHeight = (int) (((float) scaledWidth / (float) image.getWidth()) * (float) image.getHeight());
                }
                // Decoding first subsamples to keep memory low; createScaledBitmap then brings the
                // result to the exact target size.
                Bitmap decodedRawBitmap = decodeRawBitmap(file, image, scaledWidth, scaledHeight);
                Bitmap scaledBitmap = createScaledBitmap(decodedRawBitmap, scaledWidth, scaledHeight);
                FileOutputStream out = new FileOutputStream(tempMediaFile);
                // Output is always JPEG at quality 75, whatever the input format.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                out.close();

                // Runs after the stream is closed, so ExifInterface opens a complete JPEG.
                handleExif(file, tempMediaFile);
                decodedRawBitmap.recycle();
                scaledBitmap.recycle();
                processedFile = tempMediaFile;

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return processedFile;
    }

    /**
     * Builds the path cache/<baseName>.jpg; the FileOutputStream in process is what creates or
     * truncates the file.
     */
    private File createTempMediaFile(String fileName) throws IOException {
        File cacheDir = SocialExchangeApplication.getInstance().getCacheDir();
        File outputFileName = new File(cacheDir, fileName + ".jpg");
        cacheDir.createNewFile();

        return outputFileName;
    }

    /**
     * Reads only metadata and never keeps pixels; a null mimeType throws NullPointerException at
     * the equals call.
     */
    private Image loadImage(File file, String mimeType, @Media.MediaType String type) throws IOException {
        Image.Builder builder = new Image.Builder();
        builder.mediaType(type);

        InputStream in = new BufferedInputStream(new FileInputStream(file));

        if (mimeType.equals("image/gif")) {

            GifDecoder decoder = new GifDecoder(true);

            // A result of 0 is treated as a successful read and marks the image as loaded.
            int result = decoder.read(in, 0);

            builder.width(decoder.getWidth())
                    .height(decoder.getHeight())
                    .mimeType(mimeType)
                    .loaded(result == 0)
                    .frameCount(decoder.getFrameCount())
                    .transparency(decoder.hasTransparency(0));

        } else {

            // only the bounds are decoded; no bitmap is allocated
            BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
            decodingOptions.inJustDecodeBounds = true;
            // When the stream cannot be decoded, BitmapFactory leaves outWidth and outHeight at
            // -1, which the loaded check below detects.
            BitmapFactory.decodeStream(in, null, decodingOptions);

            builder.width(decodingOptions.outWidth)
                    .height(decodingOptions.outHeight)
                    .mimeType(decodingOptions.outMimeType != null ? decodingOptions.outMimeType : mimeType)
                    .loaded(decodingOptions.outHeight != -1 && decodingOptions.outWidth != -1);

        }
        in.close();

        return builder.build();
    }

    /**
     * Only the decoded width is compared, even on the extreme-height path. Example: 500x6000 with
     * target 80x960 gets inSampleSize 6, which the decoder takes as 4, giving 125x1500. Since 125
     * > 80, it is then scaled to 80x960.
     */
    private Bitmap createScaledBitmap(Bitmap decodedRawBitmap,
                                      int scaledWidth, int scaledHeight) {
        Bitmap scaledBitmap = decodedRawBitmap;
        if (decodedRawBitmap.getWidth() > scaledWidth) {
            Log.d("MediaUploadProcessor", "Creating scaled bitmap.");
            scaledBitmap = Bitmap.createScaledBitmap(decodedRawBitmap, scaledWidth,
                    scaledHeight, true);
        } else {
            Log.d("MediaUploadProcessor", "No scaling was necessary. Image was sufficiently small.");
        }

        return scaledBitmap;
    }

    /**
     * inSampleSize comes from integer division, so it is floored; for 4000 wide and 1536 target it
     * is 2, giving a 2000-wide bitmap that is scaled further.
     */
    private Bitmap decodeRawBitmap(File in, Image image, int scaledWidth, int scaledHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (!isExtremeHeight) {
            options.inSampleSize = image.getWidth() / scaledWidth;
        } else {
            options.inSampleSize = image.getHeight() / scaledHeight;
        }

        // RGB_565 uses two bytes per pixel and has no alpha channel, halving memory against
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap result = null;
        try {
            Log.d("MediaUploadProcessor", "Decoding Image");
            result = BitmapFactory.decodeFile(in.getPath(), options);
        } catch (OutOfMemoryError e) {
            Log.d("MediaUploadProcessor", "Decoding Image: OOM occurred. Trying one more level of resampling.");
            options.inSampleSize = options.inSampleSize << 1;
            result = BitmapFactory.decodeFile(in.getPath(), options);
        }

        return result;
    }

    /**
     * Only the orientation tag is copied, defaulting to NORMAL when the input has none; pixels are
     * not rotated, so viewers must honour the tag.
     */
    private void handleExif(File input, File output) throws IOException {

        ExifInterface inputExif = new ExifInterface(input.getPath());
        int orientation = inputExif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        ExifInterface outputExif = new ExifInterface(output.getPath());
        outputExif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        outputExif.saveAttributes();
    }

    /**
     * Checks run in order and the first match decides. Example: a 1200x800 post passes the size
     * and minimum checks but is not extreme, because 800 is at most 1024. It is also not wider
     * than 1536, so it is left unchanged.
     */
    public boolean checkIfNeedsProcessing(Image image) {
        if (isValidMediaType(image)) {

            // unable to parse image. Do not attempt to process.
            if (!image.isLoaded() || image.getWidth() < 0 || image.getHeight() < 0) {
                return false;
            }

            // skip animated GIFs
            if (isGifImage(image) && image.getFrameCount() > 1) {
                return false;
            }

            // do not downscale GIF images with transparency
            if (isGifImage(image) && image.containsTransparency()) {
                return false;
            }

            // width/height less than 1024: do nothing to the image.
            if (image.getWidth() < 1024 && image.getHeight() < 1024) {
                return false;
            }

            // narrower than minimum width
            if (image.getWidth() < MediaTypeUtils.minimumWidth(image.getType())) {
                return false;
            }

            // shorter than minimum height
            if (image.getHeight() < MediaTypeUtils.minimumHeight(image.getType())) {
                return false;
            }

            // extremely tall or wide image
            if (image.getHeight() > MediaTypeUtils.largestFormatHeight(image.getType()) &&
                    (((float)image.getHeight()/(float)image.getWidth() > 10.00f)
                    || ((float)image.getWidth() / (float)image.getHeight() > 10.00f))) {
                isExtremeHeight = true;
                return true;
            }

            // wider than 1.5 times the largest format width
            if (image.getWidth() > 1.5f * MediaTypeUtils.largestFormatWidth(image.getType())) {
                isExtremeHeight = false;
                return true;
            }

            // Images at least 1024 on one side but within the width limit and not extreme are
            // uploaded unchanged.
            return false;

        }

        return false;

    }

    /**
     * Compares against the literals behind Media.POST and Media.COVER_PHOTO; every other type is
     * never processed, and a null type throws NullPointerException.
     */
    private boolean isValidMediaType(Image image) {
        return image.getType().equals("post") || image.getType().equals("cover");
    }

    private boolean isGifImage(Image image) {
        return image.getMimeType().equals("image/gif");
    }

}
