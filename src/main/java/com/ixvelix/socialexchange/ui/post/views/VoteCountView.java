/*
 * Draws a vote count, optionally with a label, as centred text on a filled rounded rectangle whose
 * colours change when highlighted. init reads sizes, label and colour resource ids from XML
 * attributes and prepares the two paints. onMeasure widens the shape for text longer than one
 * character, and onDraw fills the area and centres the text. setCount and setLabel only store
 * values, so new text appears at the next measure or draw pass.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ixvelix.socialexchange.R;

public class VoteCountView extends View {
    private Paint circlePaint;
    private Paint textPaint;

    private float textSize;
    private int count;
    private boolean highlighted;

    private int cornerRadius;
    private int circleHeight;
    private String label;
    private int circleColor;
    private int highlightedCircleColor;
    private int textColor;
    private int highlightedTextColor;
    private boolean textAfterCount;

    public VoteCountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public VoteCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.VoteCountView);
            try {
                // circleHeight is required, and textSize must be set and smaller than it. A height
                // of 24 px with a 24 px text size throws.
                circleHeight = attributes.getDimensionPixelSize(3, 0);
                if (circleHeight == 0)
                    throw new IllegalStateException("You must specify a circleHeight");

                textSize = attributes.getDimensionPixelSize(1, 0);
                if (textSize == 0)
                    throw new IllegalStateException("You must specify a textSize");
                else if (textSize >= circleHeight)
                    throw new IllegalStateException("Text size must be smaller than circleHeight");
                // The default radius is half the height, so a 24 px height gives 12 px radius and
                // rounded ends.
                cornerRadius = attributes.getDimensionPixelSize(4, circleHeight / 2);
                this.label = attributes.getString(0);
                this.textAfterCount = attributes.getBoolean(2, false);

                // These are resource ids, resolved to colours in applyColors and setHighlighted.
                textColor = attributes.getResourceId(5, R.color.white);
                highlightedTextColor = attributes.getResourceId(6, R.color.white);
                circleColor = attributes.getResourceId(7, R.color.arrow_inactive);
                highlightedCircleColor = attributes.getResourceId(8, R.color.arrow_up_active);
            } finally {
                // Recycling in finally also runs when a size check throws.
                attributes.recycle();
            }
        }

        this.circlePaint = new Paint();
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setAntiAlias(true);

        // textPaint is built after the attributes are read because it takes textSize.
        this.textPaint = new Paint();
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        this.applyColors();
    }

    private void applyColors() {
        circlePaint.setColor(getResources().getColor(circleColor));
        textPaint.setColor(getResources().getColor(textColor));
    }

    /**
     * The measure specs are ignored. The width is circleHeight plus the text's bound width when
     * the text has more than one character: a height of 24 gives 24x24 for 7, and 38x24 for 12 if
     * its text is 14 px wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String text = getDisplayText();

        Rect textRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textRect);

        int width = circleHeight;
        if (text.length() > 1)  // it's more than a single digit
            width += textRect.width();

        setMeasuredDimension(width, circleHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The same radius is used on both axes.
        float rx = cornerRadius;        //radius on the x

        float w = canvas.getWidth();
        float h = canvas.getHeight();

        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.right = w;
        rect.bottom = h;

        canvas.drawRoundRect(rect, rx, rx, circlePaint);

        // Ascent is negative and descent positive, so their mean offsets the baseline to centre
        // the glyph box. With h 24, ascent -10 and descent 3, the baseline is 12 + 3.5 = 15.5.
        float textBaselineFromTop = (h / 2) - ((textPaint.descent() + textPaint.ascent()) / 2) ;
        canvas.drawText(getDisplayText(), w / 2, textBaselineFromTop, textPaint);
    }

    /**
     * Highlighting sets the highlight colours directly, and clearing it restores the normal ones
     * through applyColors. Only a redraw is requested.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;

        if (this.highlighted) {
            this.circlePaint.setColor(getResources().getColor(highlightedCircleColor));
            this.textPaint.setColor((getResources().getColor(highlightedTextColor)));
        } else {
            applyColors();
        }

        this.invalidate();
    }

    /**
     * With label votes and count 5 this gives 5  votes, or votes  5 when textAfterCount is set. A
     * count of 0 without textAfterCount gives votes padded by four spaces on each side.
     */
    private String getDisplayText() {
        if (label != null)
            return textAfterCount ? label + "  " + String.valueOf(count) : count == 0 ? "    " + label + "    " : String.valueOf(count) + "  " + label;
        else
            return String.valueOf(count);
    }

    public boolean isHighlighted() { return this.highlighted; }

    /**
     * Changing the typeface neither remeasures nor redraws.
     */
    public void setPaintTypeface(Typeface typeface) { textPaint.setTypeface(typeface); };

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }

    public void setLabel(String label) { this.label = label; }
}
