/*
 * Arranges one or more image views in a grid whose shape follows the child count. One image is
 * sized from its own dimensions, two sit side by side, three form two stacked left cells beside a
 * tall right cell, four form two rows of two, and five form two over three. setImages builds the
 * children, reusing pooled ImageViews and letting a listener fill each one; above five images it
 * stops at four cells, the last overlaid with a count of the rest. onMeasure reads the Image given
 * to setImage, so that call must come first. onLayout places the measured children by their
 * margins, which is why every direct child carries MarginLayoutParams.
 */
package com.ixvelix.socialexchange.ui.post.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.media.Image;
import com.ixvelix.socialexchange.ui.media.CustomMultiImagePresenter;

import java.util.ArrayList;
import java.util.List;

public class MultiImageView extends ViewGroup {

    /**
     * Gap between cells: 2dp converted to pixels in init.
     */
    private int spacing = 0;
    /**
     * Pool filled by recycleViews and drained by setImages before it creates new views.
     */
    private List<ImageView> imageViews;
    private CustomMultiImagePresenter presenter;
    /**
     * Source of the single-image size. onMeasure dereferences it without a null check, so setImage
     * must come before measuring.
     */
    private Image image;

    /**
     * Multiplies the three screen-width-based cell heights in onMeasure.
     */
    private float scaleFactor = 0.85f;

    public MultiImageView(Context context) {
        super(context);
        init();
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor runs this, so the presenter, spacing and pool exist before any measure or
     * setImages call.
     */
    private void init() {
        presenter = new CustomMultiImagePresenter(this);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        imageViews = new ArrayList<>();
    }

    /**
     * Every child spec is EXACTLY, so cells take the computed sizes whatever their content.
     * Multi-image heights come from the screen width, not the spec: on a 1080px screen smallSize
     * is 1080 * 0.6 * 0.85 = 550, largeSize is 459 and fourSize is 367.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int smallSize = (int)((getResources().getDisplayMetrics().widthPixels * .6f) * scaleFactor);
        int largeSize = (int)((getResources().getDisplayMetrics().widthPixels * .5f) * scaleFactor);
        int fourSize =  (int)((getResources().getDisplayMetrics().widthPixels * .4f) * scaleFactor);

        // Only the case where both sides are zero is replaced. setHeight and setWidth change the
        // shared Image itself, so 400x300 also applies to later passes.
        if (image.getHeight() == 0 && image.getWidth() == 0) {
            // Fall back to a default size when the image has no dimensions.
            image.setHeight(300);
            image.setWidth(400);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // densityDpi is divided by 160 below, so at 480 dpi the image pixels are tripled.
        float density = dm.densityDpi;

        int count = getChildCount();
        // Measure each ImageView depending on how many children are within
        // this view group.
        if (count == 1) {
            View child = getChildAt(0);
            // Wide image: the height follows the aspect ratio at full width, capped at the
            // density-scaled image height. At width 1080 and 480 dpi, 800x400 gives 540 under a
            // 1200 cap, while 200x100 gives 540 but is capped to 300.
            if(image.getWidth() > image.getHeight()) {
                int singleHeight = (int)(image.getHeight()* density / 160);
                int height = (int)(image.getHeight() * width / image.getWidth());
                if(height > singleHeight){
                    height = singleHeight;
                }
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                setMeasuredDimension(width, height + (getPaddingTop() + getPaddingBottom()));
            } else {
                // Tall or square image: the height is the density-scaled image width, capped at
                // the available width, so the cell is never taller than wide. At 480 dpi and width
                // 1080, 300x600 gives 900 and 600x800 gives 1080.
                int singleHeight = (int)(image.getHeight()* density / 160);
                int height = (int)(image.getWidth() * density / 160);
                if (height > width) {
                    height = width;
                }
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                setMeasuredDimension(width, height + (getPaddingTop() + getPaddingBottom()));
            }
        } else if (count == 2) {
            // Each cell gets half of what is left after padding and one spacing. For example,
            // width 1080, spacing 6 and no padding give (1080 - 6) / 2 = 537.
            int cellSize = (width - (spacing + getPaddingLeft() + getPaddingRight())) / 2;
            width = width + spacing;
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(smallSize, MeasureSpec.EXACTLY));
                setMeasuredDimension(width, getChildOuterHeight(child) + (getPaddingTop() + getPaddingBottom()));
            }
        } else if (count == 3) {
            int markWidth = (width - (spacing + getPaddingLeft() + getPaddingRight())) / 2;
            width = width + spacing;

            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(markWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(smallSize, MeasureSpec.EXACTLY));
            // The middle child is twice as tall, so in onLayout it fills the right column while
            // the first and third children stack on the left.
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(markWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2 * smallSize, MeasureSpec.EXACTLY));
            getChildAt(2).measure(MeasureSpec.makeMeasureSpec(markWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(smallSize, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, (2 * smallSize) + (getPaddingTop() + getPaddingBottom()));
        } else if (count == 4) {
            // Two rows of two equal cells, each smallSize high.
            int cellSize = (width - (spacing + getPaddingLeft() + getPaddingRight())) / 2;
            width = width + spacing;
            for (int i = 0; i < count; ++i) {
                getChildAt(i).measure(
                        MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(smallSize, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, (2 * smallSize) + (getPaddingTop() + getPaddingBottom()));
        } else if (count == 5) {
            // The top row has two half-width cells largeSize high. The bottom row has three cells
            // sharing the width less two spacings, for example (1080 - 12) / 3 = 356 wide, each
            // fourSize high.
            int markWidth = (width - (spacing + getPaddingLeft() + getPaddingRight())) / 2;

            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(markWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(largeSize, MeasureSpec.EXACTLY));
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(markWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(largeSize, MeasureSpec.EXACTLY));

            markWidth = (width - ((2 * spacing) + getPaddingLeft() + getPaddingRight())) / 3;
            for (int i = 2; i < count; ++i) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(markWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(fourSize, MeasureSpec.EXACTLY));
            }

            // The height adds one top-row cell and one bottom-row cell, each with its margins,
            // plus two spacings and the padding.
            setMeasuredDimension(width, getChildOuterHeight(getChildAt(1)) + getChildOuterHeight(getChildAt(3)) + (2 * spacing) + (getPaddingTop() + getPaddingBottom()));
        } else if (count > 5) {
            // Only the first four children are measured, in the same two-by-two grid as four
            // images.
            int markWidth = (width - (spacing + getPaddingLeft() + getPaddingRight())) / 2;
            width = width + spacing;

            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(markWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(smallSize, MeasureSpec.EXACTLY));
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(markWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(smallSize, MeasureSpec.EXACTLY));
            getChildAt(2).measure(MeasureSpec.makeMeasureSpec(markWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(smallSize, MeasureSpec.EXACTLY));
            getChildAt(3).measure(MeasureSpec.makeMeasureSpec(markWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(smallSize, MeasureSpec.EXACTLY));

            setMeasuredDimension(width, (2 * smallSize) + (getPaddingTop() + getPaddingBottom()));
        }
    }

    /**
     * Positions come from the sizes measured in onMeasure, offset by each child's left and top
     * margin. An empty group returns at once.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int count = getChildCount();
        if (count == 0) return;

        View firstChild = getChildAt(0);
        float density = getResources().getDisplayMetrics().density;

        if (count == 1) {
            if(firstChild.getMeasuredWidth() > firstChild.getMeasuredHeight()) {
                layoutChild(firstChild, left, top, firstChild.getMeasuredWidth(), firstChild.getMeasuredHeight());
            } else {
                layoutChild(firstChild, left, top, firstChild.getMeasuredWidth(), firstChild.getMeasuredHeight());
            }
        }
        if (count == 2) {
            layoutChild(firstChild, left, top, firstChild.getMeasuredWidth(), firstChild.getMeasuredHeight());
            View child = getChildAt(1);
            layoutChild(child, left + getChildOuterWidth(firstChild) + spacing, top, child
                    .getMeasuredWidth(), child.getMeasuredHeight());
        } else if (count == 3) {
            layoutChild(firstChild, left, top, firstChild.getMeasuredWidth(), firstChild.getMeasuredHeight());
            View child = getChildAt(1);
            layoutChild(child, left + spacing + getChildOuterWidth(firstChild), top, child
                    .getMeasuredWidth(), child.getMeasuredHeight());
            View thirdChild = getChildAt(2);
            // The first child was just laid out, so getHeight already gives its new height, and
            // the second row starts one spacing below it.
            layoutChild(thirdChild, left, firstChild.getHeight() + spacing, thirdChild
                    .getMeasuredWidth(), thirdChild.getMeasuredHeight());
        } else if (count == 4) {
            layoutChild(firstChild, left, top, firstChild.getMeasuredWidth(), firstChild.getMeasuredHeight());
            View child = getChildAt(1);
            layoutChild(child, left + spacing + getChildOuterWidth(firstChild), top, child
                    .getMeasuredWidth(), child.getMeasuredHeight());
            View thirdChild = getChildAt(2);
            layoutChild(thirdChild, left, firstChild.getHeight() + spacing, thirdChild
                    .getMeasuredWidth(), thirdChild.getMeasuredHeight());
            View fourthChild = getChildAt(3);
            layoutChild(fourthChild, left + spacing + getChildOuterWidth(thirdChild), child
                    .getHeight() + spacing, fourthChild.getMeasuredWidth(), fourthChild
                    .getMeasuredHeight());
        } else if (count == 5) {
            // The bottom-row top is the top padding plus the first cell's outer height and one
            // spacing.
            top = top + getChildOuterHeight(firstChild) + spacing;
            int nexTop = top + getChildOuterHeight(getChildAt(1)) + spacing;

            for (int i = 0; i < 2; ++i) {
                View child = getChildAt(i);
                layoutChild(child, left, getPaddingTop(), getChildOuterWidth(child), getChildOuterHeight(child));
                left = left + getChildOuterWidth(child) + spacing;
            }
            // The second row starts again at the left padding
            left = getPaddingLeft();
            for (int i = 2; i < count; ++i) {
                View child = getChildAt(i);
                layoutChild(child, left, top, getChildOuterWidth(child), getChildOuterHeight(child));
                left = left + getChildOuterWidth(child) + spacing;
            }
        } else if (count > 5) {
            layoutChild(firstChild, left, top, firstChild.getMeasuredWidth(), firstChild.getMeasuredHeight());

            View child = getChildAt(1);
            layoutChild(child, left + spacing + getChildOuterWidth(firstChild), top, child
                    .getMeasuredWidth(), child.getMeasuredHeight());

            View childThree = getChildAt(2);
            layoutChild(childThree, left, firstChild.getHeight() + spacing, childThree
                    .getMeasuredWidth(), childThree.getMeasuredHeight());

            View childFour = getChildAt(3);
            layoutChild(childFour, left + spacing + getChildOuterWidth(childThree), child
                    .getHeight() + spacing, childFour.getMeasuredWidth(), childFour.getMeasuredHeight());
        }
    }

    /**
     * Adds only the left and top margins to the given origin and uses width and height as passed.
     * It casts to MarginLayoutParams, which the factories below and setImages supply.
     */
    private static void layoutChild(View child, int parentLeft, int parentTop, int width,
        int height) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int left = parentLeft + lp.leftMargin;
        int top = parentTop + lp.topMargin;
        child.layout(left, top, left + width, top + height);
    }

    /**
     * Outer sizes are the measured size plus the margins on both sides.
     */
    private static int getChildOuterWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int getChildOuterHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    /**
     * Both factories create MarginLayoutParams so the helpers above can cast them. Children
     * inflated from XML take their margins from the attributes.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Clears the group, then for each position takes a pooled ImageView or builds a new one, and
     * hands it to the listener before adding it.
     */
    public void setImages(int imageCount, final ImagePreparedListener listener) {
        removeAllViews();
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView;
            if (imageViews.isEmpty()) {
                imageView = new ImageView(getContext());
            } else {
                imageView = imageViews.remove(0);
            }
            listener.onImagePrepared(i, imageView);
            // Above five images the view at index 3 goes into a FrameLayout under a text label and
            // the loop stops, so the group holds four children.
            if (imageCount > 5 && i == 3) {
                FrameLayout frameLayout = new FrameLayout(getContext());
                LayoutParams lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                frameLayout.setLayoutParams(lp);

                // The label counts this cell and every image after it: 8 images give "5" over
                // "more", with the number drawn 1.5 times larger than the rest.
                String moreString = String.format("%d\nmore", imageCount - i);
                SpannableString spannableString = new SpannableString(moreString);
                spannableString.setSpan(new RelativeSizeSpan(1.5F), 0, moreString.indexOf('\n'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextView textView = new TextView(getContext());
                textView.setText(spannableString);
                textView.setTextSize(18);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(android.R.color.white));
                textView.setBackgroundColor(getResources().getColor(R.color.black_transparent));
                ViewGroup.LayoutParams textLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(textLayoutParams);

                ViewGroup.LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(imageLayoutParams);


                frameLayout.addView(imageView);
                frameLayout.addView(textView);
                addView(frameLayout);
                break;
            } else {
                // A lone image keeps its aspect ratio through FIT_CENTER and adjustViewBounds. If
                // it has no params yet, addView gives it the default MarginLayoutParams.
                if (imageCount == 1) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setAdjustViewBounds(true);
                } else {
                    ViewGroup.LayoutParams lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(lp);
                }
                // Directly added cells get the placeholder background; the labelled fourth cell
                // does not.
                imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ImagePlaceHolderBackground));
                addView(imageView);
            }
        }

    }

    /**
     * Called once per ImageView before it is attached, with its zero-based position, so the caller
     * can set its content.
     */
    public interface ImagePreparedListener {
        void onImagePrepared(int position, ImageView imageView);
    }

    public CustomMultiImagePresenter getPresenter() {
        return presenter;
    }

    /**
     * Call before the first measure. onMeasure reads this image's size and overwrites a 0x0 size.
     */
    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * Empties the group so setImages can rebuild it. An ImageView child moved into the pool has
     * its bitmap cleared first.
     */
    public void recycleViews() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ImageView) {
                ImageView imageView = (ImageView)getChildAt(i);
                // Clear the old bitmap before reuse
                imageView.setImageBitmap(null);
                imageViews.add(imageView);
            }
            removeAllViews();
        }
    }

}
