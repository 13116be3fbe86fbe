/*
 * Base activity that gives every screen shared behaviour: injected services, enter and exit
 * animations chosen by a direction flag, Otto event holders registered while resumed, and an
 * email-verification check after returning from the background. It also shows an offline dialog
 * and offers an optional swipe-right-to-close gesture. onRestart only sets a flag that onResume
 * acts on, and onResume and onPause register and unregister the same event holders. The gesture
 * runs in dispatchTouchEvent once a subclass attaches a container view: the container follows the
 * finger and then either snaps back or slides off while the activity finishes.
 */
package com.ixvelix.socialexchange.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.analytics.BugReporter;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.request.VerifyRequest;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.EmailVerifiedEvent;
import com.ixvelix.socialexchange.otto.OttoEventObjects;
import com.ixvelix.socialexchange.otto.networks.TimeoutEvent;
import com.ixvelix.socialexchange.ui.WebViewActivity;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.util.NavUtil;
import com.ixvelix.socialexchange.util.NoInternetConnectionUtil;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;

public class BaseFragmentActivity extends AppCompatActivity implements MediaListener, BaseRecyclerView.Callback {
    @Inject GCEventBus eventBus;
    @Inject UserApiService userApiService;
    @Inject CurrentUserWrapper currentUserWrapper;
    @Inject protected VerificationLevelCache verificationLevelCache;

    /**
     * Read in onCreate and onPause. A subclass must call setTransitionDirection before
     * super.onCreate for the enter animation to apply; NONE and ZOOM override no animation.
     */
    private FromTransitionDirection transitionDirection = FromTransitionDirection.NONE;
    private NoInternetConnectionUtil noInternetUtil;
    private OttoEventObjects eventObjects;
    /**
     * Set in onRestart and consumed once, by the next onResume.
     */
    private boolean pendingEmailCheck;

    // Swipe back variables
    private ViewGroup container;
    /**
     * Swipe-back state. Positions are raw screen coordinates from the last ACTION_DOWN or
     * ACTION_MOVE, and containerOffset is the rightward travel in pixels needed before the gesture
     * reacts.
     */
    private ViewPager viewPager;
    private float touchStartX;
    private float lastTouchX;
    private float lastTouchY;
    private int containerOffset;
    /**
     * Container translation divided by its width, taken at the last horizontal move; ACTION_UP
     * compares it with 0.4.
     */
    private float swipeProgress;

    public enum FromTransitionDirection {
        NONE, BOTTOM, LEFT, ZOOM, TOP, BOTTOM_RIGHT
    }

    public BaseFragmentActivity() {
        new BugReporter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each case pairs a slide-in from its side with hold_screen as the exit animation of the
        // screen being left.
        switch (transitionDirection) {
            case BOTTOM:
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold_screen);
                break;
            case LEFT:
                overridePendingTransition(R.anim.slide_in_left, R.anim.hold_screen);
                break;
            case TOP:
                overridePendingTransition(R.anim.slide_in_top, R.anim.hold_screen);
                break;
            case BOTTOM_RIGHT:
                overridePendingTransition(R.anim.slide_in_bottom_right, R.anim.hold_screen);
                break;
        }

        // Injection must happen before eventObjects is built, because OttoEventObjects receives
        // the injected userApiService.
        Injector.inject(this);

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        eventObjects = new OttoEventObjects(this, userApiService);

        noInternetUtil = new NoInternetConnectionUtil(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        User user = currentUserWrapper.getCurrentUser();

        // Only a user at authentication level 0 with no fetch in progress is rechecked, so an
        // already verified user causes no request.
        if (currentUserWrapper.isUserAvailable()) {
            if (user.getAuthenticationLevel() == 0 && !currentUserWrapper.isFetchingUser()) {
                // The account may have been verified
                pendingEmailCheck = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Catch Otto events
        eventBus.register(eventObjects.getDisplayOverflowEvent());
        eventBus.register(eventObjects.getOpenShareComposerEvent());
        eventBus.register(eventObjects.getDisplayCustomAlertEvent());
        eventBus.register(eventObjects.getOpenPostDetailEvent());
        eventBus.register(eventObjects.getOpenSocialHubPostDetailEvent());
        eventBus.register(eventObjects.getOpenChannelEvent());
        eventBus.register(eventObjects.getOpenSocialHubShareComposerEvent());

        // Runs on every resume, so connectivity is checked each time the screen returns.
        noInternetUtil.showDialogIfOffline();

        // The flag is cleared before posting, so a later resume does not repeat the check.
        if (pendingEmailCheck) {
            pendingEmailCheck = false;
            Handler mHandler = new Handler();

            // Posting to a main-thread handler delays the dialog and the request until onResume
            // has returned.
            mHandler.post(new Runnable() {
                public void run() {

                    final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
                    // The dialog is not cancelable, so the user waits until the request ends; both
                    // callbacks dismiss it.
                    progressDialog.setCancelable(false);
                    progressDialog.show(getSupportFragmentManager(), null);

                    final User user = currentUserWrapper.getCurrentUser();

                    userApiService.getEmailVerificationStatus(new Callback() {

                        @Override
                        public void success(Object o, retrofit.client.Response response) {
                            // A status of "verified" in any letter case raises the cached user to
                            // level 1, stores EMAIL in the verification cache and then broadcasts
                            // EmailVerifiedEvent; any other status changes nothing.
                            if (((VerifyRequest) o).getStatus().equalsIgnoreCase("verified")) {
                                user.setAuthenticationLevel(1);

                                verificationLevelCache.updateAuthenticationLevel(VerificationLevel.EMAIL);
                                eventBus.post(new EmailVerifiedEvent());
                            }

                            // dismissAllowingStateLoss avoids an exception when the reply arrives
                            // after the activity has saved its state.
                            progressDialog.dismissAllowingStateLoss();
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            progressDialog.dismissAllowingStateLoss();
                        }
                    });

                }
            });

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs each direction used in onCreate with its slide-out animation, keeping hold_screen
        // for the screen underneath.
        switch (transitionDirection) {
            case BOTTOM:
                overridePendingTransition(R.anim.hold_screen, R.anim.slide_out_bottom);
                break;
            case LEFT:
                overridePendingTransition(R.anim.hold_screen, R.anim.slide_out_left);
                break;
            case TOP:
                overridePendingTransition(R.anim.hold_screen, R.anim.slide_out_top);
                break;
            case BOTTOM_RIGHT:
                overridePendingTransition(R.anim.hold_screen, R.anim.slide_out_bottom_right);
                break;
        }

        // Stop listening on Otto events
        eventBus.unregister(eventObjects.getDisplayCustomAlertEvent());
        // Must match the seven holders registered in onResume, because Otto rejects unregistering
        // an object that is not registered.
        eventBus.unregister(eventObjects.getDisplayOverflowEvent());
        eventBus.unregister(eventObjects.getOpenShareComposerEvent());
        eventBus.unregister(eventObjects.getOpenPostDetailEvent());
        eventBus.unregister(eventObjects.getOpenSocialHubPostDetailEvent());
        eventBus.unregister(eventObjects.getOpenChannelEvent());
        eventBus.unregister(eventObjects.getOpenSocialHubShareComposerEvent());
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Delivered only if this activity itself is registered on a bus; the lifecycle methods here
     * register only the holders from eventObjects.
     */
    @Subscribe
    public void onTimeoutError(TimeoutEvent event) {
        AlertDialogFragment.builder(R.drawable.red_circle_exclamation,
                                        getString(R.string.error_timed_out),
                                        getString(R.string.error_please_check))
                .build()
                .show(getFragmentManager(), "timeoutError");
    }

    public final void setTransitionDirection(FromTransitionDirection dir) {
        transitionDirection = dir;
    }

    /**
     * Shows the given media, starting at the given index.
     */
    @Override
    public final void showMedia(List<Media> media, Rect maskRect, int current) {
        NavUtil.showMedia(this, media, maskRect, current);
    }

    public static void styleSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.curious_blue, R.color.malachite);
    }

    protected final void attachContainer(ViewGroup container) {
        setContainer(container);
    }

    /**
     * With a pager, the swipe moves the container only while the pager shows its first page, so
     * horizontal moves on later pages stay with the pager.
     */
    protected final void attachContainerWithPager(ViewGroup container, ViewPager viewPager) {
        setContainer(container);
        this.viewPager = viewPager;
    }

    private void setContainer(ViewGroup container) {
        this.container = container;
        // 50 dp converted to pixels: on a density-2 screen the finger must move more than 100 px
        // right of its starting point before the container follows.
        containerOffset = (int) ViewUtil.dpToPx(this, 50);
    }

    /**
     * The address and title travel as the "url" and "title" extras.
     */
    public final void openWebPage(String url, String title) {
        Intent webPageIntent = new Intent(this, WebViewActivity.class);
        webPageIntent.putExtra("url", url);
        webPageIntent.putExtra("title", title);
        startActivity(webPageIntent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without an attached container, every event goes straight to normal dispatch.
        if (container != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Deltas are measured from the previous event, not from where the touch
                    // started.
                    float d = event.getRawX() - lastTouchX;
                    float dy = event.getRawY() - lastTouchY;

                    lastTouchX = event.getRawX();
                    lastTouchY = event.getRawY();

                    // The gesture starts only once the finger is more than containerOffset to the
                    // right of where it went down.
                    if (touchStartX + containerOffset < lastTouchX) {
                        // When vertical movement dominates and the container is already shifted,
                        // the event is consumed so that content underneath does not scroll
                        // mid-swipe.
                        if (Math.abs(dy) > Math.abs(d)) {
                            // Vertical intent
                            if (container.getTranslationX() != 0) {
                                return true;
                            }
                        } else {
                            float tx = container.getTranslationX();
                            // Progress is computed before this move is applied. Example: width
                            // 1000, tx 300 and d 20 give swipeProgress 0.3 and a new translation
                            // of 320.
                            swipeProgress = tx / (float) container.getMeasuredWidth();

                            if (Math.abs(d) > 0 && (viewPager == null || viewPager.getCurrentItem() == 0)) {
                                float translationX = tx + d;
                                // Clamped at 0, so moving left can bring the container back into
                                // place but never past it.
                                translationX = Math.max(translationX, 0);

                                // The event is consumed only when the container is, or becomes,
                                // shifted; a leftward move at 0 falls through to normal dispatch.
                                if (tx != 0.0f || translationX != 0.0f) {
                                    container.setTranslationX(translationX);
                                    return true;
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Resets the anchor and last positions for a new gesture.
                    touchStartX = event.getRawX();
                    lastTouchX = touchStartX;
                    touchStartX = event.getRawX();
                    lastTouchY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A release while the container is shifted always ends the gesture here, and
                    // the event is consumed.
                    if (container.getTranslationX() != 0) {
                        if (container.getTranslationX() == 0) {
                            return true;
                        }

                        // Below 40% of the width the container snaps back; otherwise it slides the
                        // remaining distance and the activity finishes when the animation ends.
                        // Example: width 1000 and translation 600 slide 400 px further over 200
                        // ms.
                        if (swipeProgress < 0.4f) {
                            snapBack();
                        } else {
                            final float moveProgress = (float) ((float) container.getMeasuredWidth() - container.getTranslationX());

                            container.animate().translationXBy(moveProgress).setDuration(200)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            finish();
                                        }
                                    }).start();
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture never closes the screen; a shifted container always
                    // returns to 0.
                    if (container.getTranslationX() != 0) {
                        snapBack();
                        return true;
                    }
                    break;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    private void snapBack() {
        // Moving by the negative of the current offset ends the animation at translation 0.
        float translation = -container.getTranslationX();
        container.animate().translationXBy(translation).setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Public and static so that the fragment manager can recreate it from its class when the
     * activity is recreated.
     */
    public static class ProgressDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());

            ProgressBar progressBar = new ProgressBar(getActivity());
            progressBar.setIndeterminate(true);
            // Gives the indeterminate spinner 16 dp of vertical padding as the only content of a
            // plain alert dialog.
            int padding = (int) ViewUtil.dpToPx(getActivity(), 16);
            progressBar.setPadding(0, padding, 0, padding);

            builder.setView(progressBar);

            return builder.create();
        }
    }
}
