/*
 * Runs the app's main screen: a pager switched by the bottom navigation buttons, a collapsing
 * toolbar with a sub toolbar, and a frame that overlays the pager with the scholarship, channel
 * list, settings or connections screen. onCreate injects dependencies, binds views, adds the
 * navigation fragments and stores any incoming VIEW link, which onStart, onPostResume or a
 * user-fetched event then handles once and discards. From onResume to onDestroy the activity
 * listens on the event bus, so fragment events drive navigation, post editing and sign-in prompts.
 * Navigation methods remove any overlay through removeFragments, and logout clears cached state
 * before it rebuilds the pager.
 */
package com.ixvelix.socialexchange.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiService;
import com.ixvelix.socialexchange.api.services.notificationapi.NotificationApiServiceImpl;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.db.DBController;
import com.ixvelix.socialexchange.model.auth.LogoutRequestListener;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.SessionManager;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.scholarships.ScholarshipManager;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.RemoveFragmentsEvent;
import com.ixvelix.socialexchange.otto.UserActions.LogoutEvent;
import com.ixvelix.socialexchange.otto.UserActions.SuccessfulLoginEvent;
import com.ixvelix.socialexchange.otto.UserActions.UserFetchedEvent;
import com.ixvelix.socialexchange.otto.channels.ChannelPublisherFollowNotAuthenticatedEvent;
import com.ixvelix.socialexchange.otto.feeds.SelectTrendingEvent;
import com.ixvelix.socialexchange.otto.navigation.BottomNavigationSelectedItemEvent;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.NewChannelPostCreatedEvent;
import com.ixvelix.socialexchange.otto.post.NewSocialPostCreatedEvent;
import com.ixvelix.socialexchange.otto.post.OpenPostEditEvent;
import com.ixvelix.socialexchange.otto.post.PostUpdatedEvent;
import com.ixvelix.socialexchange.otto.scholarships.GoToScholarshipFragmentEvent;
import com.ixvelix.socialexchange.otto.scholarships.GoToScholarshipInfoActivityEvent;
import com.ixvelix.socialexchange.ui.adapter.MainActivityPagerAdapter;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.channel.ChannelListFragment;
import com.ixvelix.socialexchange.ui.connections.ConnectionsFragment;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;
import com.ixvelix.socialexchange.ui.registration.CreateAccountActivity;
import com.ixvelix.socialexchange.ui.scholarship.ScholarshipMarketingFragment;
import com.ixvelix.socialexchange.ui.settings.SettingsFragment;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.AlertDialogFragmentBuilder;
import com.ixvelix.socialexchange.ui.widgets.AlertEventDialogFragment;
import com.ixvelix.socialexchange.ui.widgets.BottomNavigationFragment;
import com.ixvelix.socialexchange.ui.widgets.MainToolbarFragment;
import com.ixvelix.socialexchange.ui.widgets.NotificationIconFragment;
import com.ixvelix.socialexchange.ui.widgets.SubToolbarFragment;
import com.ixvelix.socialexchange.ui.widgets.popups.SelectPostComposerDialog;
import com.ixvelix.socialexchange.util.GooglePlayServicesChecker;
import com.ixvelix.socialexchange.util.NavUtil;
import com.ixvelix.socialexchange.util.NoInternetConnectionUtil;
import com.ixvelix.socialexchange.util.NotificationsUtil;
import com.ixvelix.socialexchange.util.ToastingCallback;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrant;
import com.ixvelix.socialexchange.util.gcm.GcmRegistrar;
import com.squareup.otto.Subscribe;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import javax.inject.Inject;

import retrofit.client.Response;

public class MainActivity extends BaseFragmentActivity
        implements LogoutRequestListener,
        BottomNavigationFragment.ButtonClickCallback,
        SubToolbarFragment.InvitationButtonCallback {
    /**
     * Used as the log tag for the deep-link parse error in handleDeepLink.
     */
    private String logTag = MainActivity.class.getSimpleName();

    @Inject
    GcmRegistrar gcmRegistrar;
    @Inject DBController dbController;
    @Inject
    NotificationApiServiceImpl notificationApiServiceImpl;
    @Inject
    NotificationApiService notificationApiService;
    @Inject UserApiService userApiService;
    @Inject
    GCEventBus eventBus;
    @Inject
    ScholarshipManager scholarshipManager;
    @Inject
    SessionCache sessionCache;
    @Inject
    CurrentUserWrapper currentUserWrapper;
    @Inject
    SessionManager sessionManager;

    /**
     * View fields bound by ButterKnife.inject in onCreate; they exist only after setContentView
     * has inflated the layout.
     */
    Toolbar toolbar;
    DeactivatablePagingViewPager mainViewPager;
    FrameLayout subToolbarWrapper;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    FrameLayout fragmentFrameWrapper;

    /**
     * Created in onCreate and used by most navigation methods to show a dialog when the device is
     * offline.
     */
    private NoInternetConnectionUtil noInternetConnectionUtil;
    /**
     * Created lazily by snapBack and reused for every later notification fetch.
     */
    private NotificationsUtil notificationsUtil;

    private NotificationIconFragment notificationIconFragment;
    private MainToolbarFragment mainToolbarFragment;
    private SubToolbarFragment subToolbarFragment;
    private BottomNavigationFragment bottomNavigationFragment;
    /**
     * Overlay fragments shown in the frame wrapper; removeFragments removes them and sets each
     * field back to null, so the next show call creates a fresh instance.
     */
    private ScholarshipMarketingFragment scholarshipMarketingFragment;
    private ConnectionsFragment connectionsFragment;
    private SettingsFragment settingsFragment;
    private ChannelListFragment channelListFragment;

    private FragmentStatePagerAdapter pagerAdapter;

    /**
     * -1 means no drawer position is selected; onSaveInstanceState writes the value only when it
     * differs from -1, and shareApp resets it to -1.
     */
    private int selectedDrawerPosition = -1;
    //deep link url
    private String deepLinkUrl;
    /**
     * Built in onCreate around the injected registrar; register is called there and unregister in
     * onStop.
     */
    private GcmRegistrant gcmRegistrant;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection has to come before anything that uses the injected fields, and view binding
        // has to follow setContentView because the views exist only once the layout is inflated.
        super.onCreate(savedInstanceState);
        Injector.inject(this);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);

        // A valid session without a cached user starts a fetch of the user together with
        // scholarship data; an invalid session fetches nothing.
        if (sessionCache.isSessionValid() && !currentUserWrapper.isUserAvailable())
            currentUserWrapper.fetchUserWithScholarship(true, scholarshipManager);

        GooglePlayServicesChecker googlePlayServicesChecker = new GooglePlayServicesChecker(this);
        gcmRegistrant = new GcmRegistrant(gcmRegistrar,
                googlePlayServicesChecker, this, notificationApiServiceImpl);
        gcmRegistrant.register(null);

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setTitleTextColor(getResources().getColor(R.color.font_color_inverse));
        setSupportActionBar(toolbar);

        // Both fragments are declared in the layout and found through the framework fragment
        // manager, unlike the sub toolbar and bottom navigation, which go through the support
        // manager; the notification icon is then handed to the toolbar fragment.
        mainToolbarFragment = (MainToolbarFragment) getFragmentManager().findFragmentById(R.id.main_toolbar_fragment);
        notificationIconFragment = (NotificationIconFragment)
                getFragmentManager().findFragmentById(R.id.notification_icon_fragment);
        mainToolbarFragment.setNotificationIconFragment(notificationIconFragment);

        Intent intent = getIntent();
        String action = intent.getAction();

        // Only a VIEW intent yields a link, and its data string is kept in deepLinkUrl until
        // handleDeepLink consumes it; any other action, or none, leaves it null.
        if (action != null) { //deep link configuration
            if ((action.equals(Intent.ACTION_VIEW))) {
                deepLinkUrl = intent.getDataString();
            }
        }

        mainViewPager.disablePaging(false);

        noInternetConnectionUtil = new NoInternetConnectionUtil(this);

        subToolbarFragment = SubToolbarFragment.newInstance();
        // The commit runs later, but the callback is set on the instance straight away, so it is
        // already in place when the fragment's invitation button is first used.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.sub_toolbar_wrapper, subToolbarFragment, "home_subtoolbar").commit();
        subToolbarFragment.setInvitationButtonCallback(this);

        setupViewPager();

        bottomNavigationFragment = BottomNavigationFragment.newInstance(true);
        bottomNavigationFragment.setButtonClickCallback(this);
        // replace rather than add, so a bottom navigation fragment already in the container is
        // swapped out instead of stacked on top of it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bottom_navigation_fragment, bottomNavigationFragment, "home_bottom_navigation").commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Handled once the fragments are started, as the scholarship screen needs their views.
        handleDeepLink();

        // Notifications are fetched again on every start while the session is valid.
        if (sessionCache.isSessionValid())
            snapBack();

        // The rating prompt appears only once the install is 3 days old and the app has been
        // launched 3 times, and choosing later waits another 3 days; monitor records this launch
        // before the next line checks the conditions.
        AppRate.with(getApplicationContext())
                .setInstallDays(3)
                .setLaunchTimes(3)
                .setRemindInterval(3)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        // The chosen button is only logged.
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        if (selectedDrawerPosition != -1) {
            Log.d("MAIN ACTIVITY", "ONSAVEINSTANCE");
            out.putInt("selected_navigation_drawer_position",
                    selectedDrawerPosition);
        }
        super.onSaveInstanceState(out);
        out.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only successful results are handled; each request code turns the returned "post" extra
        // into a bus event, and a Handler posts that event after this callback returns rather than
        // from inside it. Codes 1 and 2 are the ones onOpenEditPostEvent passes to the channel and
        // social editors.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6754:
                    Post channelPost = intent.getParcelableExtra("post");
                    // A missing channelID extra becomes 0.
                    int channelID = intent.getIntExtra("channelID", 0);
                    new Handler().post(() ->
                            eventBus.post(new NewChannelPostCreatedEvent(channelID, channelPost)));
                    break;
                case 6753:
                    Post socialPost = intent.getParcelableExtra("post");
                    new Handler().post(() ->
                            eventBus.post(new NewSocialPostCreatedEvent(socialPost)));
                    break;
                case 1:
                case 2:
                    Post post = intent.getParcelableExtra("post");
                    new Handler().post(() ->
                            eventBus.post(new PostUpdatedEvent(post)));
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions start here and last until onDestroy, so events posted while the activity
        // is paused or stopped still reach its handlers.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Does nothing when onStart has already consumed the link.
        handleDeepLink();
    }

    @Override
    public void onStop() {
        super.onStop();
        gcmRegistrant.unregister();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLogoutSuccess(Response response) {
    }

    @Override
    public void onLogoutError(Exception e) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles clicks on the bottom navigation buttons.
     * @param buttonId the button id
     */
    @Override
    public final void onButtonClicked(int buttonId) {
        // Pager indices used in this class: 0 trending, 1 social, 2 search all, 3 menu. The post
        // creation button opens a dialog and leaves the page unchanged.
        switch (buttonId) {
            case R.id.trending_button:
                showTrendingFeed();
                break;
            case R.id.social_button:
                showSocialFeed();
                break;
            case R.id.post_creation_button:
                openPostComposer("post_composer_text");
                break;
            case R.id.search_all_button:
                noInternetConnectionUtil.showDialogIfOffline();
                subToolbarFragment.showSearchAllSubToolbar();
                mainToolbarFragment.showSearchAll();
                mainViewPager.setCurrentItem(2);
                removeFragments();
                setToolbarExpanded(true);
                break;
            case R.id.menu_button:
                noInternetConnectionUtil.showDialogIfOffline();
                // Unlike search all, the menu page shows the plain toolbar with no sub toolbar.
                subToolbarWrapper.setVisibility(View.GONE);
                mainToolbarFragment.showPlainToolbar();
                mainViewPager.setCurrentItem(3);
                removeFragments();
                setToolbarExpanded(false);
                break;
        }
    }

    @Override
    public final void onInvite() {
        // Reached from the sub toolbar's invitation button through the callback set in onCreate.
        shareApp();
    }

    /**
     * On login success event, fetch notifications
     */
    @Subscribe
    public void onSuccessfulLoginEvent(SuccessfulLoginEvent successfulLoginEvent) {
        snapBack();
    }

    /**
     * A link waiting for the user (see handleDeepLink) is handled once the user is fetched.
     */
    @Subscribe
    public void onUserFetchedEvent(UserFetchedEvent userFetchedEvent) {
        handleDeepLink();
    }

    /**
     * Shows the scholarship screen.
     * @param goToScholarshipFragmentEvent the event to go to the scholarship
     */
    @Subscribe
    public void onGoToScholarshipFragmentEvent(
            @SuppressWarnings("unused") GoToScholarshipFragmentEvent goToScholarshipFragmentEvent) {
        showScholarship();
    }

    @Subscribe
    public void onGoToScholarshipInfoActivity(GoToScholarshipInfoActivityEvent event) {
        event.isShowTooltip();
        // Nothing happens unless the event asks for the info screen.
        if (event.isShowInfo()) {
            NavUtil.goToScholarshipInfoActivity(this);
        }
    }

    @Subscribe
    public void onOpenEditPostEvent(OpenPostEditEvent event) {
        // The editors are started with request codes 1 and 2, which onActivityResult turns into a
        // PostUpdatedEvent; any other post type opens nothing.
        switch (event.getPost().getPostType()) {
            case CHANNEL:
                NavUtil.openChannelPostEditor(this, event.getPost(), 1);
                break;
            case SOCIAL:
                NavUtil.openSocialPostEditor(this, event.getPost(), 2);
        }
    }

    @Subscribe
    public void onSubscriptionPublisherChannelNotAuthenticated(
            ChannelPublisherFollowNotAuthenticatedEvent event) {

        // A user at verification level ZERO gets a single button to resend the verification email;
        // failing that, an unauthenticated session gets sign-up, login and resend choices. An
        // authenticated user above level ZERO sees no dialog.
        if (verificationLevelCache.getVerificationLevel() == VerificationLevel.ZERO) {
            //A user that has just registered, notify them that they can't do this until their email is verified

            AlertDialogFragmentBuilder builder = AlertDialogFragment.builder(
                    R.drawable.ic_warning_opaque,
                    getString(R.string.title_pls_verify),
                    getString(R.string.message_pls_verify));
            builder.setPositiveButton(R.string.resend_email_verification);
            final AlertDialogFragment alertDialogFragment = builder.build();
            // Only the positive button triggers an action in this dialog.
            alertDialogFragment.setClickListener((dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    userApiService.requestEmailVerificationCodeResend(new ToastingCallback(MainActivity.this));
                }
            });
            alertDialogFragment.show(getFragmentManager(), null);
        } else if (!sessionCache.isSessionAuthenticated()) {
            final AlertDialogFragmentBuilder builder = AlertDialogFragment.builder(
                    R.drawable.ic_warning_opaque,
                    null,
                    getString(R.string.sign_up_login_or_email_verify));
            builder.setPositiveButton(R.string.sign_up);
            builder.setNeutralButton(R.string.login);
            builder.setNegativeButton(R.string.pls_send_verification);

            final AlertDialogFragment alertDialogFragment = builder.build();
            // Negative resends the verification email, positive opens account creation and neutral
            // opens login.
            alertDialogFragment.setClickListener((dialog, which) -> {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    userApiService.requestEmailVerificationCodeResend(new ToastingCallback(MainActivity.this));
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    Intent signUpIntent = new Intent(MainActivity.this, CreateAccountActivity.class);
                    startActivity(signUpIntent);
                } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                    Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                }
            });
            alertDialogFragment.show(getFragmentManager(), null);

        }
    }

    /**
     * A subscribe event the indicates the selected item of a child fragment.
     * @param event the selected item event
     */
    @Subscribe
    public void onBottomNavigationSelectedItemEvent(BottomNavigationSelectedItemEvent event) {
        // Only the four listed values change the selection; any other value leaves the bottom
        // navigation as it is.
        switch (event.getItemSelected()) {
            case TRENDING:
                bottomNavigationFragment.selectItem(BottomNavigationFragment.Item.TRENDING);
                break;
            case SOCIAL:
                bottomNavigationFragment.selectItem(BottomNavigationFragment.Item.SOCIAL);
                break;
            case SEARCH_ALL:
                bottomNavigationFragment.selectItem(BottomNavigationFragment.Item.SEARCH_ALL);
                break;
            case MENU:
                bottomNavigationFragment.selectItem(BottomNavigationFragment.Item.MENU);
                break;
        }
    }

    @Subscribe
    public void onRemoveFragmentsEvent(@SuppressWarnings("unused") RemoveFragmentsEvent event) {
        removeFragments();
    }

    /**
     * Sets a new adapter on the main pager and selects the trending feed.
     */
    private void setupViewPager() {
        // Called from onCreate and again from logout, each time with a new adapter. With an
        // offscreen limit of 2, pages up to two away from the current one stay built, so from page
        // 0 that is pages 1 and 2.
        pagerAdapter = new MainActivityPagerAdapter(getSupportFragmentManager());
        mainViewPager.setAdapter(pagerAdapter);
        mainViewPager.setOffscreenPageLimit(2);
        // The trending selection is made by posting an event, so it reaches only subscribers
        // registered at that moment; this activity itself subscribes only from onResume.
        eventBus.post(new SelectTrendingEvent());
    }

    private void showScholarshipMarketing() {
        // Reused while the field is set; removeFragments nulls it, so the first call after a
        // removal builds a new fragment.
        if (scholarshipMarketingFragment == null) {
            this.scholarshipMarketingFragment = ScholarshipMarketingFragment.newInstance();
        }
        fragmentFrameWrapper.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets this run after state has been saved, for example from a
        // deep link or a bus event, without throwing. The trade-off is that the transaction is not
        // restored with the saved state. A screen that is already shown is not added again.
        if (!scholarshipMarketingFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_frame_wrapper, scholarshipMarketingFragment, "scholarship_fragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
        }
        // After the overlay is added, the sub toolbar is hidden again and the bottom navigation
        // shows no item as selected.
        setToolbarExpanded(true);
        subToolbarWrapper.setVisibility(View.GONE);
        mainToolbarFragment.showSimpleToolbar();
        bottomNavigationFragment.selectItem(BottomNavigationFragment.Item.NONE);
    }

    private void setToolbarExpanded(boolean expanded) {
        // The app bar is expanded without animation in both cases, and the flag only decides
        // whether the sub toolbar wrapper is visible. For example, showSocialFeed for a signed-out
        // user passes false, so the bar opens fully but the sub toolbar is hidden.
        appBarLayout.setExpanded(true, false);
        if (expanded) {
            subToolbarWrapper.setVisibility(View.VISIBLE);
        } else {
            subToolbarWrapper.setVisibility(View.GONE);
        }
    }

    private void handleDeepLink() {
        if (deepLinkUrl != null) {
            try {
                // The keywords are checked in this order as substrings anywhere in the URL, so the
                // first match wins: a link containing both "channel" and "post" opens the channel.
                // The last path segment carries the id, name or token.
                if (deepLinkUrl.contains("channel")) {
                    // A non-numeric last segment throws NumberFormatException, which is logged
                    // below, and the link is still consumed.
                    NavUtil.openChannel(this, lastPathSegmentInt(deepLinkUrl).intValue());
                } else if (deepLinkUrl.contains("profile")) {
                    NavUtil.openProfile(this, lastPathSegment(deepLinkUrl));
                } else if (deepLinkUrl.contains("post")) {
                    NavUtil.openPost(this, lastPathSegmentInt(deepLinkUrl).intValue());
                } else if (deepLinkUrl.contains("register")) {
                    String token = lastPathSegment(deepLinkUrl);
                    EmailVerifyingFragment.newInstance(token).show(getFragmentManager(), null);
                } else if (deepLinkUrl.contains("invitation")) {
                    NavUtil.openInvitation(this, lastPathSegment(deepLinkUrl));
                } else if (deepLinkUrl.contains("scholarships")) {
                    // On a cold start the scholarship helper comes with the user: the link waits for it.
                    if (sessionCache.isSessionAuthenticated() && scholarshipManager.getScholarshipHelper() == null)
                        return;
                    showScholarship();
                }
            } catch (NumberFormatException e) {
                Log.e(logTag, "Unexpected data from server. Expected Integer, but got something else");
            }
            deepLinkUrl = null; //consume the link so it is handled only once
        }
    }

    /**
     * Splits on "/" and returns the last piece; split drops trailing empty pieces, so both
     * ".../post/42" and ".../post/42/" give "42", and a string with no "/" is returned whole.
     */
    private static String lastPathSegment(String protocolString) {
        String[] splitArray = protocolString.split("/");
        return splitArray[splitArray.length - 1];
    }

    /**
     * Uses the same segment rule as lastPathSegment and parses it as a decimal integer, so "42"
     * gives 42 while "abc" throws NumberFormatException.
     */
    private static Integer lastPathSegmentInt(String protocolString) {
        String[] splitArray = protocolString.split("/");
        return Integer.valueOf(splitArray[splitArray.length - 1]);
    }

    private void removeFragments() {
        // Hides the frame wrapper first, then removes each overlay that the fragment manager still
        // finds by its tag, using the instance held in the field. Each field is set to null
        // whether or not its fragment was found, so the next show method creates a new fragment.
        if (fragmentFrameWrapper.getVisibility() == View.VISIBLE) {
            fragmentFrameWrapper.setVisibility(View.GONE);
        }
        if (getSupportFragmentManager().findFragmentByTag("scholarship_fragment") != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(scholarshipMarketingFragment)
                    .commitAllowingStateLoss();
        }
        scholarshipMarketingFragment = null;

        if (getSupportFragmentManager().findFragmentByTag("connections_fragment") != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(connectionsFragment)
                    .commitAllowingStateLoss();
        }
        connectionsFragment = null;

        if (getSupportFragmentManager().findFragmentByTag("channel_list_fragment") != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(channelListFragment)
                    .commitAllowingStateLoss();
        }
        channelListFragment = null;

        if (getSupportFragmentManager().findFragmentByTag("settings_fragment") != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(settingsFragment)
                    .commitAllowingStateLoss();
        }
        settingsFragment = null;
    }

    /**
     * Turns on scrolling of the collapsing toolbar.
     * @param position the page requesting the change; only applied when it is the current page
     */
    public final void enableToolbarScrolling(final int position) {
        if (position == mainViewPager.getCurrentItem()) {
            // The current page is compared now, at call time, while the layout change is posted to
            // run on a later pass of the main thread. The flags let the toolbar scroll away with
            // the content and return as soon as the user scrolls back up.
            new Handler().post(() -> {
                AppBarLayout.LayoutParams params =
                        (AppBarLayout.LayoutParams) collapsingToolbarLayout
                                .getLayoutParams();

                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                collapsingToolbarLayout.setLayoutParams(params);
            });
        }
    }

    /**
     * Turns off scrolling of the collapsing toolbar.
     * @param position the page requesting the change; only applied when it is the current page,
     *                 or always when -1
     */
    public final void disableToolbarScrolling(final int position) {
        if (position == mainViewPager.getCurrentItem() || position == -1) {
            new Handler().post(() -> {
                AppBarLayout.LayoutParams params =
                        (AppBarLayout.LayoutParams) collapsingToolbarLayout
                                .getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.WRAP_CONTENT);
                collapsingToolbarLayout.setLayoutParams(params);
            });
        }
    }

    public final void showScholarship() {
        noInternetConnectionUtil.showDialogIfOffline();
        // An authenticated user needs the scholarship helper to be loaded here, which is why
        // handleDeepLink holds a scholarship link until it is. Under-age users get an alert
        // dialog, and unauthenticated users go straight to the marketing screen.
        if (sessionCache.isSessionAuthenticated()) {
            if (!scholarshipManager.getScholarshipHelper().isOfAge()) {
                AlertEventDialogFragment.create(DisplayCustomAlertEvent.DialogType.SCHOLARSHIP_UNDER_AGE,
                        this).show(getFragmentManager(), "ScholarshipDialog");
            } else {
                showScholarshipMarketing();
            }
        } else {
            showScholarshipMarketing();
        }
    }

    public final void logout() {
        // Session, scholarship, user, session cache and stored feed state are cleared first; the
        // toolbar is then reset and LogoutEvent posted, and the pager is rebuilt last so its new
        // pages are created after every cache has been cleared.
        sessionManager.logout(this);
        scholarshipManager.clear();
        scholarshipManager.clearScholarshipHelperCache();
        currentUserWrapper.clearUserOnCache();
        currentUserWrapper.setCurrentUser(null);
        sessionCache.clearSessionCache();
        dbController.clearNonTrendingFeeds();
        mainToolbarFragment.logOutUi();
        eventBus.post(new LogoutEvent());
        setupViewPager();
    }

    public final void snapBack() {
        // Created on first use and then reused, so repeated starts and logins share one instance.
        if (notificationsUtil == null) {
            notificationsUtil = new NotificationsUtil(notificationApiService, eventBus);
        }
        notificationsUtil.fetchNotifications();
    }

    public final void shareApp() {
        noInternetConnectionUtil.showDialogIfOffline();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "Get Example App " +
                        "https://play.google.com/store/apps/details" +
                        "?id=com.example.app&hl=en"
        );
        sendIntent.setType("text/plain");
        // Overlays are removed before the chooser opens; if no app can handle the send intent, a
        // toast is shown instead.
        removeFragments();
        try {
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_app)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.could_not_find_app_to_share,
                    Toast.LENGTH_LONG).show();
        }
        selectedDrawerPosition = -1;
    }

    public final void openPostComposer(String type) {
        noInternetConnectionUtil.showDialogIfOffline();

        // The type is passed straight to the dialog, and the bottom navigation passes
        // "post_composer_text"; the dialog can be cancelled and is tagged "post_composer".
        SelectPostComposerDialog selectPostComposerDialog = SelectPostComposerDialog.newInstance(type);
        selectPostComposerDialog.setCancelable(true);
        selectPostComposerDialog.show(getSupportFragmentManager(), "post_composer");
    }

    public final void showTrendingFeed() {
        noInternetConnectionUtil.showDialogIfOffline();
        // Trending shows its own sub toolbar and the home toolbar before moving to page 0, and
        // overlays are removed after the page change.
        subToolbarFragment.showTrendingSubToolbar();
        mainToolbarFragment.showHomeToolbar();
        mainViewPager.setCurrentItem(0);
        removeFragments();
        setToolbarExpanded(true);
    }

    public final void showSocialFeed() {
        noInternetConnectionUtil.showDialogIfOffline();
        // The invitation sub toolbar appears only when the session is both valid and
        // authenticated; otherwise the sub toolbar is hidden.
        if (sessionCache.isSessionValid() && sessionCache.isSessionAuthenticated()) {
            subToolbarFragment.showInvitationSubToolbar();
            setToolbarExpanded(true);
        } else {
            setToolbarExpanded(false);
        }
        mainToolbarFragment.showPeopleToolbar();
        mainViewPager.setCurrentItem(1);
        removeFragments();
    }

    public final void showChannelList() {
        // No bottom navigation item stays selected while an overlay is shown.
        bottomNavigationFragment.selectItem(BottomNavigationFragment.Item.NONE);
        noInternetConnectionUtil.showDialogIfOffline();
        subToolbarFragment.showChannelsSubToolbar();
        mainToolbarFragment.showChannelSearch();
        removeFragments();
        // removeFragments has just set channelListFragment to null, so this check always builds a
        // new list fragment.
        if (channelListFragment == null) {
            channelListFragment = ChannelListFragment.newInstance(false);
        }
        fragmentFrameWrapper.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_frame_wrapper, channelListFragment, "channel_list_fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
        setToolbarExpanded(true);
    }

    public final void showSettings() {
        bottomNavigationFragment.selectItem(BottomNavigationFragment.Item.NONE);
        noInternetConnectionUtil.showDialogIfOffline();
        mainToolbarFragment.showPlainToolbar();
        removeFragments();
        // As in showChannelList, removeFragments has nulled settingsFragment, so each call makes a
        // new instance; unlike the channel list, the sub toolbar and app bar are left as they are.
        if (settingsFragment == null) {
            settingsFragment = SettingsFragment.newInstance();
        }
        fragmentFrameWrapper.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_frame_wrapper, settingsFragment, "settings_fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    public final void showConnections() {
        bottomNavigationFragment.selectItem(BottomNavigationFragment.Item.NONE);
        mainToolbarFragment.showConnectionSearch();
        subToolbarWrapper.setVisibility(View.GONE);
        removeFragments();
        // Connections also gets a new fragment on each call, and it is shown with the sub toolbar
        // hidden.
        if (connectionsFragment == null) {
            connectionsFragment = ConnectionsFragment.newInstance(false);
        }
        fragmentFrameWrapper.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_frame_wrapper, connectionsFragment, "connections_fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
        setToolbarExpanded(false);
    }

    public final void openCurrentUserProfile() {
        // Opens whatever user the wrapper currently holds.
        NavUtil.openUserProfile(this, currentUserWrapper.getCurrentUser());
    }
}
