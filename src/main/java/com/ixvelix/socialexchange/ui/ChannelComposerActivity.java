/*
 * Lets the user write a new post into a channel, or edit an existing post, and sends it. onCreate
 * binds views, injects services, starts loading the channel list and sets up toolbars and
 * animations. It then branches on hasPost: edit mode locks channel and category to the post's
 * values, while a new post takes its channel from the intent extra or from a ChannelSelectedEvent
 * raised when the user picks from the list. The channel and category lists are overlays. They swap
 * in a second toolbar as the action bar, animate in and out, and are closed by back presses.
 * onPost either hands a PostRequest to ChannelManager, which answers through onPostCreated and
 * onPostFailed, or updates the post through PostApiService. Both paths finish with a result intent
 * on success.
 */
package com.ixvelix.socialexchange.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.channelapi.ChannelManager;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.channels.Category;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.request.PostRequest;
import com.ixvelix.socialexchange.otto.channels.ChannelSelectedEvent;
import com.ixvelix.socialexchange.otto.networks.ReEstablishedConnectionEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerAdapter;
import com.ixvelix.socialexchange.ui.recyclerviews.ChannelRecyclerView;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.viewholders.categories.CategoryViewHolder;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelComposerActivity extends BaseComposerActivity
        implements ChannelManager.ChannelPostCallback {

    // Injects
    @Inject
    GCEventBus eventBus3;
    /**
     * Sends new posts only. Its result comes back through the ChannelPostCallback methods of this
     * activity.
     */
    @Inject
    ChannelManager channelManager;
    /**
     * Used only in edit mode, to update an existing post by its id.
     */
    @Inject
    PostApiService postApiService2;

    // View
    EditText titleEditText;
    /**
     * Shows the name of the committed category. The new-post and edit paths in onCreate both set
     * it not clickable after binding.
     */
    TextView categoryTextView;
    ListView categoryListView;
    ChannelRecyclerView allChannelRecyclerView;
    TextView channelNameLabelTextView;
    TextView channelNameTextView;
    FontAwesomeTextView caretRightButton;
    ViewGroup cameraButton;

    /**
     * Shown only once a channel is known.
     */
    View dividerChannelAndCategory;
    /**
     * Becomes the action bar while the channel or category overlay is open. setupMainToolbar swaps
     * mainToolbar back in.
     */
    Toolbar listToolbar;
    Toolbar mainToolbar;
    ScrollView scrollView;

    FontAwesomeTextView cameraButtonTextFontAwesome;
    TextView tooltipListener;
    TextView cameraButtonLabelTextView;

    /**
     * Hint shown when tooltipListener is tapped and no channel is set yet. Tapping the hint opens
     * the channel list.
     */
    LinearLayout tooltipWrapper;

    // Search
    LinearLayout searchBarLayout;
    EditText searchEditText;

    // Channel Rules
    RelativeLayout channelRulesLayout;
    RelativeLayout channelNameCategoryLayoutWrapper;

    // Private
    String draftText;
    /**
     * Category id sent with the post. Set by setCategory and again when the category list closes.
     */
    private int categoryId;
    /**
     * Copied from channel in onPost so that onPostCreated can return it in the result intent.
     */
    private int channelId;
    /**
     * Null until a channel arrives from the intent, from the edited post, or from a
     * ChannelSelectedEvent. hasValidContent stays false while it is null.
     */
    private Channel channel;
    /**
     * A tap in the category list updates this field at once. The text and categoryId follow only
     * in closeCategoryList.
     */
    private Category selectedCategory;
    /**
     * The selected category first, then its related categories. Rebuilt on each setCategory call.
     */
    private List<Category> categories;

    /**
     * A 60 ms vertical grow from the top edge. Its listener does nothing.
     */
    ScaleAnimation quickEnterAnimation;
    // Animations
    private ScaleAnimation listToolbarEnterAnimation;
    private ScaleAnimation listToolbarExitAnimation;
    /**
     * Enter animations scale Y from 0 to 1 and exit animations from 1 to 0, keeping X fixed.
     * Toolbar animations pivot on the top edge (y 0.0); list animations pivot on the bottom edge
     * (y 1.0).
     */
    private ScaleAnimation channelListEnterAnimation;
    private ScaleAnimation channelListExitAnimation;
    private ScaleAnimation categoryListEnterAnimation;
    private ScaleAnimation categoryListExitAnimation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTransitionDirection(BaseFragmentActivity.FromTransitionDirection.BOTTOM_RIGHT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composer_channel);

        // Views are bound before injection and before any line below touches them. Injector then
        // fills eventBus3, channelManager and postApiService2.
        ButterKnife.inject(this);
        Injector.inject(this);

        // Points the inherited preview container at this layout's image container, so that image
        // previews land inside the post area.
        previewContainer = (LinearLayout) findViewById(R.id.ll_channel_post_image_container);
        postInput.setLinkPreviewEnabled(true);

        // Don't allow a title made of spaces only
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a value made entirely of whitespace is cleared. Example: "   " has length 3
                // and trimmed length 0; the difference 3 equals the length, so the text becomes
                // "". "  a" gives 2, which is not 3, so it is kept. The setText call re-enters
                // this watcher with length 0, and the condition is then false, so it does not
                // loop.
                int numTrimmedCharacters = s.length() - TextUtils.getTrimmedLength(s);
                if (numTrimmedCharacters > 0 && numTrimmedCharacters == s.length()) {
                    titleEditText.setText(s.toString().trim());
                }
            }
        });
        postInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the title: a body of only spaces or newlines is emptied, while text
                // with leading or trailing spaces is left alone.
                int numTrimmedCharacters = s.length() - TextUtils.getTrimmedLength(s);
                if (numTrimmedCharacters > 0 && numTrimmedCharacters == s.length()) {
                    postInput.setText(s.toString().trim());
                }
            }
        });

        // Both inputs get the composer watcher because hasValidContent reads title and body together.
        titleEditText.addTextChangedListener(new ComposerTextWatcher(this));
        postInput.addTextChangedListener(new ComposerTextWatcher(this));

        // Configures the channel list and starts its load. The new-post branch later casts this
        // list's adapter to ChannelRecyclerAdapter to get its filter.
        loadChannels();

        // Setup Toolbars

        mainToolbar.setTitle("");
        mainToolbar.setTitleTextColor(getResources().getColor(R.color.gc_text_white));
        // Makes mainToolbar the action bar, which the getSupportActionBar calls below rely on.
        setupMainToolbar();

        listToolbar.setTitle("");
        listToolbar.setTitleTextColor(getResources().getColor(R.color.gc_text_brown));

        // Builds the overlay animations before any list can be opened. onReEstablishedConnection
        // builds them again.
        initAnimations();

        // Handle content shared into the app
        handleShareIntent(getIntent());

        // Edit Post Info
        if (hasPost()) {
            getSupportActionBar().setTitle(R.string.label_update);
            channelRulesLayout.setVisibility(View.GONE);
            channel = post.getChannel();
            setCategory(post.getCategory());
            channelNameTextView.setText(channel.getName());
            titleEditText.setText(post.getTitle());
            titleEditText.setSelection(titleEditText.length());
            postInput.setText(post.getBody());
            // New images can't be added while editing. hasValidContent in edit mode counts only the post's
            // existing media.
            cameraButton.setEnabled(false);
            cameraButtonTextFontAwesome.setTextColor(getResources().getColor(R.color.gc_text_gray));
            cameraButtonLabelTextView.setTextColor(getResources().getColor(R.color.gc_text_gray));
            channelNameTextView.setClickable(false);
            channelNameTextView.setTextColor(getResources().getColor(R.color.gc_text_gray));
            categoryTextView.setClickable(false);
            channelNameLabelTextView.setTextColor(getResources().getColor(R.color.gc_text_gray));
            categoryTextView.setTextColor(getResources().getColor(R.color.gc_text_gray));
            caretRightButton.setTextColor(getResources().getColor(R.color.gc_text_gray));
            // snapBack returns the post button, which is relabeled for updating.
            snapBack().setText(R.string.action_update);
            // Loads the post's existing media, which hasValidContent counts in edit mode.
            loadPostMedia();
            findViewById(R.id.rl_channel_name_category_wrapper).setEnabled(false);
        } else {
            tooltipListener.setVisibility(View.VISIBLE);

            scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, final int left, final int top, final int right,
                                           final int bottom, int oldLeft, final int oldTop, int oldRight, final int oldBottom) {
                    // Each layout change schedules a check 100 ms later, using the captured
                    // bounds. Example: the keyboard opens and bottom drops from 1800 to 1000, so
                    // bottom < oldBottom and nothing scrolls. When bottom goes back to 1800, the
                    // view scrolls to the end.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Only scroll when the layout didn't shrink from the bottom or move down
                            if (bottom < oldBottom || oldTop > top) {
                                //ignore
                            } else {
                                // Force scroll to bottom, delayed so it runs after the layout pass
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        }
                    }, 100);
                }
            });
            getSupportActionBar().setTitle(R.string.label_new_post);

            // Jump straight to the channel passed in, if any
            Bundle bundle = getIntent().getExtras();
            // The channel is read as a Parcelable under the key "channel". Missing extras or a
            // missing key leave it null, so the user must pick a channel.
            channel = bundle == null ? null : (Channel) bundle.getParcelable("channel");

            if (channel != null) {
                channelRulesLayout.setVisibility(View.GONE);
                tooltipListener.setVisibility(View.GONE);
            } else {
                channelRulesLayout.setVisibility(View.VISIBLE);
            }
            categoryTextView.setClickable(false);

            // A channel passed in is fixed: its row is greyed and made unclickable, and the
            // category is taken from that channel.
            if (channel != null) {
                hideTooltip();
                dividerChannelAndCategory.setVisibility(View.VISIBLE);
                channelNameTextView.setText(channel.getName());
                channelNameTextView.setClickable(false);
                channelNameTextView.setTextColor(getResources().getColor(R.color.gc_text_gray));
                channelNameLabelTextView.setTextColor(getResources().getColor(R.color.gc_text_gray));
                categoryTextView.setTextColor(getResources().getColor(R.color.gc_text_gray));
                caretRightButton.setTextColor(getResources().getColor(R.color.gc_text_gray));
                setCategory(channel.getCategory());
                channelNameCategoryLayoutWrapper.setEnabled(false);
                channelNameCategoryLayoutWrapper.setClickable(false);
                findViewById(R.id.channel_composer_channel_name_wrapper).setEnabled(false);
            } else {
                // The label is set GONE and then INVISIBLE, and the second call wins, so the label
                // keeps its space but stays hidden. The "select a channel" prompt shows instead.
                channelNameLabelTextView.setVisibility(View.GONE);
                channelNameTextView.setVisibility(View.GONE);
                channelNameLabelTextView.setVisibility(View.INVISIBLE);
                channelNameTextView.setText(getString(R.string.label_select_a_channel));
                findViewById(R.id.tv_select_channel).setVisibility(View.VISIBLE);
            }

            // Filter the channel list as the user types
            final Filter filter = ((ChannelRecyclerAdapter) allChannelRecyclerView.getAdapter()).getFilter();
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    filter.filter(charSequence);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Shared images and text are applied only to new posts. Edit mode never reaches these
            // calls.
            processSharedImages();
            applySharedText();
        }
    }

    /**
     * Every animation scales only vertically around the horizontal centre. All last 200 ms except
     * the 60 ms quick one. Calling this again replaces the animation objects and their listeners.
     */
    private void initAnimations() {
        quickEnterAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 0.0f);
        quickEnterAnimation.setDuration(60);
        quickEnterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        listToolbarEnterAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 0.0f);
        listToolbarEnterAnimation.setDuration(200);
        listToolbarEnterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The toolbars swap at the start, so the list toolbar is visible while it grows.
                mainToolbar.setVisibility(View.GONE);
                listToolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        listToolbarExitAnimation = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 0.0f);
        listToolbarExitAnimation.setDuration(200);
        listToolbarExitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The toolbars swap back at the start. The action bar stays hidden until the
                // shrink ends, then reappears.
                listToolbar.setVisibility(View.GONE);
                mainToolbar.setVisibility(View.VISIBLE);
                getSupportActionBar().hide();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getSupportActionBar().show();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        channelListEnterAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1.0f);
        channelListEnterAnimation.setDuration(200);
        channelListEnterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                allChannelRecyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        channelListExitAnimation = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1.0f);
        channelListExitAnimation.setDuration(200);
        channelListExitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The list toolbar disappears at once, while the channel list shrinks.
                listToolbar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // onBackPressed tests this visibility. Until the animation ends the list still
                // counts as open, so a second quick back press would run closeChannelList again.
                allChannelRecyclerView.setVisibility(View.GONE);
                allChannelRecyclerView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        categoryListEnterAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1.0f);
        categoryListEnterAnimation.setDuration(200);
        categoryListEnterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                categoryListView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        categoryListExitAnimation = new ScaleAnimation(1, 1, 1, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 1.0f);
        categoryListExitAnimation.setDuration(200);
        categoryListExitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                getSupportActionBar().hide();
                listToolbar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getSupportActionBar().show();
                // After GONE the category list no longer counts as open, so the next back press
                // goes to the channel list check or to the activity.
                categoryListView.setVisibility(View.GONE);
                categoryListView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus is registered only between onResume and onPause. Channel selections and
        // reconnection events raised while the activity is paused are not delivered to it.
        eventBus3.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus3.unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * No channel means false. Edit mode: true only when the trimmed title or body differs from the
     * stored post, and then the title is filled and either the post has media or the body is
     * filled. Example: stored "Hi" with images, title changed to "Hi there" gives true; clearing
     * the title gives false. A new post with uploads needs a title and every image uploaded.
     * Without uploads it needs both title and body.
     */
    @Override
    protected final boolean hasValidContent() {
        String commitedTitle;
        String commitedBody;
        boolean activateButton;
        if (channel != null) {
            // Determine which inputs are filled
            boolean isTitleFilled = titleEditText.getText().toString().trim().length() > 0;
            boolean isBodyFilled = postInput.getText().toString().trim().length() > 0;
            if (hasPost()) {
                // A null stored body is treated as "" so that the trimmed comparison still works.
                commitedBody = post.getBody() == null ? "" : post.getBody();
                commitedTitle = post.getTitle();
                activateButton = !commitedTitle.trim().equals(titleEditText.getText().toString().trim())
                        || !commitedBody.trim().equals(postInput.getText().toString().trim());
                if (activateButton) {
                    activateButton = (isTitleFilled && post.getMedia() != null && !post.getMedia().isEmpty())
                            || (isTitleFilled && isBodyFilled);
                }
            } else if (mediaUploads.size() > 0) {
                activateButton = isTitleFilled && allImagesUploaded();
            } else {
                // enable if title & body are filled
                activateButton = isTitleFilled && isBodyFilled;
            }
        } else {
            activateButton = false;
        }
        return activateButton;
    }

    /**
     * Does nothing in edit mode. Otherwise it swaps in the list toolbar and animates the channel
     * list and toolbar in; their start listeners make both visible.
     */
    public final void showChannels() {
        if (!hasPost()) {
            hideTooltip();
            setupListToolbar();
            listToolbar.setTitle(R.string.label_select_channel);
            listToolbar.setTitleTextColor(Color.WHITE);
            listToolbar.setTitleTextColor(Color.WHITE);
            allChannelRecyclerView.startAnimation(channelListEnterAnimation);
            listToolbar.startAnimation(listToolbarEnterAnimation);
        }
    }

    /**
     * The list is made visible before animating, and the soft keyboard is closed so it does not
     * cover the list.
     */
    public final void showCategoryList() {
        setupListToolbar();
        listToolbar.setTitle(R.string.label_select_category);
        listToolbar.setTitleTextColor(Color.WHITE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(categoryListView.getWindowToken(), 0);
        categoryListView.setVisibility(View.VISIBLE);
        categoryListView.startAnimation(categoryListEnterAnimation);
        listToolbar.startAnimation(listToolbarEnterAnimation);
        hideKeyboard();
    }

    @Override
    protected final void onMediaChanged() {
        // Link previews come back on once no media uploads remain. This method never turns them
        // off.
        if (!hasMediaUploads()) {
            postInput.setLinkPreviewEnabled(true);
        }
    }

    @Override
    protected final void onPickerClosed() {
        // The picker leaves another toolbar in place, so mainToolbar is made the action bar again.
        setupMainToolbar();
    }

    @Override
    protected final void setProgressVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the camera button's space, so the layout does not
        // shift.
        findViewById(R.id.cameraButton).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected final TextView snapBack() {
        return (TextView) findViewById(R.id.tv_post_post);
    }

    /**
     * Dereferences channel. hasValidContent returns false while channel is null.
     */
    public final void onPost() {
        // The dialog stays up until onPostCreated, onPostFailed or the update callback dismisses
        // it.
        progressDialog.show();

        channelId = channel.getId();
        String title = titleEditText.getText().toString();
        String body = postInput.getText().toString();

        // Shareable and commentable are always true. The link is whatever the post input reports,
        // and the category is the last committed categoryId.
        PostRequest.Builder requestBuilder = new PostRequest.Builder()
                .title(title)
                .body(body)
                .category(categoryId)
                .shareable(true)
                .commentable(true)
                .link(postInput.getLink());

        // Only new posts attach uploaded image URLs. Edits keep the post's existing media.
        if (!hasPost()) {
            // Add media images if any
            requestBuilder.media(getUploadedImageUrls());

            // This activity is passed as the callback, so the outcome arrives in onPostCreated or
            // onPostFailed.
            channelManager.postToChannel(this, channel, requestBuilder.build());
        } else {
            final Activity activity = this;
            // On success the updated post goes back under "post" with RESULT_OK and the activity
            // finishes. On failure a toast shows and the activity stays open, so the user can
            // retry.
            postApiService2.updatePost(String.valueOf(post.getId()), requestBuilder.build(), new Callback<Post>() {
                @Override
                public void success(Post post, Response response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Intent intent = new Intent();
                    intent.putExtra("post", post);
                    setResult(Activity.RESULT_OK, intent);

                    setTransitionDirection(BaseFragmentActivity.FromTransitionDirection.TOP);
                    finish();
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Toast.makeText(activity, R.string.msg_unable_to_update_post, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public final void onClickCamera() {
        // Exactly 10 uploads shows the limit error. Any smaller count opens the picker.
        if (mediaUploads.size() == 10) {
            showImageLimitError();
        } else {
            pickImages(10);
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press closes at most one overlay, and the category list is checked before the
        // channel list. The activity's normal back runs only when neither overlay is visible.
        if (categoryListView.getVisibility() == View.VISIBLE) {
            closeCategoryList();
        } else if (allChannelRecyclerView.getVisibility() == View.VISIBLE) {
            closeChannelList();
        } else {
            super.onBackPressed();
        }
    }

    public final void onTooltipListner() {
        // The hint appears only while no channel is chosen, and it fades in.
        if (channel == null) {
            tooltipWrapper.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_animation);
            tooltipWrapper.setAnimation(animation);
        }
    }

    public final void onClickTooltip() {
        showChannels();
    }

    private void loadChannels() {
        // Compact rows are used in the composer. loadMore starts filling the list, and the same
        // call sequence runs again after the connection returns.
        allChannelRecyclerView.configureWithMax(GCListType.ALL, 0, 1000, true, null, this);
        ((ChannelRecyclerAdapter) allChannelRecyclerView.getAdapter()).setCompact(true);
        allChannelRecyclerView.loadMore();
    }

    /**
     * Sets the main toolbar as the action bar.
     */
    private void setupMainToolbar() {
        // The up arrow is routed to onBackPressed, so it follows the same overlay-closing order as
        // the back key.
        setSupportActionBar(mainToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Activity activity = this;
        mainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Same wiring as the main toolbar: the up arrow on the list toolbar also goes to
     * onBackPressed, which closes the open overlay.
     */
    private void setupListToolbar() {
        setSupportActionBar(listToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Activity activity = this;
        listToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Commits the category at once and rebuilds the list adapter. Example: category A with related
     * [B, C] gives the list [A, B, C]. Tapping C stores C as selected, and closing the list sets
     * the text and categoryId to C.
     */
    private void setCategory(Category category) {
        selectedCategory = category;
        categoryTextView.setText(selectedCategory.getName());
        categoryId = selectedCategory.getId();

        categories = new ArrayList<>();
        categories.add(selectedCategory);
        categories.addAll(category.getRelatedCategories());

        ChannelComposerCategoryAdapter adapter = new ChannelComposerCategoryAdapter(this, categories);
        categoryListView.setAdapter(adapter);

        final ChannelComposerActivity activity = this;
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i maps straight into categories because the adapter is backed by that same
                // list.
                activity.selectedCategory = categories.get(i);
                closeCategoryList();
            }
        });
    }

    private void closeChannelList() {
        setupMainToolbar();

        // The exit listeners hide the list toolbar at the start and remove the list when the
        // animation ends.
        allChannelRecyclerView.startAnimation(channelListExitAnimation);
        listToolbar.startAnimation(listToolbarExitAnimation);
        searchBarLayout.setVisibility(View.GONE);
        // Setting "" fires the search watcher, which re-filters with empty text before the list is
        // next opened.
        searchEditText.setText("");
        hideKeyboard();
    }

    /**
     * Commits selectedCategory to the visible text and to categoryId before the list shrinks away.
     */
    private void closeCategoryList() {
        setupMainToolbar();
        listToolbar.setVisibility(View.INVISIBLE);
        if (selectedCategory != null) {
            categoryTextView.setText(selectedCategory.getName());
            categoryId = selectedCategory.getId();
        }
        categoryListView.startAnimation(categoryListExitAnimation);
        listToolbar.startAnimation(listToolbarExitAnimation);
        searchBarLayout.setVisibility(View.GONE);
        searchEditText.setText("");
        hideKeyboard();
    }

    private void hideTooltip() {
        // clearAnimation stops any fade-in still running from onTooltipListner before the hint is
        // hidden.
        tooltipWrapper.clearAnimation();
        tooltipWrapper.setVisibility(View.GONE);
    }

    /**
     * Reveals the channel row, stores the chosen channel and resets the category to that channel's
     * category, dropping any earlier pick. The post button is re-evaluated because hasValidContent depends
     * on channel.
     */
    @Subscribe
    public void onChannelSelectedEvent(ChannelSelectedEvent event) {
        channelRulesLayout.setVisibility(View.GONE);
        tooltipListener.setVisibility(View.GONE);

        findViewById(R.id.tv_select_channel).setVisibility(View.GONE);
        channelNameLabelTextView.setVisibility(View.VISIBLE);
        channelNameTextView.setVisibility(View.VISIBLE);
        channel = event.getChannel();
        channelNameLabelTextView.setVisibility(View.VISIBLE);
        channelNameTextView.setText(channel.getName());
        dividerChannelAndCategory.setVisibility(View.VISIBLE);
        closeChannelList();

        setCategory(channel.getCategory());

        updatePostButtonState();
    }

    @Subscribe
    public void onReEstablishedConnection(ReEstablishedConnectionEvent event) {
        loadChannels();
        initAnimations();
    }

    /**
     * Returns the created post and the channelId saved in onPost, then finishes with the top
     * transition.
     */
    @Override
    public final void onPostCreated(Post post) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Intent intent = new Intent();
        intent.putExtra("post", post);
        intent.putExtra("channelID", channelId);
        setResult(RESULT_OK, intent);

        setTransitionDirection(BaseFragmentActivity.FromTransitionDirection.TOP);
        finish();
    }

    @Override
    public final void onPostFailed() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Toast.makeText(this, R.string.msg_create_post_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Backed by the same list instance as the activity's categories field, so row positions match
     * indices in that list.
     */
    class ChannelComposerCategoryAdapter extends ArrayAdapter<Category> {
        private List<Category> categories;
        private LayoutInflater inflater;

        public ChannelComposerCategoryAdapter(Context context, List<Category> categories) {
            super(context, 0, categories);
            this.categories = categories;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Category category = categories.get(position);

            CategoryViewHolder holder;
            // A row is inflated only when no recycled view is offered. Otherwise the holder stored
            // in the recycled view's tag is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_categories_item, parent, false);
                holder = new CategoryViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }
            holder.name.setText(category.getName());
            return convertView;
        }
    }
}
