/*
 * Shows a spinning loading image and counts overlapping callers: each startLoading adds one
 * pending entry and only the first starts the animation, and each stopLoading removes one and only
 * the last stops it. setLoadingMode builds the animations and has to be called before
 * startLoading. Mode 1 toggles visibility around a plain rotation, while mode 2 combines the
 * rotation with a fade in or a fade out.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ixvelix.socialexchange.R;

import java.util.ArrayList;

public class CustomLoadingIcon extends ImageView {

    private RotateAnimation rotateAnimation;
    private AlphaAnimation fadeOutAnimation;
    private AlphaAnimation fadeInAnimation;
    private AnimationSet fadeOutSet;
    private AnimationSet fadeInSet;

    // 1 = rotate and toggle visibility, 2 = rotate with fade in/out
    private int loadingMode;
    /**
     * Only the size is used: it counts startLoading calls not yet matched by stopLoading.
     */
    private ArrayList<Object> pendingRequests;

    public CustomLoadingIcon(Context context) {
        super(context);
        initView();
    }

    public CustomLoadingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomLoadingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public CustomLoadingIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        this.pendingRequests = new ArrayList<>();
        setImageResource(R.drawable.loading);
    }

    public final void setLoadingMode(int mode) {
        this.loadingMode = mode;
        // Spins one full turn about the view's centre every 1500 ms, repeating without end; the
        // linear interpolator keeps the speed steady.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1500);
        if (mode == 2) {
            fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
            fadeOutAnimation.setDuration(750);
            // When the fade-out reports its end the view is made invisible; the fade-in listener
            // below makes it visible in the same way.
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
            fadeInAnimation.setDuration(750);
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The sets pass false so each child keeps its own interpolator, and both sets share
            // the same rotateAnimation instance.
            fadeInSet = new AnimationSet(false);
            fadeInSet.addAnimation(rotateAnimation);
            fadeInSet.addAnimation(fadeInAnimation);
            fadeOutSet = new AnimationSet(false);
            fadeOutSet.addAnimation(rotateAnimation);
            fadeOutSet.addAnimation(fadeOutAnimation);

        }
    }

    public final void startLoading() {
        this.pendingRequests.add(new Object());
        if(pendingRequests.size()==1) {
            // Any mode other than 1 takes the fade path, whose sets exist only after
            // setLoadingMode(2).
            if (this.loadingMode == 1) {
                setVisibility(View.VISIBLE);
                startAnimation(rotateAnimation);
            } else {
                startAnimation(fadeInSet);
            }
        }
    }

    public final void stopLoading() {
        // A stop with no pending start is ignored, so the count cannot drop below 0. After start,
        // start, stop the count is 1 and the icon keeps spinning until the second stop.
        if(this.pendingRequests.size()>0) {
            this.pendingRequests.remove(this.pendingRequests.size() - 1);
            if(this.pendingRequests.size()==0) {
                if (this.loadingMode == 1) {
                    setVisibility(View.INVISIBLE);
                    // clearAnimation ends the infinitely repeating rotation, which hiding the view
                    // does not stop.
                    clearAnimation();
                } else {
                    startAnimation(fadeOutSet);
                }
            }
        }
    }
}
