/*
 * Lets the signed-in user re-share an existing post, received as the "post" extra, either to the
 * newsfeed or to one channel picked from a list that slides in. onCreate fills a read-only preview
 * of the post, wires the send button to the post API, and builds four scale animations that show
 * and hide the channel list and its toolbar together. A picked channel arrives as a
 * ChannelSelectedEvent on the event bus, which is subscribed only between onStart and onStop. The
 * event switches shareTarget to the channel, updates the label and closes the picker. The send
 * button builds the request from the text and the reply checkbox at the moment of the tap, and
 * closes the screen once the server accepts it.
 */
package com.ixvelix.socialexchange.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.enums.IntentType;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.request.SharePostRequest;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.channels.ChannelSelectedEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerAdapter;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerView;
import com.ixvelix.socialexchange.ui.user.ProfileActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;
import com.ixvelix.socialexchange.ui.widgets.GCCheckBox;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShareComposerActivity extends BaseComposerActivity {

    /**
     * Log tag for every message from this screen; set in the constructor.
     */
    String logTag;

    @Inject
    CurrentUserWrapper currentUserWrapper;

    TextView composerTitle;

    Toolbar toolbar;

    GCProfilePhoto profilePhoto;

    ImageView sharedMedia;

    TextView sharedTitle;

    TextView sharedBody;

    ChannelRecyclerView channelRecyclerView;

    TextView channelNameTextView;

    FontAwesomeButton sendButton;

    GCCheckBox allowRepliesCheckBox;

    /**
     * The post being shared; its id goes into every request built by the send button.
     */
    private Post post;
    /**
     * Starts as an empty request in onCreate and is replaced by a filled one on each tap of send.
     */
    private SharePostRequest shareRequest;
    /**
     * Null until a ChannelSelectedEvent arrives; read only when shareTarget is 1.
     */
    private Channel channel;
    /**
     * Set to 1 only by onChannelSelectedEvent, and nothing sets it back, so once a channel is
     * picked every later send goes to a channel.
     */
    private int shareTarget;

    /**
     * Built near the end of onCreate; the click listeners and onBackPressed read them only later,
     * so they exist by the time they are used.
     */
    private android.view.animation.ScaleAnimation toolbarShowAnim;
    private android.view.animation.ScaleAnimation toolbarHideAnim;
    private android.view.animation.ScaleAnimation channelListShowAnim;
    private android.view.animation.ScaleAnimation channelListHideAnim;
    /**
     * Both search fields are filled in onCreateOptionsMenu.
     */
    private MenuItem searchMenuItem;
    private SearchView searchView;

    @Inject GCEventBus eventBus;
    @Inject PostApiService postApiService;

    public ShareComposerActivity() {
        logTag = "Share Composer";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setTransitionDirection(BaseFragmentActivity.FromTransitionDirection.BOTTOM);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_composer);
        Injector.inject(this);
        // Runs after setContentView, since view binding needs the inflated layout, and the bound
        // view fields are used straight after.
        ButterKnife.inject(this);

        postInput.setActive(false);

        shareRequest = new SharePostRequest();
        // 2 shares to the newsfeed, 1 to the selected channel
        shareTarget = 2;

        profilePhoto.setUser(currentUserWrapper.getCurrentUser());

        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so getParcelable throws a
        // NullPointerException and the activity finishes before any view is filled.
        try {
            post = bundle.getParcelable("post");
        } catch (NullPointerException npe) {
            Log.e(logTag, "You must pass a post to the shared composer");
            finish();
            return;
        }

        //Make the author's name in the title clickable.
        {
            TextView tv = composerTitle;
            final User author = post.getAuthor();
            StringBuilder sb = new StringBuilder("");
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // When the post has no author, the fallback text still carries the span, but
                    // tapping it does nothing.
                    if (author != null) {
                        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                        intent.putExtra("profileID", author.getId());
                        intent.putExtra("intentType", IntentType.INTERNAL);
                        startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Drawn in the accent colour with no underline, so the name stands out without
                    // the default link style.
                    ds.setUnderlineText(false);
                    ds.setColor(getApplicationContext().getResources().getColor(R.color.accent_solid));
                }
            };
            sb.append(getString(R.string.share));
            sb.append(" ");
            // beginAt and endAt bracket only the appended name, so only the name is clickable:
            // with a five-character share string, "Share " gives beginAt 6, and a three-letter
            // first name gives endAt 9, so characters 6 to 8 form the link.
            int beginAt = sb.length();
            if (author != null) {
                // Uses the first name and falls back to the display name only when it is null; an
                // empty first name is still used.
                sb.append(author.getFirstName() != null ? author.getFirstName() : author.getDisplayName());
            } else {
                sb.append(getString(R.string.post_hint));
            }
            int endAt = sb.length();
            SpannableString ss = new SpannableString(sb.toString());
            ss.setSpan(cs, beginAt, endAt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ss);
        }
        //If there is no text for the title, remove it
        if (post.getTitle() != null && !post.getTitle().isEmpty())
            sharedTitle.setText(post.getTitle());
        else
            sharedTitle.setVisibility(View.GONE);

        //If there is no text for the body, remove it.
        if (post.getBody() != null && !post.getBody().isEmpty())
            sharedBody.setText(post.getBody());
        else
            sharedBody.setVisibility(View.GONE);

        // Only the first display URI is previewed; Picasso shows the missing-photo drawable if the
        // load fails, and with no URIs the image view is removed from the layout.
        String[] mediaUris = post.getMediaForDisplay(getApplicationContext());
        if (mediaUris != null && mediaUris.length > 0)
            Picasso.with(getApplicationContext())
                    .load(mediaUris[0])
                    .error(R.drawable.ic_missing_photo)
                    .into(sharedMedia);
        else
            sharedMedia.setVisibility(View.GONE);

        // Kept so the nested callbacks can reach the activity, since inside them "this" means the
        // anonymous class.
        final ShareComposerActivity activity = this;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is rebuilt from the text, checkbox and post id at tap time, so edits
                // made after the screen opened are sent.
                shareRequest = new SharePostRequest(postInput.getText().toString(), allowRepliesCheckBox.isChecked(), post.getId());
                // With shareTarget 1 the channel's id selects the channel endpoint; any other
                // value shares to the newsfeed.
                if (shareTarget == 1) {
                    postApiService.sharePostToChannel(channel.getId(), shareRequest, new Callback() {
                        @Override
                        public void success(Object o, Response response) {
                            Log.d(logTag, "Post Shared");
                            // The screen closes only on success, so a failed share leaves the
                            // typed text in place for a retry.
                            activity.finish();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On failure the user is told, and the composer stays open.
                            Log.d(logTag, "Post Failed");
                            Toast.makeText(activity, "Could not share the post. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    postApiService.sharePostToNewsfeed(shareRequest, new Callback() {
                        @Override
                        public void success(Object o, Response response) {
                            Log.d(logTag, "Post Shared");
                            activity.finish();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.d(logTag, "Post Failed");
                            Toast.makeText(activity, "Could not share the post. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        // The channel name opens the picker, where a picked channel becomes the share's target.
        channelNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is made visible before it animates so that the scale-in is drawn, and
                // the toolbar scales in alongside it.
                channelRecyclerView.setVisibility(View.VISIBLE);
                channelRecyclerView.startAnimation(channelListShowAnim);
                toolbar.startAnimation(toolbarShowAnim);
            }
        });

        // The adapter is switched to compact rows, and loadMore starts filling the list when the
        // screen opens, before the picker is first shown.
        channelRecyclerView.configureWithMax(GCListType.ALL, 56, 1000, true, null, this);
        ((ChannelRecyclerAdapter) channelRecyclerView.getAdapter()).setCompact(true);
        channelRecyclerView.loadMore();

        //Set up the toolbar
        toolbar.setNavigationIcon(R.drawable.abc_ic_clear_mtrl_alpha);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.primary_light));
        toolbar.inflateMenu(R.menu.menu_channel_picker);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The clear icon goes through onBackPressed, so it closes an open picker before it would
        // leave the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Toolbar Show Animation
        toolbarShowAnim = new android.view.animation.ScaleAnimation(
                1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // The toolbar scales vertically from zero to full height about its top edge (pivot Y 0.0),
        // so it unrolls downward over 200 ms.
        toolbarShowAnim.setDuration(200L);
        toolbarShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                toolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        //Toolbar Hide Animation
        toolbarHideAnim = new android.view.animation.ScaleAnimation(
                1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        toolbarHideAnim.setDuration(200L);
        toolbarHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the toolbar's space in the layout.
                toolbar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        //Channel Picker Toggle Animation.
        channelListShowAnim = new android.view.animation.ScaleAnimation(
                1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        // The list's pivot is its bottom edge (pivot Y 1.0), so it grows upward here and shrinks
        // back toward the bottom in the hide animation.
        channelListShowAnim.setDuration(200L);
        channelListShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                channelRecyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        //Channel Picker Toggle Animation.
        channelListHideAnim = new android.view.animation.ScaleAnimation(
                1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        channelListHideAnim.setDuration(200L);
        channelListHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // onBackPressed checks for VISIBLE, so back leaves the screen again only after
                // this runs.
                channelRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Run once the views are set up; with the starting newsfeed target, hasValidContent
        // already returns true.
        updatePostButtonState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the activity is started, so a channel selection posted
        // while it is stopped is not delivered here.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so that only the toolbar picker menu's items remain.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_channel_picker_toolbar, menu);

        //Get the search view
        searchMenuItem = menu.findItem(R.id.action_search_channels);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submit adds nothing, since filtering already follows every change to the query.
            @Override public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // Each keystroke re-filters the channel adapter; returning false leaves the default
            // handling to SearchView.
            @Override public boolean onQueryTextChange(String newText) {
                ((ChannelRecyclerAdapter) channelRecyclerView.getAdapter()).getFilter().filter(newText);
                return false;
            }
        });
        // Closing the search view re-runs the filter with an empty query.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                ((ChannelRecyclerAdapter) channelRecyclerView.getAdapter()).getFilter().filter("");
                return false;
            }
        });

        // Make the search text white
        for (Object child : ViewUtil.findChildrenOfType(searchView, EditText.class)) {
            ((TextView) child).setTextColor(Color.WHITE);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // While the picker is visible, back closes it instead of leaving; the list turns GONE only
        // when the hide animation ends.
        if (channelRecyclerView.getVisibility() == View.VISIBLE) {
            hideChannelPicker();
        } else {
            super.onBackPressed();
        }
    }

    //Do nothing. Do not set the progress visible when posting a Share
    @Override
    protected final void setProgressVisible(boolean visible) {

    }

    @Override
    protected final TextView snapBack() {
        return sendButton;
    }

    @Override
    protected final boolean hasValidContent() {
        // Only a channel share needs a picked channel: target 2 gives true even when channel is
        // null, while target 1 with no channel gives false.
        return shareTarget != 1 || channel != null;
    }

    @Override
    public final void onPickerClosed() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The close action is consumed here with no effect, so it never reaches the base
            // class.
            case R.id.action_close_channels:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe
    public void onChannelSelectedEvent(ChannelSelectedEvent event) {
        // The event's channel becomes the target, and its name replaces the text of the label that
        // opens the picker.
        channel = event.getChannel();
        shareTarget = 1;
        channelNameTextView.setText(channel.getName());
        hideChannelPicker();
        // Called after shareTarget and channel change, so the button state follows the new result
        // of hasValidContent.
        updatePostButtonState();
    }

    /**
     * Starts both hide animations; their end listeners set the list to GONE and the toolbar to
     * INVISIBLE.
     */
    private void hideChannelPicker() {
        channelRecyclerView.startAnimation(channelListHideAnim);
        toolbar.startAnimation(toolbarHideAnim);
    }
}
