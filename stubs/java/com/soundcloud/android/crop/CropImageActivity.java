/*
 * Stand-in for the crop screen of the fork of android-crop that CustomImageCropActivity extends:
 * no registry serves the fork, and android-crop 1.0.1's own CropImageActivity keeps these members
 * private. Written from its one caller, with the members it calls. It shows the image the intent's
 * data names in a CropImageView with android-crop's crop rectangle on it (of the aspect Crop's
 * extras ask for), and saves the part inside it as a JPEG to the intent's output uri, answering as
 * android-crop does (Crop.getOutput).
 */
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    /** The crop rectangle, once c() has put it on the image. */
    protected Box b;
    /** The narrowest crop, in pixels of the image, that b.c() lets through. */
    protected int c;

    private boolean ownLayout;
    private CropImageView imageView;
    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ownLayout) {
            a(new CropImageView(this));
            setContentView(imageView);
            c();
        }
    }

    /** Whether the subclass sets its own layout and hands its CropImageView to a(CropImageView). */
    protected void a(boolean ownLayout) {
        this.ownLayout = ownLayout;
    }

    protected void a(CropImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Shows the image and puts the crop rectangle on it: the largest one of the asked aspect
     * (the whole image when none is asked), centred. An image that can't be read ends the screen.
     */
    protected void c() {
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            setResult(Crop.RESULT_ERROR);
            finish();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int aspectX = getIntent().getIntExtra("aspect_x", 0);
        int aspectY = getIntent().getIntExtra("aspect_y", 0);
        float cropWidth = width;
        float cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            cropWidth = Math.min(width, height * aspectX / (float) aspectY);
            cropHeight = cropWidth * aspectY / aspectX;
        }
        imageView.setImageBitmapResetBase(bitmap, true);
        b = new Box(imageView);
        b.setup(imageView.getUnrotatedMatrix(), new Rect(0, 0, width, height),
                new RectF((width - cropWidth) / 2, (height - cropHeight) / 2, (width + cropWidth) / 2, (height + cropHeight) / 2),
                aspectX > 0 && aspectY > 0);
        b.setFocus(true);
        imageView.add(b);
    }

    /** Saves the part of the image inside the crop rectangle and ends the screen with it. */
    protected void d() {
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Rect crop = b.getScaledCropRect(1);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height()).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(Crop.RESULT_ERROR, new Intent().putExtra("error", e));
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        finish();
    }

    /** android-crop's crop rectangle, which also tells whether it is too narrow to save. */
    public class Box extends HighlightView {

        Box(View view) {
            super(view);
        }

        /** Whether the crop is narrower than the narrowest allowed (c pixels). */
        public boolean c() {
            return getScaledCropRect(1).width() < CropImageActivity.this.c;
        }
    }
}
