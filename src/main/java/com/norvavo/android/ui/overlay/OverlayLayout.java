package com.norvavo.android.ui.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvavo.android.R;

/**
 * A screenshot to draw on with a finger, with buttons to save the drawing and to delete the
 * screenshot. The drawing is kept apart from the screenshot, in an overlay of the same size.
 */
public class OverlayLayout {
    public View saveOverlay;
    public View deleteButton;

    private final FrameLayout contentView;
    private final DrawingView drawingView;

    public OverlayLayout(Activity activity) {
        contentView = new FrameLayout(activity);
        drawingView = new DrawingView(activity);
        contentView.addView(drawingView);
        LinearLayout buttons = new LinearLayout(activity);
        saveOverlay = addButton(buttons, R.string.applause_overlay_save);
        deleteButton = addButton(buttons, R.string.applause_overlay_delete);
        contentView.addView(buttons, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private static View addButton(LinearLayout buttons, int textRes) {
        Button button = new Button(buttons.getContext());
        button.setText(textRes);
        buttons.addView(button);
        return button;
    }

    public View getContentView() {
        return contentView;
    }

    /** Shows the screenshot with the overlay drawn before, if there is one, to go on from. */
    public void setBitmaps(String overlayPath, String screenshotPath) {
        Bitmap screenshot = BitmapFactory.decodeFile(screenshotPath);
        Bitmap overlay = overlayPath == null ? null : BitmapFactory.decodeFile(overlayPath);
        drawingView.screenshot = screenshot;
        drawingView.overlay = overlay == null
                ? Bitmap.createBitmap(screenshot.getWidth(), screenshot.getHeight(), Bitmap.Config.ARGB_8888)
                : overlay.copy(Bitmap.Config.ARGB_8888, true);
        drawingView.overlayCanvas = new Canvas(drawingView.overlay);
        drawingView.invalidate();
    }

    public Bitmap getOverlayBitmap() {
        return drawingView.overlay;
    }

    /**
     * Draws the screenshot and the overlay fitted to the view, and strokes in red on the overlay
     * where the finger moves.
     */
    static class DrawingView extends View {
        Bitmap screenshot;
        Bitmap overlay;
        Canvas overlayCanvas;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Matrix toView = new Matrix();
        final Matrix toBitmap = new Matrix();
        final float[] last = new float[2];

        DrawingView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(8);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (screenshot != null) {
                toView.setRectToRect(new RectF(0, 0, screenshot.getWidth(), screenshot.getHeight()),
                        new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
                toView.invert(toBitmap);
                canvas.drawBitmap(screenshot, toView, null);
                canvas.drawBitmap(overlay, toView, null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] point = {event.getX(), event.getY()};
            toBitmap.mapPoints(point);
            if (event.getAction() != MotionEvent.ACTION_DOWN && overlayCanvas != null) {
                overlayCanvas.drawLine(last[0], last[1], point[0], point[1], paint);
                invalidate();
            }
            last[0] = point[0];
            last[1] = point[1];
            return true;
        }
    }
}
