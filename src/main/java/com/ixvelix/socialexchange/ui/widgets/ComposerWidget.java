/*
 * Drives a floating composer menu: a plus button fans the text and camera buttons out upward and
 * folds them back, and a chosen option leads either to a composer screen or to an alert event.
 * readAttributes runs from every constructor and does the setup in order: it reads the mode
 * attribute, injects dependencies, inflates the layout and prebuilds one show and one hide
 * ObjectAnimator per option. onClick and collapse share expandState, so expanding and collapsing
 * alternate and a repeated collapse does nothing. Option clicks check the session and the user's
 * authentication level through injected objects, then either start a composer activity or post a
 * DisplayCustomAlertEvent on the event bus.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.enums.ComposerOption;
import com.ixvelix.socialexchange.model.enums.ComposerType;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.NavUtil;
import com.ixvelix.socialexchange.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ComposerWidget extends FrameLayout implements View.OnClickListener {
    /**
     * Order sets each option's slot: the first entry slides one offset up, the second two.
     */
    private List<ComposerOption> options = new ArrayList<ComposerOption>();
    private BaseComposerButton plusButton;
    private BaseComposerButton textButton;
    private BaseComposerButton cameraButton;
    /**
     * Filled in step with hideAnimators by the same options loop; both stay empty in edit mode.
     */
    private List<ObjectAnimator> showAnimators;
    private List<ObjectAnimator> hideAnimators;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Per-slot distance in pixels that the animators multiply by the option's 1-based position.
     */
    private int buttonOffset;
    // 0 = collapsed, 1 = expanded
    private int expandState;
    /**
     * Stays null when the mode attribute is 0 or missing; onClick then treats it as NEWSFEED.
     */
    private ComposerType composerType;

    @Inject
    GCEventBus eventBus;
    @Inject
    SessionCache sessionCache;
    @Inject
    CurrentUserWrapper currentUser;

    public ComposerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ComposerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @TargetApi(21)
    public ComposerWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ComposerWidget);
        // Index 0 is the first attribute of R.styleable.ComposerWidget; 1 selects NEWSFEED, 2
        // selects CHANNEL, and any other value leaves composerType unset.
        int mode = typedArray.getInteger(0, 0);
        switch (mode) {
            case 1:
                this.composerType = ComposerType.NEWSFEED;
                break;
            case 2:
                this.composerType = ComposerType.CHANNEL;
                break;
        }
        typedArray.recycle();
        // Injection runs before the edit-mode check, so onClick can use eventBus, sessionCache and
        // currentUser in a running app.
        Injector.inject(this);
        if (!isInEditMode()) {
            // Inflation has to come before the findViewById calls below, which look the buttons up
            // in the inflated layout.
            inflate(getContext(), R.layout.composer_widget, this);
            buttonOffset = (int) ViewUtil.dpToPx(getContext(), 76);
            ViewUtil.dpToPx(getContext(), 300);

            options.add(ComposerOption.TEXT);
            options.add(ComposerOption.CAMERA);

            plusButton = (BaseComposerButton) findViewById(R.id.plus_button);
            // Each button gets its option's tag so onClick can map the clicked view back to a
            // ComposerOption.
            plusButton.setTag(ComposerOption.PLUS.getTag());
            plusButton.setOnClickListener(this);

            textButton = (BaseComposerButton) findViewById(R.id.text_button);
            textButton.setTag(ComposerOption.TEXT.getTag());
            textButton.setOnClickListener(this);

            cameraButton = (BaseComposerButton) findViewById(R.id.camera_button);
            cameraButton.setTag(ComposerOption.CAMERA.getTag());
            cameraButton.setOnClickListener(this);

            showAnimators = new ArrayList<ObjectAnimator>();
            hideAnimators = new ArrayList<ObjectAnimator>();
            // Starting at 1 means no option gets a zero distance; with a buttonOffset of 152, TEXT
            // rises to translationY -152 and CAMERA to -304. An option other than TEXT or CAMERA
            // would get no animator.
            for (int i = 1; i <= options.size(); i++) {
                ComposerOption option = options.get(i - 1);
                switch (option) {
                    case TEXT:
                        showAnimators.add(createShowAnimator(textButton, i));
                        hideAnimators.add(createHideAnimator(textButton, i));
                        break;
                    case CAMERA:
                        showAnimators.add(createShowAnimator(cameraButton, i));
                        hideAnimators.add(createHideAnimator(cameraButton, i));
                        break;
                }
            }
            // These view animations play on the plus button's label while the other buttons slide.
            showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.composer_show);
            hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.composer_hide);
        }
    }


    /**
     * Slides the view from its resting place up to its slot, since a negative translationY moves
     * it upward; the overshoot interpolator carries it briefly past the target before it settles.
     * The view is made visible on start so it appears as soon as it begins to move.
     */
    private ObjectAnimator createShowAnimator(final View view, int multiplier) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -(buttonOffset * multiplier));
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        return animator;
    }

    /**
     * Runs the reverse path from slot height back to 0 with an anticipating interpolator, then
     * hides the view; cancel hides it as well, so an interrupted slide does not leave the button
     * showing.
     */
    private ObjectAnimator createHideAnimator(final View view, int multiplier) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -(buttonOffset * multiplier), 0);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setVisibility(View.INVISIBLE);
            }
        });
        return animator;
    }

    @Override
    public void onClick(View v) {
        // The tag is the string set in readAttributes, so each of the three registered buttons
        // maps back to its option.
        ComposerOption clickedOption = ComposerOption.composerOptionFromTag((String) v.getTag());
        switch (clickedOption) {
            case PLUS:
                // expandState 0 expands the menu, 1 folds it back.
                switch (expandState) {
                    case 0:
                        if (expandState == 0) {
                            plusButton.getTextView().startAnimation(showAnimation);
                            for (ObjectAnimator animator : showAnimators) {
                                animator.start();
                            }
                            expandState = 1;
                        }
                        break;
                    case 1:
                        collapse();
                        break;
                }
                break;
            default:
                // The menu folds first, so it closes whether the click leads to a composer or to
                // an alert.
                collapse();
                // Three outcomes: no authenticated session posts the POST alert, an authenticated
                // user at level 0 or below posts POST_LEVEL_0, and a higher level opens the
                // composer for the clicked option.
                if (sessionCache.isSessionAuthenticated()) {
                    if (currentUser.getCurrentUser().getAuthenticationLevel() > 0) {
                        switch (composerType != null ? composerType : ComposerType.NEWSFEED) {
                            case CHANNEL:
                                // The cast needs the widget's context to be an Activity, otherwise
                                // a ClassCastException is thrown here.
                                NavUtil.openChannelComposer((Activity) getContext(), clickedOption, null, 6754);
                                break;
                            default:
                                NavUtil.openComposer((Activity) getContext(), clickedOption, 6753);
                                break;
                        }
                    } else {
                        eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.POST_LEVEL_0));
                    }
                } else {
                    eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.POST));
                }
                break;
        }

    }

    /**
     * Does nothing unless expanded, so option clicks can call it while the menu is already closed;
     * otherwise it starts every hide animator and resets expandState to 0.
     */
    private void collapse() {
        if (expandState == 1) {
            plusButton.getTextView().startAnimation(hideAnimation);
            for (ObjectAnimator animator : hideAnimators) {
                animator.start();
            }
            expandState = 0;
        }
    }

}
