/*
 * Shows an empty-state screen: an icon, a title and a body whose colours, texts and image come
 * from an EmptyState picked by an XML attribute. Construction inflates R.layout.empty_state,
 * injects the verification cache and reads the attributes. It then binds views with ButterKnife
 * and styles whichever of two view sets the bottom-layout flag selects. The icon starts
 * transparent and the texts start pushed down; onVisibilityChanged animates them into place on
 * each show and makes the icon transparent again on hide.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.enums.EmptyState;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class EmptyStateLayout extends RelativeLayout {

    // Bound by EmptyStateLayout$$ViewInjector
    ImageView imageView;
    TextView titleTextView;
    TextView bodyTextView;
    ImageView imageViewBottom;
    TextView titleTextViewBottom;
    TextView bodyTextViewBottom;

    private EmptyState emptyState;
    /**
     * Top margin in pixels for the shown icon, from styleable index 1, default 0.
     */
    private int topMargin;
    /**
     * Styleable index 0; when true the getters return the center_* views, so only that set is
     * styled and animated.
     */
    private boolean useBottomLayout;

    @Inject VerificationLevelCache verificationLevelCache;

    public EmptyStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public EmptyStateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @TargetApi(21)
    public EmptyStateLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * In edit mode nothing happens; with null attrs the layout is inflated and injected but no
     * view field is bound.
     */
    private void initAttributes(AttributeSet attrs) {
        if(!isInEditMode()) {
            inflate(getContext(), R.layout.empty_state, this);

            // Must precede the switch, since cases 1 and 2 read verificationLevelCache.
            Injector.inject(this);

            if (attrs != null) {
                TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyStateLayout);
                // Styleable index 2 is the state ordinal: 3 gives SOCIAL_FEED, while 0, 8, 9 or
                // any unlisted value leaves emptyState null and fails below.
                int emptyStateOrdinal = arr.getInteger(2, 0);

                switch (emptyStateOrdinal) {
                    case 3:
                        emptyState = EmptyState.SOCIAL_FEED;
                        break;
                    case 4:
                        emptyState = EmptyState.SOCIAL_FEED_PROFILE;
                        break;
                    case 10:
                        emptyState = EmptyState.CHANNEL_SHARE;
                        break;
                    case 1:
                        // Read once at construction: level ZERO picks the _LEVEL_0 variant, any
                        // other level the normal state.
                        if(verificationLevelCache.getVerificationLevel().equals(VerificationLevel.ZERO)) {
                            emptyState = EmptyState.CHANNELS_LEVEL_0;
                        } else {
                            emptyState = EmptyState.CHANNELS;
                        }
                        break;
                    case 2:
                        if(verificationLevelCache.getVerificationLevel().equals(VerificationLevel.ZERO)) {
                            emptyState = EmptyState.CONNECTIONS_LEVEL_0;
                        }else {
                            emptyState = EmptyState.CONNECTIONS;
                        }
                        break;
                    case 5:
                        emptyState = EmptyState.ABOUT_PROFILE;
                        break;
                    case 6:
                        emptyState = EmptyState.REPUTATION_PROFILE;
                        break;
                    case 7:
                        emptyState = EmptyState.NOTIFICATIONS;
                        break;

                }

                if(emptyState == null) {
                    // Recycled before throwing so the array is returned even when construction
                    // fails.
                    arr.recycle();
                    throw new IllegalStateException("Empty state must be set");
                }

                topMargin = arr.getDimensionPixelSize(1, 0);
                useBottomLayout = arr.getBoolean(0, false);
                arr.recycle();

                // Must follow inflate, because the bound ids only exist once the empty_state
                // layout is inside this view.
                ButterKnife.inject(this);

                setBackgroundColor(ContextCompat.getColor(getContext(), emptyState.getBackgroundColor()));
                Picasso.with(getContext()).load(emptyState.getDrawable()).into(getImageView());

                // Only the top margin changes: left, right and bottom are read back from the same
                // params object, so they stay as inflated.
                ViewGroup.MarginLayoutParams mImageViewParam = (ViewGroup.MarginLayoutParams)getImageView().getLayoutParams();
                ((ViewGroup.MarginLayoutParams) getImageView().getLayoutParams()).setMargins(mImageViewParam.leftMargin, topMargin, mImageViewParam.rightMargin, mImageViewParam.bottomMargin);

                // Start state for the entrance animation: icon invisible, both texts offset down
                // by ViewUtil.dpToPx(300).
                getImageView().setAlpha(0f);
                getTitleView().setTextColor(getResources().getColor(emptyState.getTextColor()));
                getTitleView().setText(getResources().getString(emptyState.getTitle()));
                getBodyView().setTextColor(getResources().getColor(emptyState.getTextColor()));
                getBodyView().setText(getResources().getString(emptyState.getBody()));

                float translationY = ViewUtil.dpToPx(getContext(), 300);
                getTitleView().setTranslationY(translationY);
                getBodyView().setTranslationY(translationY);
            }
        }
    }

    private ImageView getImageView() {
        return  useBottomLayout? imageViewBottom : imageView;
    }

    private TextView getTitleView() {
        return  useBottomLayout? titleTextViewBottom : titleTextView;
    }

    private TextView getBodyView() {
        return  useBottomLayout? bodyTextViewBottom : bodyTextView;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // getTitleView is null when nothing was bound, as in edit mode or with null attrs, so no
        // animation runs then.
        if(visibility == View.VISIBLE && getTitleView() != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            // Slides start from the current offset: the first show moves the texts up from the
            // initial offset, while later shows start at 0 and only fade.
            ObjectAnimator titleTrans = ObjectAnimator.ofFloat(getTitleView(), View.TRANSLATION_Y, getTitleView().getTranslationY(), 0);
            titleTrans.setDuration(500);
            titleTrans.setInterpolator(interpolator);
            ObjectAnimator bodyTrans = ObjectAnimator.ofFloat(getBodyView(), View.TRANSLATION_Y, getBodyView().getTranslationY(), 0);
            bodyTrans.setDuration(700);
            bodyTrans.setInterpolator(interpolator);
            // The icon fades from its current alpha, which hiding resets to 0, while both scales
            // restart at 0 and overshoot past 1 before settling.
            ObjectAnimator opacity = ObjectAnimator.ofFloat(getImageView(), View.ALPHA, getImageView().getAlpha(), 1f);
            opacity.setDuration(1000);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(getImageView(), View.SCALE_X, 0, 1);
            scaleX.setInterpolator(new OvershootInterpolator());
            scaleX.setDuration(500);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(getImageView(), View.SCALE_Y, 0, 1);
            scaleY.setInterpolator(new OvershootInterpolator());
            scaleY.setDuration(500);
            ObjectAnimator fadeInTitle = ObjectAnimator.ofFloat(getTitleView(), View.ALPHA, 0, 1);
            fadeInTitle.setDuration(1000);
            ObjectAnimator fadeInBody = ObjectAnimator.ofFloat(getBodyView(), View.ALPHA, 0, 1);
            fadeInBody.setDuration(1000);

            // All seven start together; the title slide and both scales end at 500 ms, the body
            // slide at 700 ms, the fades at 1000 ms.
            animatorSet.playTogether(titleTrans, bodyTrans, fadeInTitle, fadeInBody, opacity, scaleX, scaleY);
            animatorSet.start();
        } else {
            // The null check covers unbound views; resetting alpha lets the next show fade the
            // icon in again.
            if(getImageView() != null) {
                getImageView().setAlpha(0f);
            }
        }

    }
}
