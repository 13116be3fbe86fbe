/*
 * Shows one channel: a header with its title, icons, cover photo, follower count and follow and
 * share buttons, above a ViewPager. The pager holds the channel's newest posts, one post list per
 * linked social network, and an about page. onCreate builds the five list pages and either binds
 * the channel passed in the intent or asks ChannelManager to fetch it by id; bindChannel then
 * fills the header. Public channels get their tabs at once, while others first fetch their social
 * networks and build tabs in onSocialNetworksLoaded. socialTabs is the shared, ordered list of tab
 * keys: the adapter, the tab views, both page listeners, snapBack and the audience event all index
 * it by pager position, so its order must match the page order. Bus subscriptions are active only
 * between onStart and onStop, and activity results are re-posted as bus events.
 */
package com.ixvelix.socialexchange.ui.channel;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.api.services.channelapi.SocialHubManager;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.model.auth.VerificationLevelCache;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.channels.SocialNetwork;
import com.ixvelix.socialexchange.model.enums.ComposerOption;
import com.ixvelix.socialexchange.model.enums.IntentType;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.otto.channels.ChannelDetailChangedTabEvent;
import com.ixvelix.socialexchange.otto.channels.ChannelFollowedEvent;
import com.ixvelix.socialexchange.otto.channels.ChannelSocialHubSocialAudienceEvent;
import com.ixvelix.socialexchange.otto.navigation.BottomNavigationSelectedItemEvent;
import com.ixvelix.socialexchange.otto.post.DisplayCustomAlertEvent;
import com.ixvelix.socialexchange.otto.post.NewChannelPostCreatedEvent;
import com.ixvelix.socialexchange.otto.post.PostUpdatedEvent;
import com.ixvelix.socialexchange.ui.LinkWebViewActivity;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.customviews.DeactivatablePagingViewPager;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.recyclerviews.BaseRecyclerView;
import com.ixvelix.socialexchange.ui.recyclerviews.PostRecyclerView;
import com.ixvelix.socialexchange.ui.recyclerviews.SocialNetworkPostRecyclerView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.BottomNavigationFragment;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.ui.widgets.fontawesome.FollowingButton;
import com.ixvelix.socialexchange.ui.widgets.popups.SocialAudienceDialog;
import com.ixvelix.socialexchange.util.DateUtil;
import com.ixvelix.socialexchange.util.NavUtil;
import com.ixvelix.socialexchange.util.StringUtil;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.ixvelix.socialexchange.util.images.CircleTransform;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Serves as the callback for channel, follow and social-network requests, app bar offsets, the
 * post lists and the bottom navigation, so all of those results arrive as methods on this
 * instance.
 */
public class ChannelDetailActivity extends BaseFragmentActivity implements AppBarLayout.OnOffsetChangedListener,
        ChannelManager.ChannelCallback, ChannelManager.FollowCallback, SocialHubManager.ChannelSocialNetworksCallback,
        BaseRecyclerView.Callback, BottomNavigationFragment.ButtonClickCallback {
    private static final String TAG = ChannelDetailActivity.class.getSimpleName();
    /**
     * Assigned by ChannelDetailActivity$$ViewInjector when onCreate calls ButterKnife.inject, and
     * nulled again by its reset.
     */
    ImageView coverPhotoImageView;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    PagerSlidingTabStrip tabStrip;
    DeactivatablePagingViewPager channelDetailViewPager;
    RelativeLayout rootView;
    TextView channelTitleTextView;
    RelativeLayout shareChannelButton;
    FollowingButton followingButton;
    RelativeLayout shareSocialHubButton;
    ImageView channelIconImageView;
    ImageView publicChannelIconImageView;
    FrameLayout channelIconWrapper;
    TextView publisherSiteTextView;
    TextView numberOfFollowers;
    FrameLayout underlineTab;
    LinearLayout socialAudienceWrapper;
    TextView socialAudienceNumFollowersTextView;
    /**
     * The channel shown on screen. It is set from the intent extras or by onChannelLoaded, and
     * almost every handler reads it once bindChannel has run.
     */
    private Channel channel;
    private IntentType intentType;
    /**
     * Set at the end of bindChannel. After that, onChannelLoaded only refreshes the follow button
     * instead of rebinding the whole header.
     */
    private boolean channelLoaded = false;
    /**
     * True while a follow or unfollow request is outstanding, so repeated taps in onFollowClicked
     * send only one request. Both follow callbacks clear it.
     */
    private boolean followInProgress = false;
    private CircleTransform circleTransform = new CircleTransform();
    private FrameLayout newestFrame, youtubeFrame, twitterFrame, facebookFrame, instagramFrame;
    private View newestView, youtubeView, twitterView, facebookView, instagramView;
    private AboutView aboutView;
    /**
     * Chooses which branch of setupTabs runs. It is false for plain tabs (home and info) and true
     * once onSocialNetworksLoaded has built per-network tabs and found their views.
     */
    private boolean socialHubLoaded = false;
    /**
     * Tab views for each key, found by their position in the tab strip. A tab whose network the
     * channel lacks stays null.
     */
    private View youtubeTab = null;
    private View facebookTab = null;
    private View twitterTab = null;
    private View instagramTab = null;
    private View menuTab = null;
    private View newestTab = null;
    /**
     * Each list holds every tab view except the one it is named after, and is filled in
     * onSocialNetworksLoaded. Entries for absent networks are null, and the apply methods skip
     * them.
     */
    private List<View> tabsExceptNewest = new ArrayList<View>();
    private List<View> tabsExceptYoutube = new ArrayList<View>();
    private List<View> tabsExceptFacebook = new ArrayList<View>();
    private List<View> tabsExceptTwitter = new ArrayList<View>();
    private List<View> tabsExceptInstagram = new ArrayList<View>();
    private List<View> tabsExceptMenu = new ArrayList<View>();
    /**
     * Per-network flags, set on the first visit to a tab whose list is empty. They ensure loadMore
     * starts only once, even if it returns no posts.
     */
    private boolean youtubeLoaded = false;
    private boolean facebookLoaded = false;
    private boolean instagramLoaded = false;
    private boolean twitterLoaded = false;
    /**
     * Names the list that onScrollTopClicked scrolls back to its top. Only the social-hub page
     * listener changes it, so on plain tabs it stays "newest".
     */
    private String currentTabKey = "newest";
    private PostRecyclerView newestPosts;
    private SocialNetworkPostRecyclerView youtubePosts, twitterPosts, facebookPosts, instagramPosts;
    private SwipeRefreshLayout newestRefresh, youtubeRefresh, facebookRefresh, twitterRefresh, instagramRefresh;
    RectF viewRect = new RectF();
    RectF scrollDownRect = new RectF();
    RectF scrollUpRect = new RectF();
    RectF composerRect = new RectF();
    private PagerAdapter pagerAdapter;
    private SocialNetwork youtubeNetwork;
    private SocialNetwork facebookNetwork;
    private SocialNetwork twitterNetwork;
    private SocialNetwork instagramNetwork;
    private BottomNavigationFragment bottomNavigationFragment;
    FrameLayout menuBottomNavigationFrameLayout;
    /**
     * Ordered tab keys, where entry i describes pager page i and tab i. For a channel linked to
     * YouTube and Twitter, it holds the home key, the YouTube key, the Twitter key and the info
     * key, in that order.
     */
    private List<String> socialTabs;
    /**
     * The six injected fields are filled by ChannelDetailActivity$$InjectAdapter.injectMembers.
     */
    @Inject
    ChannelManager channelManager;
    @Inject
    SocialHubManager socialHubManager;
    @Inject
    SessionCache sessionCache;
    @Inject
    GCEventBus eventBus;
    @Inject
    CurrentUserWrapper currentUser;
    @Inject
    VerificationLevelCache verificationLevelCache;
    /**
     * All three fields hold the same view, which the view injector assigns to them together.
     */
    RelativeLayout buttonWrapper;
    RelativeLayout detailButtonWrapper;
    RelativeLayout wrapperButton;
    FrameLayout scrollTopButton;
    CoordinatorLayout coordinatorLayout;
    /**
     * Keys are "ixvelix", "youtube", "facebook", "instagram" and "twitter". The map is handed to
     * SocialAudienceDialog.
     */
    private Map<String, Long> subscriberCounts;
    /**
     * Network name last chosen by snapBack and passed to the audience dialog.
     */
    private String selectedNetwork;
    /**
     * The channel's own subscriber count plus each linked network's non-null count. For example,
     * 120 channel subscribers, a YouTube network with 3000, and a Twitter network with no count
     * give 3120.
     */
    private Long totalSubscribers;
    private SocialAudienceDialog audienceDialog;
    /**
     * Set after a post is created in the composer. The next selection of the home page refreshes
     * the newest list if it holds at most one item, and then clears the flag.
     */
    private boolean needsRefresh;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);

        // Views must be bound before any view field below is touched. The injector fails if a
        // required id is missing from activity_channel.
        ButterKnife.inject(this);
        // Caps the title width at 200 dp, converted to pixels for this device's density.
        channelTitleTextView.setMaxWidth(Math.round(ViewUtil.dpToPx(this, 200)));
        // Filled later by setupTabs or onSocialNetworksLoaded, so it must exist before either of
        // them runs.
        subscriberCounts = new HashMap<>();
        channelDetailViewPager.disablePaging(false);
        // This activity's onOffsetChanged shows the scroll-to-top button when the app bar is fully
        // collapsed.
        appBarLayout.addOnOffsetChangedListener(this);

        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

        // The newest page is inflated without a parent; ListPagerAdapter adds it to the pager
        // later.
        newestView = getLayoutInflater().inflate(R.layout.tab_channel_posts, null);
        newestFrame = (FrameLayout) newestView.findViewById(R.id.tab_channel_posts_framelayout);
        newestPosts = (PostRecyclerView) newestFrame.findViewById(R.id.post_recyclerview);
        newestPosts.setMediaListener((MediaListener) this);
        newestRefresh = (SwipeRefreshLayout) newestFrame.findViewById(R.id.swipe_refresh);
        styleSwipeRefresh(newestRefresh);
        // The refresh spinner starts at 15 dp and ends at 75 dp from the top; the social pages use
        // 55 and 115 dp instead.
        newestRefresh.setProgressViewOffset(false, (int) ViewUtil.dpToPx(getApplicationContext(), 15), (int) ViewUtil.dpToPx(getApplicationContext(), 75));
        newestRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                newestPosts.refresh();
            }
        });

        // The four social pages share one layout. Their SwipeRefreshLayouts are looked up only in
        // onSocialNetworksLoaded, so their refresh fields stay null until then.
        youtubeView = getLayoutInflater().inflate(R.layout.tab_channel_social_posts, null);
        youtubeFrame = (FrameLayout) youtubeView.findViewById(R.id.tab_channel_social_posts_framelayout);
        youtubePosts = (SocialNetworkPostRecyclerView) youtubeFrame.findViewById(R.id.social_post_recyclerview);
        youtubePosts.setMediaListener((MediaListener) this);

        facebookView = getLayoutInflater().inflate(R.layout.tab_channel_social_posts, null);
        facebookFrame = (FrameLayout) facebookView.findViewById(R.id.tab_channel_social_posts_framelayout);
        facebookPosts = (SocialNetworkPostRecyclerView) facebookFrame.findViewById(R.id.social_post_recyclerview);
        facebookPosts.setMediaListener((MediaListener) this);

        twitterView = getLayoutInflater().inflate(R.layout.tab_channel_social_posts, null);
        twitterFrame = (FrameLayout) twitterView.findViewById(R.id.tab_channel_social_posts_framelayout);
        twitterPosts = (SocialNetworkPostRecyclerView) twitterFrame.findViewById(R.id.social_post_recyclerview);
        twitterPosts.setMediaListener((MediaListener) this);

        instagramView = getLayoutInflater().inflate(R.layout.tab_channel_social_posts, null);
        instagramFrame = (FrameLayout) instagramView.findViewById(R.id.tab_channel_social_posts_framelayout);
        instagramPosts = (SocialNetworkPostRecyclerView) instagramFrame.findViewById(R.id.social_post_recyclerview);
        instagramPosts.setMediaListener((MediaListener) this);

        Bundle extras = getIntent().getExtras();
        // intentType later decides, in onOptionsItemSelected, whether Up navigates home or just
        // finishes.
        intentType = (IntentType) extras.getSerializable("intentType");
        channel = extras.getParcelable("channel");

        // A channel passed as a Parcelable is bound at once. Otherwise the header is filled only
        // when onChannelLoaded receives the fetched channel.
        if (channel != null) {
            bindChannel();
        } else {
            // Bundle.getInt returns 0 when the key is absent, so a missing id requests channel 0.
            Integer channelID = extras.getInt("channelID");
            channelManager.fetchChannel(this, channelID);
        }

        attachContainerWithPager(rootView, channelDetailViewPager);
        // The four social refresh fields are still null here, so those listeners never toggle a
        // refresh layout. onSocialNetworksLoaded attaches second listeners with the real layouts.
        attachScrollListener(newestPosts, newestRefresh);
        attachScrollListener(facebookPosts, facebookRefresh);
        attachScrollListener(instagramPosts, instagramRefresh);
        attachScrollListener(youtubePosts, youtubeRefresh);
        attachScrollListener(twitterPosts, twitterRefresh);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each list is initialized on start and unregistered from the bus in onStop, in step with
        // the activity's own register and unregister.
        newestPosts.initialize();
        youtubePosts.initialize();
        facebookPosts.initialize();
        twitterPosts.initialize();
        instagramPosts.initialize();
        // Registration lasts until onStop, and the @Subscribe methods below receive events only in
        // that window.
        eventBus.register(this);
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only two request codes are handled. Any other code, and any result that is not
        // RESULT_OK, is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK){
                    // A post returned under request code 1 is re-posted as a PostUpdatedEvent.
                    final Post post = data.getParcelableExtra("post");
                    // The bus post is deferred to a later message on the main thread's Handler
                    // rather than sent from inside the result callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                           eventBus.post(new PostUpdatedEvent(post));
                        }
                    });
                }
                break;
            // 6754 is the request code that onButtonClicked passes when opening the channel
            // composer.
            case 6754:
                if (resultCode == RESULT_OK) {
                    final Post post = data.getParcelableExtra("post");
                    // getIntExtra falls back to 0 when the composer returns no channel id.
                    final int channelID = data.getIntExtra("channelID", 0);
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Marks the newest list for refresh and moves to page 0, then
                            // announces the new post together with the channel id it was created
                            // in.
                            needsRefresh = true;
                            if(channelDetailViewPager != null) {
                                channelDetailViewPager.setCurrentItem(0);
                            }
                            eventBus.post(new NewChannelPostCreatedEvent(channelID, post));
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    public void onResume(){
        super.onResume();
        // Clears the toolbar title before making the toolbar the action bar; the channel name is
        // shown in channelTitleTextView instead.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A fresh navigation fragment is created on every resume, and replace swaps out the
        // previous one in the same container. Its callback routes taps to onButtonClicked.
        bottomNavigationFragment = BottomNavigationFragment.newInstance(false);
        bottomNavigationFragment.setButtonClickCallback(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.menuBottomNavigation, bottomNavigationFragment, "bottom_navigation_channel_detail").commit();
    }

    protected void onDestroy(){
        super.onDestroy();
        // The event is posted after onStop has already unregistered this activity, so only other
        // subscribers receive it.
        eventBus.post(new ChannelDetailChangedTabEvent());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_channel_detail, menu);
        return true;
    }

    /**
     * The list views and the activity unregister here.
     */
    public void onStop() {
        super.onStop();
        newestPosts.unregisterFromBus();
        youtubePosts.unregisterFromBus();
        facebookPosts.unregisterFromBus();
        twitterPosts.unregisterFromBus();
        instagramPosts.unregisterFromBus();
        eventBus.unregister(this);
    }

    /**
     * Holder for the about page's views. The constructor binds them through
     * AboutView$$ViewInjector before keeping itemView, which ListPagerAdapter adds as the last
     * page.
     */
    class AboutView {
        ImageView channelImage;
        FontAwesomeTextView channelImagePlaceholder;
        TextView titleTextView;
        TextView categoryTextView;
        TextView createdTextView;
        TextView websiteLabelTextView;
        TextView websiteTextView;
        TextView descriptionTextView;
        TextView channelRecommendedMinimumAge;
        public View itemView;

        AboutView(View itemView) {
            ButterKnife.inject(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Serves prebuilt page views and builds one icon tab per key. getCount uses socialTabs while
     * instantiateItem uses pageViews, so the two lists must have the same length and the same
     * order.
     */
    public class ListPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

        private ChannelDetailActivity activity;
        private List<View> pageViews = new ArrayList<>();

        /**
         * Configures each list that gets a page, in the same order onSocialNetworksLoaded added
         * the keys: newest, YouTube, Facebook, Instagram and Twitter, with the about page last.
         */
        public ListPagerAdapter() {

            activity = ChannelDetailActivity.this;

            // A non-empty socialTabs means onSocialNetworksLoaded has run. Only networks whose
            // keys it added get a configured list and a page.
            if (socialTabs != null && !socialTabs.isEmpty()) {
                activity.newestPosts.setChannel(activity.channel);
                // The newest list gets true as its last argument here and false on plain tabs.
                // Each social list also receives its matching SocialNetwork.
                activity.newestPosts.configure(GCListType.NEW, GCListType.GCItemType.CHANNEL_POST, 0, true, activity.newestRefresh, activity, true);
                pageViews.add(newestView);

                if (socialTabs.contains("&#xf16a;")) {
                    activity.youtubePosts.setChannel(activity.channel);
                    activity.youtubePosts.configure(GCListType.NEW, GCListType.GCItemType.YOUTUBE, 0, true, activity.youtubeRefresh, activity, activity.youtubeNetwork);
                    pageViews.add(youtubeView);
                }

                if (socialTabs.contains("&#xf09a;")) {
                    activity.facebookPosts.setChannel(activity.channel);
                    activity.facebookPosts.configure(GCListType.NEW, GCListType.GCItemType.FACEBOOK, 0, true, activity.facebookRefresh, activity, activity.facebookNetwork);
                    pageViews.add(facebookView);
                }

                if (socialTabs.contains("&#xf16d;")) {
                    activity.instagramPosts.setChannel(activity.channel);
                    activity.instagramPosts.configure(GCListType.NEW, GCListType.GCItemType.INSTAGRAM, 0, true, activity.instagramRefresh, activity, activity.instagramNetwork);
                    pageViews.add(instagramView);
                }

                if (socialTabs.contains("&#xf099;")) {
                    activity.twitterPosts.setChannel(activity.channel);
                    activity.twitterPosts.configure(GCListType.NEW, GCListType.GCItemType.TWITTER, 0, true, activity.twitterRefresh, activity, activity.twitterNetwork);
                    pageViews.add(twitterView);
                }
            } else {
                // Without social tabs, only the newest page is made. socialTabs is created here
                // with the home and info keys, giving two pages: newest and about.
                activity.newestPosts.setChannel(activity.channel);
                activity.newestPosts.configure(GCListType.NEW, GCListType.GCItemType.CHANNEL_POST, 0, true, newestRefresh, activity, false);
                pageViews.add(newestView);
                socialTabs = new ArrayList<>();
                socialTabs.add("&#xf015;");
                socialTabs.add("&#xf129;");
            }

            // The about page is built anew by each adapter. Its fields come from the channel:
            // name, category, minimum age, creation month and year, description and website.
            View itemView = ChannelDetailActivity.this.getLayoutInflater().inflate(R.layout.layout_about, null, false);
            aboutView = new AboutView(itemView);
            activity.aboutView.titleTextView.setText(activity.channel.getName());
            activity.aboutView.categoryTextView.setText(activity.channel.getCategory().getName());
            // A minimum age of 0 shows the any_time string; any other value is shown as its
            // number, for example 16 as "16".
            switch (activity.channel.getMinimumAge()) {
                case 0:
                    activity.aboutView.channelRecommendedMinimumAge.setText(activity.getString(R.string.any_time));
                    break;
                default:
                    activity.aboutView.channelRecommendedMinimumAge.setText(activity.channel.getMinimumAge() + "");
            }

            // The parsed date is shown as the month's long name in the device locale followed by
            // the year. If parsing fails, the text stays empty.
            String creationDate = "";
            try {
                Calendar c = DateUtil.parseIso8601(activity.channel.getCreatedAt());
                creationDate =
                            c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                            + " " + String.valueOf(c.get(Calendar.YEAR));
            } catch (ParseException e) {
            }
            activity.aboutView.createdTextView.setText(creationDate);
            activity.aboutView.descriptionTextView.setText(activity.channel.getDescription());

            // With a publisher site, the host is shown and Linkify turns it into a web link.
            // Without one, both the website label and its value are hidden.
            if (activity.channel.getPublisherSite() != null) {
                activity.aboutView.websiteTextView.setText(activity.channel.getPublisherSite().getHost());
                Linkify.addLinks(activity.aboutView.websiteTextView, Linkify.WEB_URLS);
            } else {
                activity.aboutView.websiteTextView.setVisibility(View.GONE);
                activity.aboutView.websiteLabelTextView.setVisibility(View.GONE);
            }

            // The placeholder is hidden only after the circular icon loads. A NullPointerException
            // while building the request, or a failed load, leaves the placeholder visible.
            try {
                Picasso.with(activity)
                        .load(activity.channel.getIcon().getIcon(activity.getApplicationContext()))
                        .transform(circleTransform)
                        .into(activity.aboutView.channelImage, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                activity.aboutView.channelImagePlaceholder.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                            }
                        });
            } catch (NullPointerException ex) {

            }
            // The about page is always added last, matching the info key that ends socialTabs in
            // both branches.
            pageViews.add(aboutView.itemView);
        }

        /**
         * Pages are the prebuilt views themselves, so each view is added to the container and also
         * returned as the page's key object.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        /**
         * No text titles are used; the tab strip draws each tab from getCustomTabView.
         */
        @Override
        public CharSequence getPageTitle(int position){
            return null;
        }

        /**
         * The page count equals the number of tab keys, so a four-key socialTabs yields four
         * pages.
         */
        @Override
        public int getCount() {
            return activity.socialTabs.size();
        }

        /**
         * Only detaches the view. pageViews keeps it, so instantiateItem can add the same view
         * again later.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        /**
         * An identity check, because instantiateItem returns the page view itself as its key.
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Each tab shows an icon chosen by the key at its position. A key with no matching case
         * keeps the text from the tab_social layout.
         */
        @Override
        public final View getCustomTabView(ViewGroup parent, int position) {
            View tabView = LayoutInflater.from(activity).inflate(R.layout.tab_social, parent, false);
            switch (activity.socialTabs.get(position)) {
                case "&#xf015;":
                    ((FontAwesomeTextView) tabView.findViewById(R.id.image)).setText(activity.getString(R.string.fa_home));
                    break;
                case "&#xf099;":
                    ((FontAwesomeTextView) tabView.findViewById(R.id.image)).setText(activity.getString(R.string.fa_twitter));
                    break;
                case "&#xf16d;":
                    ((FontAwesomeTextView) tabView.findViewById(R.id.image)).setText(activity.getString(R.string.fa_instagram));
                    break;
                case "&#xf09a;":
                    ((FontAwesomeTextView) tabView.findViewById(R.id.image)).setText(activity.getString(R.string.fa_facebook));
                    break;
                case "&#xf16a;":
                    ((FontAwesomeTextView) tabView.findViewById(R.id.image)).setText(activity.getString(R.string.fa_youtube));
                    break;
                case "&#xf129;":
                    ((FontAwesomeTextView) tabView.findViewById(R.id.image)).setText( activity.getString(R.string.fa_info));
            }
            return tabView;
        }

    }

    /**
     * Installs the tab strip and the page listener that loads and styles each page. With plain
     * tabs (home and info) it builds its own adapter. Otherwise onSocialNetworksLoaded has already
     * set the adapter and found every tab view.
     */
    private void setupTabs() {
        // The plain-tab branch serves public channels and non-public channels whose network list
        // was empty or failed to load.
        if (!socialHubLoaded) {
            pagerAdapter = new ListPagerAdapter();
            channelDetailViewPager.setAdapter(pagerAdapter);
            tabStrip.setIndicatorColor(getResources().getColor(R.color.channel_detail_tab_underline));
            tabStrip.setViewPager(channelDetailViewPager);
            tabStrip.setBackgroundColor(getResources().getColor(R.color.white));
            tabStrip.setUnderlineColor(getResources().getColor(R.color.channel_detail_tab_underline));
            final ChannelDetailActivity activity = this;
            // The tab strip forwards pager events to delegatePageListener, so this listener sees
            // each page selection.
            tabStrip.delegatePageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            // On the home page, the list is refreshed if a new post is pending and
                            // holds at most one item. Otherwise the first batch is loaded only
                            // when the list is empty. For example, with needsRefresh set and 5
                            // items, both steps are skipped and needsRefresh stays set.
                            if (activity.needsRefresh && activity.newestPosts.getItems().size() <= 1) {
                                activity.newestPosts.refresh();
                                activity.needsRefresh = false;
                            } else if (activity.newestPosts.getItems().size() == 0) {
                                activity.newestPosts.loadMore();
                            }

                            ((TextView) activity.newestTab).setTextColor(ContextCompat.getColor(activity,  android.R.color.white));
                            activity.newestTab.setBackgroundColor(ContextCompat.getColor(activity,  R.color.channel_detail_tab_underline));
                            ((TextView) activity.menuTab).setTextColor(ContextCompat.getColor(activity,  android.R.color.tab_indicator_text));
                            activity.menuTab.setBackgroundColor(ContextCompat.getColor(activity,  android.R.color.white));
                            break;
                        case 1:
                            // In this branch page 1 is the about page, so the app bar is expanded
                            // to show the full header.
                            activity.expandAppBar();
                            ((TextView) activity.menuTab).setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                            activity.menuTab.setBackgroundColor(ContextCompat.getColor(activity,  R.color.channel_detail_tab_underline));
                            ((TextView) activity.newestTab).setTextColor(ContextCompat.getColor(activity, android.R.color.tab_indicator_text));
                            activity.newestTab.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
                            break;
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

            // Both tab views are taken from the strip's first child, its row of tabs. They must be
            // found before the setCurrentItem calls below, because the listener casts them and
            // colors them.
            newestTab = ((LinearLayout)tabStrip.getChildAt(0)).getChildAt(0);
            menuTab = ((LinearLayout)tabStrip.getChildAt(0)).getChildAt(1);
            // The pager does not report reselecting the page it is already on. Moving to page 1
            // and back makes the listener run for page 1 and then page 0, which styles the home
            // tab and loads the newest list.
            channelDetailViewPager.setCurrentItem(1);
            channelDetailViewPager.setCurrentItem(0);

            // Non-public channels on plain tabs still show the audience count, built from the
            // channel's own subscribers only. Public channels put nothing into subscriberCounts
            // here.
            if (!this.channel.getType().equalsIgnoreCase("public")) {
                this.subscriberCounts.put("ixvelix", channel.getSubscribedUsers());
                this.totalSubscribers = new Long(channel.getSubscribedUsers());
                socialAudienceNumFollowersTextView.setText(StringUtil.formatCount(totalSubscribers));
                socialAudienceWrapper.setVisibility(View.VISIBLE);
            }
        } else {
            // In the social-hub branch the adapter and pager link were already set in
            // onSocialNetworksLoaded, so only the strip styling and the listener are applied.
            tabStrip.setIndicatorColor(getResources().getColor(R.color.social_hub_tab_underline));
            tabStrip.setShouldExpand(false);
            tabStrip.setBackgroundColor(getResources().getColor(R.color.white));
            tabStrip.setUnderlineColor(getResources().getColor(R.color.channel_detail_tab_underline));
            final ChannelDetailActivity activity = this;
            tabStrip.delegatePageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The first switch loads content for the selected key and the second restyles
                    // the tabs. Keys map to the same networks as in getCustomTabView.
                    String networkName = activity.socialTabs.get(position);

                    switch (networkName) {
                        case "&#xf015;":
                            activity.currentTabKey = "newest";
                            if (activity.needsRefresh && activity.newestPosts.getItems().size() <= 1) {
                                activity.newestPosts.refresh();
                                activity.needsRefresh = false;
                            } else if (activity.newestPosts.getItems().size() == 0) {
                                activity.newestPosts.loadMore();
                            }
                            break;
                        case "&#xf16a;":
                            activity.currentTabKey = "youtube";
                            // Each social list loads its first batch once, on its first visit
                            // while empty; its loaded flag blocks later attempts.
                            if (activity.youtubePosts.getItems().size() == 0 && !activity.youtubeLoaded) {
                                activity.youtubeLoaded = true;
                                activity.youtubePosts.loadMore();
                            }
                            break;
                        case "&#xf09a;":
                            activity.currentTabKey = "facebook";
                            if (activity.facebookPosts.getItems().size() == 0 && !activity.facebookLoaded) {
                                activity.facebookLoaded = true;
                                activity.facebookPosts.loadMore();
                            }
                            break;
                        case "&#xf16d;":
                            activity.currentTabKey = "instagram";
                            if (activity.instagramPosts.getItems().size() == 0 && !activity.instagramLoaded) {
                                activity.instagramLoaded = true;
                                activity.instagramPosts.loadMore();
                            }
                            break;
                        case "&#xf099;": {
                            activity.currentTabKey = "twitter";
                            if (activity.twitterPosts.getItems().size() == 0 && !activity.twitterLoaded) {
                                activity.twitterLoaded = true;
                                activity.twitterPosts.loadMore();
                            }
                            break;
                        }
                        // The info page only expands the app bar, and currentTabKey keeps the
                        // previous list's key.
                        case "&#xf129;":
                            activity.expandAppBar();
                            break;
                    }

                    // The selected tab gets white text on its network's color, and the underline
                    // bar takes that color too. Every other tab that exists gets the standard tab
                    // text color on white.
                    switch (activity.socialTabs.get(position)) {
                        case "&#xf015;":
                            activity.tabStrip.setBackgroundColor(
                                    ContextCompat.getColor(activity, android.R.color.white));
                            activity.underlineTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.channel_detail_tab_underline));
                            ((TextView) activity.newestTab).setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                            activity.newestTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.channel_detail_tab_underline));
                            activity.applyUnselectedTabTextColor(activity.tabsExceptNewest);
                            activity.applyUnselectedTabBackground(activity.tabsExceptNewest);
                            break;
                        case "&#xf16a;":
                            activity.tabStrip.setBackgroundColor(
                                    ContextCompat.getColor(activity, android.R.color.white));
                            activity.underlineTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.social_hub_tab_underline_youtube));
                            ((TextView) activity.youtubeTab).setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                            activity.youtubeTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.social_hub_tab_underline_youtube));
                            activity.applyUnselectedTabTextColor(activity.tabsExceptYoutube);
                            activity.applyUnselectedTabBackground(activity.tabsExceptYoutube);
                            break;
                        case "&#xf09a;":
                            activity.tabStrip.setBackgroundColor(
                                    ContextCompat.getColor(activity, android.R.color.white));
                            activity.underlineTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.social_hub_tab_underline_facebook));
                            ((TextView) activity.facebookTab).setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                            activity.facebookTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.social_hub_tab_underline_facebook));
                            activity.applyUnselectedTabTextColor(activity.tabsExceptFacebook);
                            activity.applyUnselectedTabBackground(activity.tabsExceptFacebook);
                            break;
                        case "&#xf099;":
                            activity.tabStrip.setBackgroundColor(
                                    ContextCompat.getColor(activity, android.R.color.white));
                            activity.underlineTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.social_hub_tab_underline_twitter));
                            ((TextView) activity.twitterTab).setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                            activity.twitterTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.social_hub_tab_underline_twitter));
                            activity.applyUnselectedTabTextColor(activity.tabsExceptTwitter);
                            activity.applyUnselectedTabBackground(activity.tabsExceptTwitter);
                            break;
                        // Instagram uses drawables for the strip background and the underline, and
                        // a transparent tab background.
                        case "&#xf16d;":
                            activity.tabStrip.setBackgroundDrawable(
                                    ContextCompat.getDrawable(activity, R.drawable.tab_background_instagram));
                            activity.underlineTab.setBackgroundDrawable(
                                    ContextCompat.getDrawable(activity, R.drawable.tab_underline_instagram));
                            ((TextView) activity.instagramTab).setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                            activity.instagramTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, android.R.color.transparent));
                            activity.applyUnselectedTabTextColor(activity.tabsExceptInstagram);
                            activity.applyUnselectedTabBackground(activity.tabsExceptInstagram);
                            break;
                        case "&#xf129;":
                            activity.tabStrip.setBackgroundColor(
                                    ContextCompat.getColor(activity, android.R.color.white));
                            activity.underlineTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.channel_detail_tab_underline));
                            ((TextView) activity.menuTab).setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                            activity.menuTab.setBackgroundColor(
                                    ContextCompat.getColor(activity, R.color.channel_detail_tab_underline));
                            activity.applyUnselectedTabTextColor(activity.tabsExceptMenu);
                            activity.applyUnselectedTabBackground(activity.tabsExceptMenu);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

            // The same page toggle as in the plain branch, so the home styling and the first load
            // run through this listener.
            channelDetailViewPager.setCurrentItem(1);
            channelDetailViewPager.setCurrentItem(0);

            // Shows the total built in onSocialNetworksLoaded, formatted by
            // StringUtil.formatCount.
            socialAudienceNumFollowersTextView.setText(StringUtil.formatCount(totalSubscribers));
            socialAudienceWrapper.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the header from channel and starts tab setup. It is called from onCreate when the
     * intent carries a channel, or from onChannelLoaded on the first fetch result.
     */
    private void bindChannel() {
        // Public channels build plain tabs immediately and show the regular share button. For
        // other channels, setupTabs runs later from the social-network callbacks, and the
        // social-hub share button and alternate follow labels are used.
        if (channel.getType().equals("public")) {
            setupTabs();
            followingButton.setVisibility(View.VISIBLE);
            this.socialHubLoaded = false;
            shareChannelButton.setVisibility(View.VISIBLE);
            shareSocialHubButton.setVisibility(View.GONE);
        } else {
            followingButton.useAlternateLabels();
            followingButton.setVisibility(View.VISIBLE);
            socialHubManager.fetchSocialNetworks(this, channel);
            // Non-public channels hide the follower count line; their audience total appears in
            // the audience wrapper instead.
            numberOfFollowers.setVisibility(View.GONE);
            shareChannelButton.setVisibility(View.GONE);
            shareSocialHubButton.setVisibility(View.VISIBLE);
        }
        channelTitleTextView.setText(channel.getName());
        updateFollowButton();
        // From here on, onChannelLoaded only updates the follow button.
        channelLoaded = true;

        // A count of 0 leaves the text as the layout sets it. A count of 1 gets the singular
        // label, and 7, for example, gets "7 " followed by the plural label.
        if (channel.getSubscribedUsers() > 0) {
            if (channel.getSubscribedUsers() > 1) {
                numberOfFollowers.setText(channel.getSubscribedUsers() + " " + getString(R.string.subscribed_users_plural));
            } else {
                numberOfFollowers.setText(channel.getSubscribedUsers() + " " + getString(R.string.subscribed_users));
            }
        }

        // The default channel avatar is drawn as a circle in the public icon view, which
        // non-public channels then make invisible.
        Picasso.with(this).load(R.drawable.cha_avatar).transform(circleTransform).into(publicChannelIconImageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
            }
        });

        if (channel.getType().equals("public")) {
            shareChannelButton.setVisibility(View.VISIBLE);
            // Public channels show a fixed label followed by the channel's category.
            publisherSiteTextView.setText(getString(R.string.channel_detail_social_mashup_black) + " " + channel.getCategory());
        } else {
            publicChannelIconImageView.setVisibility(View.INVISIBLE);
            publisherSiteTextView.setText(channel.getPublisherSite().getHost().replace("http://", ""));
            final ChannelDetailActivity activity = this;
            publisherSiteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the site opens LinkWebViewActivity with the host as its url extra.
                    Intent linkActivityIntent = new Intent(activity, LinkWebViewActivity.class);
                    linkActivityIntent.putExtra("url", activity.channel.getPublisherSite().getHost());
                    startActivity(linkActivityIntent);
                }
            });

            // The cover photo uses the normal-size URL, fitted and center-cropped to the image
            // view.
            if (channel.getPublisherSite().getCover() != null) {
                Picasso.with(this)
                        .load(channel.getPublisherSite().getCover().getMediaCollection().getNormalUrl())
                        .fit()
                        .centerCrop()
                        .into(coverPhotoImageView);
            }

            // A NullPointerException while building the icon request is caught, which leaves the
            // icon view as it was.
            if (channel.getIcon() != null) {
                try {
                    Picasso.with(this).load(channel.getIcon().getIcon(getApplicationContext()))
                            .transform(circleTransform).into(channelIconImageView, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (NullPointerException ex) {

                }
            }
        }
    }

    // apply secondary colors to unselected tabs
    private void applyUnselectedTabTextColor(List<View> tabs) {
        for (View tab : tabs) {
            // Entries are null for networks the channel lacks. Each non-null tab is cast to
            // TextView.
            if (tab != null) {
                ((TextView) tab).setTextColor(
                        ContextCompat.getColor(this, android.R.color.tab_indicator_text));
            }
        }
    }

    // apply white background to unselected tabs
    private void applyUnselectedTabBackground(List<View> tabs) {
        for (View tab : tabs) {
            if (tab != null) {
                tab.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = false;

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Up from a screen opened externally goes to the home screen; otherwise it just
                // finishes. Other items go to the base class.
                if (intentType == IntentType.EXTERNAL) {
                    NavUtil.navigateHome(this);
                } else {
                    finish();
                }
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(menuItem);
                break;
        }

        return handled;
    }

    @Override
    public void onChannelLoaded(Channel loadedChannel) {
        // The first result binds the channel. Later results, after channelLoaded is set, only
        // refresh the follow button from the channel already held; loadedChannel is not used.
        if (!this.channelLoaded) {

            channel = loadedChannel;
            bindChannel();
        } else {
            updateFollowButton();
        }
    }

    @Override
    public void onChannelFailed(RetrofitError error) {
        // Logs the error and shows a generic toast; the header stays unbound.
        Log.d(TAG, error.getMessage());
        Toast.makeText(this, R.string.generic_problem_message, Toast.LENGTH_SHORT).show();
    }

    private void expandAppBar() {
        appBarLayout.setExpanded(true);
    }

    private void updateFollowButton() {
        // Copies channel.isFollowing into the button's active state.
        if (channel.isFollowing()) {
            followingButton.setActive(true);
        } else {
            followingButton.setActive(false);
        }
    }

    @Override
    public void onFollowed(Channel channel) {
        // The button reads this activity's channel rather than the parameter. While registered,
        // this activity also receives the posted event in onFollowedChannelEvent, which updates
        // the follower count.
        updateFollowButton();
        followInProgress = false;
        eventBus.post(new ChannelFollowedEvent(channel));
    }

    @Override
    public void onFollowFailed(RetrofitError error) {
        Log.d(TAG, error.getMessage());
        // Clearing the flag lets the next tap send a new request.
        followInProgress = false;

        Toast.makeText(this, R.string.generic_problem_message, Toast.LENGTH_SHORT).show();
    }

    public final void onShareClicked() {
        // Three outcomes are possible. Without a valid session, the SHARE_CHANNEL alert is shown.
        // At verification level 0 or below, the level-0 alert is shown. Above level 0,
        // ChannelShareActivity opens with the channel.
        if (sessionCache.isSessionValid()) {
            if (verificationLevelCache.getVerificationLevel().getLevel() > 0) {
                Intent intent = new Intent(this, ChannelShareActivity.class);
                intent.putExtra("channel", channel);
                startActivity(intent);
            } else {
                eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SHARE_CHANNEL_LEVEL_0));
            }
        } else {
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SHARE_CHANNEL));
        }
    }

    public final void onShareSocialHubClicked() {
        // Applies the same checks and opens the same screen as onShareClicked.
        if (sessionCache.isSessionValid()) {
            if (verificationLevelCache.getVerificationLevel().getLevel() > 0) {
                Intent intent = new Intent(this, ChannelShareActivity.class);
                intent.putExtra("channel", channel);
                startActivity(intent);
            } else {
                eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SHARE_CHANNEL_LEVEL_0));
            }
        } else {
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SHARE_CHANNEL));
        }
    }

    public final void onFollowClicked() {
        // Applies the same session and level gates, using the subscribe alerts. Past those gates,
        // a tap made while a request is outstanding is ignored.
        if (sessionCache.isSessionValid()) {
            if (verificationLevelCache.getVerificationLevel().getLevel() > 0) {
                if (!followInProgress) {
                    followInProgress = true;

                    // The current following flag picks unfollow or follow. The result comes back
                    // through onFollowed or onFollowFailed.
                    if (channel.isFollowing()) {
                        channelManager.unfollowChannel(this, channel);
                    } else {
                        channelManager.followChannel(this, channel);
                    }

                }
            } else {
                eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SUBSCRIBE_LEVEL_0));
            }
        } else {
            eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.SUBSCRIBE));
        }
    }

    /**
     * Disables pull-to-refresh while a list scrolls toward later items. When the list scrolls back
     * or reports no vertical movement, it re-enables pull-to-refresh 800 ms later.
     */
    private void attachScrollListener(final RecyclerView recyclerView, final SwipeRefreshLayout swipeRefreshLayout) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is the vertical scroll change; a value above 0 means a scroll toward later
                // items.
                if (dy <= 0) {
                    // A null layout, as passed from onCreate for the social lists, makes this
                    // listener do nothing.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setEnabled(true);
                            }
                        }, 800);
                    }
                } else {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Builds socialTabs and the per-network state from the channel's linked networks. It then
     * creates the adapter, finds each tab view, and calls setupTabs, which takes its social-hub
     * branch.
     */
    @Override
    public void onSocialNetworksLoaded(List<SocialNetwork> networkList) {
        // An empty list falls back to plain tabs.
        if (networkList.isEmpty()) {
            this.socialHubLoaded = false;
            setupTabs();
        } else {
            socialTabs = new ArrayList<>();
            underlineTab.setVisibility(View.VISIBLE);
            this.socialHubLoaded = true;
            boolean hasYoutubeTab = false;
            boolean hasFacebookTab = false;
            boolean hasTwitterTab = false;
            boolean hasInstagramTab = false;
            // The home key comes first and the info key last. Network keys go in between in the
            // fixed order YouTube, Facebook, Instagram, Twitter, whatever order the networks
            // arrive in.
            socialTabs.add("&#xf015;");
            // The channel's own subscribers are both the starting value of the total and the
            // "ixvelix" entry for the audience dialog.
            this.subscriberCounts.put("ixvelix", channel.getSubscribedUsers());
            this.totalSubscribers = new Long(channel.getSubscribedUsers());

            for (SocialNetwork network : networkList) {
                // Names are matched ignoring case; networks with any other name are skipped.
                if (network.getName().equalsIgnoreCase("Youtube")) {
                    youtubeNetwork = network;

                    // A network with no subscriber count still gets a tab, but adds nothing to the
                    // total and gets no map entry.
                    if (youtubeNetwork != null && youtubeNetwork.getSubscribers() != null) {
                        this.subscriberCounts.put("youtube",
                                youtubeNetwork.getSubscribers());
                        this.totalSubscribers =
                                this.totalSubscribers + youtubeNetwork.getSubscribers();
                    }
                    hasYoutubeTab = true;
                }

                if (network.getName().equalsIgnoreCase("Facebook")) {
                    facebookNetwork = network;

                    if (facebookNetwork != null && facebookNetwork.getSubscribers() != null) {
                        this.subscriberCounts.put("facebook",
                                facebookNetwork.getSubscribers());
                        this.totalSubscribers =
                                this.totalSubscribers + facebookNetwork.getSubscribers();
                    }
                    hasFacebookTab = true;
                }

                if (network.getName().equalsIgnoreCase("Instagram")) {
                    instagramNetwork = network;

                    if (instagramNetwork != null && instagramNetwork.getSubscribers() != null) {
                        this.subscriberCounts.put("instagram",
                                instagramNetwork.getSubscribers());
                        this.totalSubscribers =
                                this.totalSubscribers + instagramNetwork.getSubscribers();
                    }
                    hasInstagramTab = true;
                }

                if (network.getName().equalsIgnoreCase("Twitter")) {
                    this.twitterNetwork = network;

                    if (twitterNetwork != null && twitterNetwork.getSubscribers() != null) {
                        this.subscriberCounts.put("twitter",
                                twitterNetwork.getSubscribers());
                        this.totalSubscribers =
                                this.totalSubscribers + twitterNetwork.getSubscribers();
                    }
                    hasTwitterTab = true;
                }
            }

            if (hasYoutubeTab) {
                // Refresh layouts are found only for the networks present. Their progress offsets
                // of 55 and 115 dp sit lower than the newest page's.
                youtubeRefresh = (SwipeRefreshLayout) youtubeFrame.findViewById(R.id.social_swipe_refresh);
                styleSwipeRefresh(youtubeRefresh);
                youtubeRefresh.setProgressViewOffset(false, (int) ViewUtil.dpToPx(getApplicationContext(), 55), (int) ViewUtil.dpToPx(getApplicationContext(), 115));
                final ChannelDetailActivity activity = this;
                youtubeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        activity.youtubePosts.refresh();
                    }
                });

                // A second scroll listener, this time with the real refresh layout, joins the one
                // attached in onCreate.
                attachScrollListener(youtubePosts, youtubeRefresh);
                socialTabs.add("&#xf16a;");
            }

            if (hasFacebookTab) {
                facebookRefresh = (SwipeRefreshLayout) facebookFrame.findViewById(R.id.social_swipe_refresh);
                styleSwipeRefresh(facebookRefresh);
                facebookRefresh.setProgressViewOffset(false, (int) ViewUtil.dpToPx(getApplicationContext(), 55), (int) ViewUtil.dpToPx(getApplicationContext(), 115));
                final ChannelDetailActivity activity = this;
                facebookRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        activity.facebookPosts.refresh();
                    }
                });

                attachScrollListener(facebookPosts, facebookRefresh);
                socialTabs.add("&#xf09a;");
            }

            if (hasInstagramTab) {
                instagramRefresh = (SwipeRefreshLayout) instagramView.findViewById(R.id.social_swipe_refresh);
                styleSwipeRefresh(instagramRefresh);
                instagramRefresh.setProgressViewOffset(false, (int) ViewUtil.dpToPx(getApplicationContext(), 55), (int) ViewUtil.dpToPx(getApplicationContext(), 115));
                final ChannelDetailActivity activity = this;
                instagramRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        activity.instagramPosts.refresh();
                    }
                });

                attachScrollListener(instagramPosts, instagramRefresh);
                socialTabs.add("&#xf16d;");
            }

            if (hasTwitterTab) {
                twitterRefresh = (SwipeRefreshLayout) twitterView.findViewById(R.id.social_swipe_refresh);
                styleSwipeRefresh(twitterRefresh);
                twitterRefresh.setProgressViewOffset(false, (int) ViewUtil.dpToPx(getApplicationContext(), 55), (int) ViewUtil.dpToPx(getApplicationContext(), 115));
                final ChannelDetailActivity activity = this;
                twitterRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        activity.twitterPosts.refresh();
                    }
                });

                attachScrollListener(twitterPosts, twitterRefresh);
                socialTabs.add("&#xf099;");
            }

            // The info key is always last, matching the about page that ListPagerAdapter adds
            // last.
            socialTabs.add("&#xf129;");

            // The adapter must be created after socialTabs is complete, because its constructor
            // reads socialTabs to choose pages.
            pagerAdapter = new ListPagerAdapter();
            channelDetailViewPager.setAdapter(pagerAdapter);
            // Every change of scroll state posts a ChannelDetailChangedTabEvent.
            channelDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    eventBus.post(new ChannelDetailChangedTabEvent());
                }
            });
            // setViewPager builds one tab view per page, so the position lookups below must run
            // after it.
            tabStrip.setViewPager(channelDetailViewPager);
            // locate each tab view by its position in the strip, following the order of socialTabs
            newestTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(0);
            // Tab slots are filled in socialTabs order, with each block taking the next view still
            // missing. For example, the keys home, YouTube, Instagram and info put YouTube at 1,
            // Instagram at 2 and the info tab at 3, leaving facebookTab and twitterTab null.
            if (socialTabs.contains("&#xf16a;")) {
                youtubeTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(1);
            } else if (socialTabs.contains("&#xf09a;")) {
                facebookTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(1);
            } else if (socialTabs.contains("&#xf16d;")) {
                instagramTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(1);
            } else if (socialTabs.contains("&#xf099;")) {
                twitterTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(1);
            } else {
                menuTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(1);
            }

            if (facebookTab == null && socialTabs.contains("&#xf09a;")) {
                facebookTab  = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(2);
            } else if (instagramTab == null && socialTabs.contains("&#xf16d;")) {
                instagramTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(2);
            } else if (twitterTab == null && socialTabs.contains("&#xf099;")) {
                twitterTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(2);
            } else if (menuTab == null) {
                menuTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(2);
            }

            if (instagramTab == null && socialTabs.contains("&#xf16d;")) {
                instagramTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(3);
            } else if (twitterTab == null && socialTabs.contains("&#xf099;")) {
                twitterTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(3);
            } else if (menuTab == null) {
                menuTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(3);
            }

            if (twitterTab == null && socialTabs.contains("&#xf099;")) {
                twitterTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(4);
            } else if (menuTab == null) {
                menuTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(4);
            }

            // With all four networks present, the info tab is the sixth child, at index 5.
            if (menuTab == null) {
                menuTab = ((LinearLayout) tabStrip.getChildAt(0)).getChildAt(5);
            }

            // Each list names the tabs that are reset to unselected colors when its own tab is
            // selected.
            this.tabsExceptNewest.add(youtubeTab);
            this.tabsExceptNewest.add(facebookTab);
            this.tabsExceptNewest.add(twitterTab);
            this.tabsExceptNewest.add(instagramTab);
            this.tabsExceptNewest.add(menuTab);

            this.tabsExceptYoutube.add(newestTab);
            this.tabsExceptYoutube.add(facebookTab);
            this.tabsExceptYoutube.add(twitterTab);
            this.tabsExceptYoutube.add(instagramTab);
            this.tabsExceptYoutube.add(menuTab);

            this.tabsExceptFacebook.add(newestTab);
            this.tabsExceptFacebook.add(youtubeTab);
            this.tabsExceptFacebook.add(twitterTab);
            this.tabsExceptFacebook.add(instagramTab);
            this.tabsExceptFacebook.add(menuTab);

            this.tabsExceptTwitter.add(newestTab);
            this.tabsExceptTwitter.add(youtubeTab);
            this.tabsExceptTwitter.add(facebookTab);
            this.tabsExceptTwitter.add(instagramTab);
            this.tabsExceptTwitter.add(menuTab);

            this.tabsExceptInstagram.add(newestTab);
            this.tabsExceptInstagram.add(youtubeTab);
            this.tabsExceptInstagram.add(facebookTab);
            this.tabsExceptInstagram.add(twitterTab);
            this.tabsExceptInstagram.add(menuTab);

            this.tabsExceptMenu.add(newestTab);
            this.tabsExceptMenu.add(youtubeTab);
            this.tabsExceptMenu.add(facebookTab);
            this.tabsExceptMenu.add(twitterTab);
            this.tabsExceptMenu.add(instagramTab);

            // The flag set above sends setupTabs into its social-hub branch.
            setupTabs();
        }
    }

    @Override
    public void onSocialNetworksFailed(RetrofitError error) {
        // On failure, the screen still gets the plain home and info tabs.
        error.printStackTrace();
        this.socialHubLoaded = false;
        setupTabs();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset reaches the negative of the total scroll range only when the app bar is fully
        // collapsed. For example, with a range of 400 px the button shows at -400 and hides at
        // -399.
        if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
            scrollTopButton.setVisibility(View.VISIBLE);
        } else {
            scrollTopButton.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onFollowedChannelEvent(ChannelFollowedEvent event) {
        // Reads the following flag as it stands when the event arrives. Following adds one to the
        // count; otherwise one is removed. For example, 2 subscribers and an unfollow give 1 with
        // the singular label, and dropping to 0 clears the text.
        if (channel.isFollowing()) {
            channel.setSubscribedUsers(channel.getSubscribedUsers() + 1);
            long users = channel.getSubscribedUsers();
            if (users == 1) {
                numberOfFollowers.setText(users + " " + getString(R.string.subscribed_users));
            } else {
                numberOfFollowers.setText(users + " " + getString(R.string.subscribed_users_plural));
            }
        } else {
            channel.setSubscribedUsers(channel.getSubscribedUsers() - 1);
            long users = channel.getSubscribedUsers();
            if (users == 1) {
                numberOfFollowers.setText(users + " " + getString(R.string.subscribed_users));
            } else if (users > 1) {
                numberOfFollowers.setText(users + " " + getString(R.string.subscribed_users_plural));
            } else {
                numberOfFollowers.setText("");
            }
        }
    }

    public final void onScrollTopClicked() {
        // Expands the header and resets the coordinator's own scroll, then scrolls only the list
        // named by currentTabKey to its first item.
        this.expandAppBar();
        this.coordinatorLayout.scrollTo(0, 0);

        switch(currentTabKey) {
            case "newest":
                newestPosts.scrollToPosition(0);
                break;

            case "youtube":
                youtubePosts.scrollToPosition(0);
                break;

            case "facebook":
                facebookPosts.scrollToPosition(0);
                break;

            case "instagram":
                instagramPosts.scrollToPosition(0);
                break;

            case "twitter":
                twitterPosts.scrollToPosition(0);
                break;
        }
    }

    /**
     * Maps the key at the current page index to a network name for the audience dialog. The info key
     * matches no case, so selectedNetwork keeps its earlier value, which is null the first time.
     */
    public final void snapBack() {
        if (this.socialTabs.size() > 0) {
            switch (this.socialTabs.get(this.channelDetailViewPager.getCurrentItem())) {
                case "&#xf015;":
                    this.selectedNetwork = "ixvelix";
                    break;

                case "&#xf16a;":
                    this.selectedNetwork = "youtube";
                    break;

                case "&#xf09a;":
                    this.selectedNetwork = "facebook";
                    break;

                case "&#xf16d;":
                    this.selectedNetwork = "instagram";
                    break;

                case "&#xf099;":
                    this.selectedNetwork = "twitter";
                    break;
            }
        } else {
            this.selectedNetwork = "ixvelix";
        }

        // Public channels never add entries to subscriberCounts, so their dialog receives an empty
        // map.
        this.audienceDialog = SocialAudienceDialog.newInstance(this.selectedNetwork,
                this.subscriberCounts);
        this.audienceDialog.setCancelable(true);
        this.audienceDialog.show(getSupportFragmentManager(), "socialAudienceDialog");
    }

    @Subscribe
    public void onChannelSocialHubSocialAudienceEvent(ChannelSocialHubSocialAudienceEvent event) {

        // Dismisses the dialog opened by snapBack, then maps the chosen network name back to its
        // tab key, the reverse of snapBack.
        this.audienceDialog.dismiss();
        String currentTab = null;

        switch (event.getSocialNetworkList()) {
            case "ixvelix":
                currentTab = "&#xf015;";
                break;

            case "youtube":
                currentTab = "&#xf16a;";
                break;

            case "instagram":
                currentTab = "&#xf16d;";
                break;

            case "twitter":
                currentTab = "&#xf099;";
                break;

            case "facebook":
                currentTab = "&#xf09a;";
                break;
        }

        // The pager moves to the page whose key matches. A name with no matching case leaves
        // currentTab null, and equalsIgnoreCase(null) is false, so the page stays where it is.
        if (this.socialTabs.size() > 0) {
            for (int i = 0; i < socialTabs.size(); i++) {
                if (socialTabs.get(i).equalsIgnoreCase(currentTab)) {
                    channelDetailViewPager.setCurrentItem(i);
                }
            }
        } else {
            channelDetailViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onButtonClicked(final int id) {
        // The four navigation buttons close this screen and post the matching navigation item on
        // the bus.
        switch (id) {
            case R.id.search_all_button:
                finish();
                eventBus.post(new BottomNavigationSelectedItemEvent(BottomNavigationSelectedItemEvent.ItemSelected.SEARCH_ALL));
                break;
            case R.id.social_button:
                finish();
                eventBus.post(new BottomNavigationSelectedItemEvent(BottomNavigationSelectedItemEvent.ItemSelected.SOCIAL));
                break;
            case R.id.trending_button:
                finish();
                eventBus.post(new BottomNavigationSelectedItemEvent(BottomNavigationSelectedItemEvent.ItemSelected.TRENDING));
                break;
            case R.id.menu_button:
                finish();
                eventBus.post(new BottomNavigationSelectedItemEvent(BottomNavigationSelectedItemEvent.ItemSelected.MENU));
                break;
            case R.id.post_creation_button:
                // Creating a post requires an authenticated session and a current user with
                // authentication level above 0. The composer opens with request code 6754, whose
                // result onActivityResult handles.
                if (this.sessionCache.isSessionAuthenticated()) {
                    if (currentUser.getCurrentUser() != null && currentUser.getCurrentUser().getAuthenticationLevel() > 0) {
                        NavUtil.openChannelComposer(this, ComposerOption.TEXT, channel, 6754);
                    } else {
                        this.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.POST_LEVEL_0));
                    }
                } else {
                    this.eventBus.post(new DisplayCustomAlertEvent(DisplayCustomAlertEvent.DialogType.POST));
                }
                break;
        }
    }

    @Subscribe
    public void onBottomNavigationSelectedItemEvent(BottomNavigationSelectedItemEvent bottomNavigationSelectedItemEvent) {
        // Any of the four navigation items posted on the bus finishes this screen; other values
        // are ignored.
        switch (bottomNavigationSelectedItemEvent.getItemSelected()) {
            case TRENDING:
                finish();
                break;
            case SOCIAL:
                finish();
                break;
            case SEARCH_ALL:
                finish();
                break;
            case MENU:
                finish();
                break;
        }
    }
}
