/*
 * Screen for writing a new news-feed post or editing an existing one, with a privacy panel for
 * choosing networks and excluding users. onCreate injects dependencies, binds views, installs
 * length limits and animations, then sets up either edit mode (a post is present) or new-post
 * mode. showPrivacyWrapper opens the panel. Save or back closes it through hidePrivacyWrapper,
 * whose exit animation restores the main toolbar. sendPost either updates the existing post or
 * posts to the news feed with exclusions, network inclusions and uploaded image URLs, and finishes
 * the activity on success. The shared state is users (fetched once for autocomplete),
 * userExclusions (kept in step with the tags in exclusionInputWrapper), networks (the last saved
 * selection) and privacyToolbarActive (which menu to inflate).
 */
package com.ixvelix.socialexchange.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.aws.S3FileUploader;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.networks.Network;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.request.PostRequest;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.post.NewSocialPostCreatedEvent;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.FilterTag;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeTextView;
import com.ixvelix.socialexchange.ui.widgets.GCCheckBox;
import com.ixvelix.socialexchange.ui.widgets.GCNetworkTypeList;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.ui.widgets.listeners.RemoveFilterTagListener;
import com.ixvelix.socialexchange.ui.widgets.popups.PostCharactersLimitExceededDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements RemoveFilterTagListener so that removing an exclusion tag also removes the matching
 * user from userExclusions.
 */
public class SocialComposerActivity extends BaseComposerActivity implements S3FileUploader.Callback, RemoveFilterTagListener {
    /**
     * These view fields are set by ButterKnife.inject in onCreate and nulled again by the view
     * injector's reset.
     */
    Toolbar privacyToolbar;

    GCProfilePhoto profileImageView;
    GCCheckBox allowSharesCheckbox;
    TextView allowSharesTextView;
    TextView privacyLabelTextView;
    LinearLayout cameraButton;
    FontAwesomeTextView cameraIconFontAwesome;
    TextView cameraLabelTextView;
    Toolbar mainToolbar;
    ScrollView scrollView;
    RelativeLayout privacyButton;
    TextView privacyToLabel;
    RelativeLayout privacyWrapperLayout;
    GCNetworkTypeList networkTypeList;
    ProgressBar networkTypeProgressBar;
    TextView userExclusionLabel;
    LinearLayout exclusionInputWrapper;
    AutoCompleteTextView userExclusionAutoComplete;
    RelativeLayout shareSettingsWrapper;

    /**
     * Set by Injector.inject in onCreate, which runs before their first use when the profile image
     * is filled.
     */
    @Inject CurrentUserWrapper currentUserWrapper;
    @Inject PostApiService postApiService;
    @Inject UserApiService userApiService;
    @Inject GCEventBus eventBus;

    /**
     * Package-visible because the autocomplete filter reads it. An empty list means the user list
     * has not been fetched, or the fetch returned nothing.
     */
    List<User> users;
    /**
     * Entry i is the user shown by the i-th tag in exclusionInputWrapper. onFilterTagRemoved
     * depends on that ordering.
     */
    private List<User> userExclusions;
    /**
     * Holds the last saved network selection. Back on the privacy panel restores networkTypeList
     * to it, discarding unsaved checks.
     */
    private List<Network> networks;

    /**
     * Read by onCreateOptionsMenu. It is set true when the privacy panel's enter animation starts
     * and false in setupMainToolbar.
     */
    boolean privacyToolbarActive;
    /**
     * Stops showPrivacyWrapper from starting a second getUserList request while one is in flight.
     */
    boolean fetchingUsers;

    private ScaleAnimation mainToolbarEnterAnimation, mainToolbarExitAnimation,
            privacyWrapperEnterAnimation,
            privacyWrapperExitAnimation;
    /**
     * Kept so onPause can dismiss the "no network selected" alert.
     */
    private AlertDialog alertDialog;

    /**
     * Once every media upload has been removed, the text input is expanded again.
     */
    @Override
    protected final void onMediaChanged() {
        if (!hasMediaUploads()) {
            postInput.setExpanded(true);
        }
    }

    @Override
    protected final void onPickerClosed() {
        setupMainToolbar();
    }

    @Override
    protected final TextView snapBack() {
        return (TextView) findViewById(R.id.composer_snap_back);
    }

    /**
     * INVISIBLE rather than GONE keeps both views' space, so the layout does not shift while
     * progress toggles.
     */
    @Override
    protected final void setProgressVisible(boolean visible) {
        findViewById(R.id.camera_button).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.composer_progress_spinner).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Decides whether sending is allowed. For a new post without media it needs non-blank text.
     * For a new post with media the result is allImagesUploaded alone, so blank text with all
     * images uploaded is valid. When editing, an unchanged trimmed body is never valid. A changed
     * body is valid if the post has media, even when blank, and otherwise only if it is non-blank.
     */
    @Override
    protected final boolean hasValidContent() {
        boolean result = postInput.getText().toString().trim().length() > 0;
        if (hasPost()) {
            // A null body counts as empty. Example: editing a post whose body is "Hi" and typing "
            // Hi " trims to "Hi", matches, and gives false.
            String originalBody = post.getBody() == null ? "" : post.getBody().trim();
            if (postInput.getText().toString().trim().equals(originalBody)) {
                result = false;
            } else {
                if (!post.getMedia().isEmpty()) {
                    result = true;
                }
            }
        } else if (mediaUploads.size() > 0) {
            result = allImagesUploaded();
        }
        return result;
    }

    @Override
    public final void onFilterTagRemoved(View filterTagLayout) {
        // The index must be read before removeView, because afterwards indexOfChild returns -1.
        // The index only matches userExclusions because the adapter's click handler appends each
        // tag before re-adding the autocomplete field last.
        int tagIndex = exclusionInputWrapper.indexOfChild(filterTagLayout);
        exclusionInputWrapper.removeView(filterTagLayout);
        userExclusions.remove(tagIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition direction is set before super.onCreate runs.
        setTransitionDirection(BaseFragmentActivity.FromTransitionDirection.BOTTOM_RIGHT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.composer_social);
        final SocialComposerActivity activity = this;
        Injector.inject(this);
        // Views are bound after setContentView, because ButterKnife looks them up in the content
        // view.
        ButterKnife.inject(this);
        previewContainer = (LinearLayout) findViewById(R.id.preview_container);

        profileImageView.setUser(currentUserWrapper.getCurrentUser());
        allowSharesCheckbox.setChecked(true);
        postInput.setExpanded(true);
        // Truncates the body to 1000 characters when editing, 3000 otherwise
        postInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-null post means edit mode, which uses the 1000-character limit. Calling
                // setText here runs this watcher again, but the second pass sees text within the
                // limit and stops. Example: pasting 3005 characters into a new post keeps the
                // first 3000, puts the cursor at the end and shows the limit dialog.
                if (post != null) {
                    if (s.toString().length() > 1000) {
                        String truncatedText = s.toString().substring(0, 1000);
                        postInput.setText(truncatedText);
                        postInput.setSelection(truncatedText.length());
                        PostCharactersLimitExceededDialog.newInstance(R.string.composer_social_character_limit_comment_message).show(getFragmentManager(), "SocialComposerCharactersLimitExceeded");
                    }
                } else {
                    if (s.toString().length() > 3000) {
                        String truncatedText = s.toString().substring(0, 3000);
                        postInput.setText(truncatedText);
                        postInput.setSelection(truncatedText.length());
                        PostCharactersLimitExceededDialog.newInstance(R.string.composer_social_character_limit_post_message).show(getFragmentManager(), "SocialComposerCharactersLimitExceeded");
                    }
                }
            }
        });
        // Added after the truncation watcher, so on each edit it runs after any truncation.
        postInput.addTextChangedListener(new ComposerTextWatcher(this));
        postInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tV, int actionId, KeyEvent event) {
                // Only the IME send action posts, and only with valid content. Otherwise false
                // lets the default editor action run.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (activity.hasValidContent()) {
                        sendPost();
                        return true;
                    }
                }
                return false;
            }
        });

        users = new ArrayList<>();
        userExclusions = new ArrayList<>();
        // The starting selection is whatever the list reports as checked now, so pressing back
        // before any Save restores this state.
        networks = networkTypeList.getCheckedNetworks();

        String privacyExclusionLabelText = getString(R.string.privacy_exclusion_label_text);
        String exceptLabel = getString(R.string.privacy_exclusion_except_label_text);
        String thePeopleLabel = getString(R.string.privacy_exclusion_the_people_label_text);

        String label = privacyExclusionLabelText + " " + exceptLabel + " " + thePeopleLabel;

        labelHighlighter: {
            Spannable spannableLabelText = new SpannableString(label);
            int exceptLabelStartIndex = label.indexOf(exceptLabel);
            // The bold span runs from the start of exceptLabel to the end of the label minus
            // thePeopleLabel, so it covers exceptLabel and the space after it. Example: with part
            // lengths 10, 6 and 10, the label is 28 characters long and the span covers indices 11
            // to 18. indexOf finds the first occurrence of exceptLabel in the label.
            spannableLabelText.setSpan(new StyleSpan(Typeface.BOLD), exceptLabelStartIndex, label.length() - thePeopleLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            userExclusionLabel.setText(spannableLabelText);
        }

        UserAutoCompleteAdapter autoCompleteAdapter = new UserAutoCompleteAdapter(this);
        userExclusionAutoComplete.setAdapter(autoCompleteAdapter);

        mainToolbar.setTitle("");
        mainToolbar.setTitleTextColor(getResources().getColor(R.color.purple_gc));
        privacyToolbar.setTitle("");
        privacyToolbar.setTitleTextColor(getResources().getColor(R.color.white_gc));
        setupMainToolbar();

        // Scales only vertically, from 0 to full height, pivoting on the top edge, over 200 ms.
        // showPrivacyWrapper starts it on privacyToolbar.
        mainToolbarEnterAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        mainToolbarEnterAnimation.setDuration(200);
        mainToolbarEnterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The privacy toolbar becomes visible only when its grow animation has finished.
                privacyToolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The reverse of the enter animation: it shrinks toward the top edge, and privacyToolbar
        // is hidden when it ends.
        mainToolbarExitAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        mainToolbarExitAnimation.setDuration(200);
        mainToolbarExitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                privacyToolbar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Pivots on the bottom edge (pivot Y 1.0), so the privacy panel grows upward.
        privacyWrapperEnterAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        privacyWrapperEnterAnimation.setDuration(200);
        privacyWrapperEnterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The flag is set before the action bar switches to privacyToolbar, so the next
                // time onCreateOptionsMenu runs it inflates the privacy menu. The panel is made
                // visible at the start so the animation can show it.
                privacyToolbarActive = true;
                setSupportActionBar(privacyToolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                privacyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                privacyWrapperLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        privacyWrapperExitAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        privacyWrapperExitAnimation.setDuration(200);
        privacyWrapperExitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // At the end the panel is hidden and the main toolbar restored, and setupMainToolbar
            // clears privacyToolbarActive.
            @Override
            public void onAnimationEnd(Animation animation) {
                privacyWrapperLayout.setVisibility(View.INVISIBLE);
                setupMainToolbar();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The shares controls are shown only when the selected network type is PUBLIC.
        updateSharesVisibility(networkTypeList.getSelectedNetworkType());
        // The progress bar is displayed in place of the network list while the list has no items.
        networkTypeList.setEmptyView(networkTypeProgressBar);

        handleShareIntent(getIntent());
        if (hasPost()) {
            // For a reply the share settings are hidden and input is capped at 1001 characters.
            // Because post is set, the text watcher still trims anything over 1000 and shows the
            // comment-limit dialog.
            if (post.getScope().equals("reply")) {
                shareSettingsWrapper.setVisibility(View.GONE);

                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(1001);
                postInput.setFilters(filters);
            }
            getSupportActionBar().setTitle(R.string.activity_title_composer_social_edit_post);
            loadPostMedia();
            // setText runs the truncation watcher, so a body longer than 1000 characters is cut to
            // 1000 here.
            postInput.setText(post.getBody());
            postInput.setSelection(postInput.length());
            // In edit mode the camera is disabled and greyed, the send button reads as discard,
            // and the privacy controls are hidden.
            cameraButton.setEnabled(false);
            cameraIconFontAwesome.setTextColor(getResources().getColor(R.color.light_gray_gc));
            cameraLabelTextView.setTextColor(getResources().getColor(R.color.light_gray_gc));
            snapBack().setText(R.string.button_text_discard);
            // The divider is collapsed by setting its height to 0, then invalidated so it redraws.
            findViewById(R.id.divider_1).getLayoutParams().height = 0;
            findViewById(R.id.divider_1).invalidate();
            privacyToLabel.setVisibility(View.GONE);
            privacyButton.setVisibility(View.GONE);
        } else {
            // In new-post mode the scroll view jumps to the bottom after each layout change,
            // unless the bottom edge moved up. Example: a bottom of 1200 becoming 800 skips the
            // scroll, and 800 becoming 1200 scrolls down. Posting the scroll to a Handler runs it
            // after the current layout pass.
            scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, final int bottom, int oldLeft, int oldTop, int oldRight, final int oldBottom) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (bottom < oldBottom) {
                                return;
                            }
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            });
            getSupportActionBar().setTitle(R.string.activity_title_composer_social_new_post);

            List<Network> networksList;
            {
                networksList = currentUserWrapper.getNetworkWrapper().getNewsfeedPostNetworkList();
            }
            // With no newsfeed network list, or none of its networks checked, the privacy label
            // keeps its layout text.
            if (networksList != null) {
                List<Network> checkedNetworks = getCheckedNetworks(networksList);
                if (!checkedNetworks.isEmpty()) {
                    String networkLabel = buildNetworkLabel(checkedNetworks);
                    privacyLabelTextView.setText(networkLabel);
                }
            }
            processSharedImages();
            applySharedText();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu is cleared so that no items appear while the main toolbar is active, and only
        // the privacy menu appears while the privacy toolbar is.
        menu.clear();
        if (privacyToolbarActive) {
            getMenuInflater().inflate(R.menu.privacy, menu);
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus is registered only between onStart and onStop.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The network alert shown from Save is dismissed when the activity pauses, so it does not
        // outlive the visible screen.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The navigation buttons of both toolbars also route here. While the panel is open, back
        // throws away unsaved network checks and closes the panel instead of leaving the screen.
        if (privacyWrapperLayout.getVisibility() == View.VISIBLE) {
            networkTypeList.setCheckedNetworks(networks);
            hidePrivacyWrapper();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home:
                onBackPressed();
                break;
            // Save with no network checked shows an alert and leaves the panel open. Otherwise the
            // selection becomes the saved networks, and the label and shares controls are
            // refreshed before the panel closes.
            case R.id.save: {
                Network.NetworkType networkType = networkTypeList.getSelectedNetworkType();
                List<Network> checkedNetworks = getCheckedNetworks(networkTypeList.getNetworkList());
                if (checkedNetworks.isEmpty()) {
                    alertDialog = new AlertDialog.Builder(this, R.style.GCAlertDialogStyle)
                            .setMessage(R.string.network_limit_alert_message)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                } else {
                    networks = checkedNetworks;
                    String label = buildNetworkLabel(checkedNetworks);
                    privacyLabelTextView.setText(label);
                    updateSharesVisibility(networkType);
                    hidePrivacyWrapper();
                }
                break;
            }
        }
        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public final void onCameraClick() {
        // Ten is the image cap. Once it is reached, the picker is not opened.
        if (mediaUploads.size() == 10) {
            showImageLimitError();
        } else {
            pickImages(10);
        }
    }

    /**
     * commentable is always true. shareable follows the checkbox, which updateSharesVisibility
     * clears for non-public networks. On failure the progress dialog is dismissed and a toast
     * shown, and the activity stays open with its text intact.
     */
    public final void sendPost() {
        final SocialComposerActivity activity = this;

        hideKeyboard();
        progressDialog.show();
        String bodyText = postInput.getText().toString();
        PostRequest.Builder postRequest = new PostRequest.Builder()
                .body(bodyText)
                .commentable(true)
                .shareable(allowSharesCheckbox.isChecked())
                .link(postInput.getLinkUrl());

        if (hasPost()) {
            // The edit path sends only the request built so far, with no exclusions, networks or
            // media. On success it returns the updated post under the "post" extra with RESULT_OK.
            postApiService.updatePost(String.valueOf(post.getId()), postRequest.build(),
                    new retrofit.Callback<Post>() {
                        @Override
                        public void success(Post t, Response response) {
                            Post entry = t;
                            postInput.setText("");
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            activity.setTransitionDirection(BaseFragmentActivity.FromTransitionDirection.TOP);
                            Intent intent = new Intent();
                            intent.putExtra("post", entry);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(activity, R.string.post_update_error, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // A new post also carries the excluded users, the full network list (the builder
            // receives all of it, checked or not) and the uploaded image URLs.
            postRequest.postUserExclusions(userExclusions)
                    .postNetworkInclusions(networkTypeList.getNetworkList(), getApplicationContext())
                    .media(getUploadedImageUrls());

            postApiService.postToNewsFeed(postRequest.build(), new retrofit.Callback<Post>() {
                @Override
                public void success(Post t, Response response) {
                    Post entry = t;
                    // Announces the created post on the event bus before the input is cleared and
                    // the activity finishes.
                    eventBus.post(new NewSocialPostCreatedEvent(entry));
                    postInput.setText("");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    activity.setTransitionDirection(BaseFragmentActivity.FromTransitionDirection.TOP);
                    finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(activity, R.string.post_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public final void showPrivacyWrapper() {
        // The user list is fetched at most once while it is non-empty. A failed fetch or an empty
        // result clears fetchingUsers, so the next open tries again.
        if (users.isEmpty() && !fetchingUsers) {
            fetchingUsers = true;
            userApiService.getUserList(new retrofit.Callback<List<User>>() {
                @Override
                public void success(List<User> users, Response response) {
                    List<User> parsedUsers = users;
                    SocialComposerActivity.this.users.addAll(parsedUsers);
                    fetchingUsers = false;
                }

                @Override
                public void failure(RetrofitError error) {
                    fetchingUsers = false;
                }
            });
        }
        // Reloads the network list if it is empty, for example when an earlier load returned
        // nothing.
        if (networkTypeList.hasNoNetworks()) {
            networkTypeList.reloadNetworks();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(postInput.getWindowToken(), 0);
        // The keyboard is hidden first, then both enter animations start, and the panel's
        // animation takes over the action bar.
        privacyWrapperLayout.startAnimation(privacyWrapperEnterAnimation);
        privacyToolbar.startAnimation(mainToolbarEnterAnimation);
    }

    /**
     * Called from onCreate, onPickerClosed and the end of the panel's exit animation. It makes
     * mainToolbar the action bar and routes its navigation button to onBackPressed.
     */
    final void setupMainToolbar() {
        privacyToolbarActive = false;
        setSupportActionBar(mainToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final SocialComposerActivity activity = this;
        mainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    private void hidePrivacyWrapper() {
        privacyWrapperLayout.startAnimation(privacyWrapperExitAnimation);
        privacyToolbar.startAnimation(mainToolbarExitAnimation);
    }

    /**
     * Keeps the input order and returns an empty list when nothing is checked.
     */
    private static List<Network> getCheckedNetworks(List<Network> networks) {
        List<Network> checked = new ArrayList<>();
        for (Network network : networks) {
            if (network.isChecked()) {
                checked.add(network);
            }
        }
        return checked;
    }

    /**
     * A checked CONNECTIONS network replaces every other name with its own label. Otherwise the
     * names are joined with ", ". Example: PUBLIC and a network named "Team" give the public
     * label, then ", Team". When any exclusions exist, ", " and the exclusion summary are
     * appended.
     */
    private String buildNetworkLabel(List<Network> checkedNetworks) {
        StringBuilder networkLabel = new StringBuilder("");
        Network connectionsNetwork = findConnectionsNetwork(checkedNetworks);
        if (connectionsNetwork != null && connectionsNetwork.isChecked()) {
            networkLabel.append(getNetworkLabel(connectionsNetwork));
        } else {
            for (int i = 0; i < checkedNetworks.size(); i++) {
                networkLabel.append(getNetworkLabel(checkedNetworks.get(i)));
                if (i + 1 != checkedNetworks.size()) {
                    networkLabel.append(", ");
                }
            }
        }
        if (!userExclusions.isEmpty()) {
            networkLabel.append(", ");
            networkLabel.append(getString(R.string.privacy_exclusion_summary_string));
        }
        return networkLabel.toString();
    }

    /**
     * Returns the first CONNECTIONS network in the list, or null when there is none.
     */
    private static Network findConnectionsNetwork(List<Network> checkedNetworks) {
        for (Network x : checkedNetworks) {
            Network network = x;
            if (network.getNetworkType() == Network.NetworkType.CONNECTIONS) {
                return network;
            }
        }
        return null;
    }

    /**
     * CONNECTIONS and PUBLIC use string resources, and every other type shows the network's own
     * name.
     */
    private String getNetworkLabel(Network network) {
        switch (network.getNetworkType()) {
            case CONNECTIONS: {
                return getString(R.string.network_connections_label);
            }
            case PUBLIC: {
                return getString(R.string.network_public_label);
            }
            default: {
                return network.getName();
            }
        }
    }

    /**
     * Leaving PUBLIC also unchecks the box so sendPost sends shareable false. Returning to PUBLIC
     * re-checks it.
     */
    private void updateSharesVisibility(Network.NetworkType networkType) {
        if (networkType == Network.NetworkType.PUBLIC) {
            allowSharesCheckbox.setVisibility(View.VISIBLE);
            allowSharesTextView.setVisibility(View.VISIBLE);
            allowSharesCheckbox.setChecked(true);
        } else {
            allowSharesTextView.setVisibility(View.INVISIBLE);
            allowSharesCheckbox.setVisibility(View.INVISIBLE);
            allowSharesCheckbox.setChecked(false);
        }
    }

    /**
     * Stored as the row view's tag so recycled rows skip the view lookups.
     */
    static class UserExclusionViewHolder {
        GCProfilePhoto profileImage;
        TextView nameTextView;

        UserExclusionViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The ArrayAdapter's own storage stays empty. Rows come from filteredUsers, which only the
     * filter's publishResults sets.
     */
    class UserAutoCompleteAdapter extends ArrayAdapter implements Filterable {
        private List<User> filteredUsers;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return this.filteredUsers.get(position);
        }

        public UserAutoCompleteAdapter(Context context) {
            super(context, 0);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.filteredUsers.size();
        }

        /**
         * A recycled row reuses its tagged holder. The click listener is replaced on each bind so
         * it captures this position's user. Clicking a row adds a tag and removes then re-adds the
         * autocomplete field so it stays the last child, records the user as excluded and clears
         * the typed text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final UserAutoCompleteAdapter adapter = this;
            final User user = this.filteredUsers.get(position);

            UserExclusionViewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.user_exclusion_auto_complete_row, parent, false);
                holder = new UserExclusionViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (UserExclusionViewHolder) convertView.getTag();
            }

            holder.nameTextView.setText(user.getDisplayName());
            holder.profileImage.setUser(user);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    FilterTag tag = new FilterTag(getContext());
                    tag.setLabel(user.getDisplayName());
                    tag.setRemoveListener(adapter.getActivity());
                    adapter.getActivity().exclusionInputWrapper.removeView(adapter.getActivity().userExclusionAutoComplete);
                    adapter.getActivity().exclusionInputWrapper.addView(tag);
                    adapter.getActivity().exclusionInputWrapper.addView(adapter.getActivity().userExclusionAutoComplete);
                    adapter.getActivity().userExclusions.add(user);
                    adapter.getActivity().userExclusionAutoComplete.setText("");
                }
            });

            return convertView;
        }

        /**
         * performFiltering matches users by case-insensitive substring, so "ann" matches "Joanna".
         * A null constraint returns empty results with null values.
         */
        @Override
        public Filter getFilter() {
            final UserAutoCompleteAdapter adapter = this;

            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults filterResults = new FilterResults();

                    if (charSequence != null) {
                        String constraint = charSequence.toString();
                        List<User> filteredMatches = new ArrayList<User>();

                        for (User user : adapter.getActivity().users) {
                            if (user.getDisplayName().toLowerCase().contains(constraint.toLowerCase())) {
                                filteredMatches.add(user);
                            }
                        }
                        filterResults.values = filteredMatches;
                        filterResults.count = filteredMatches.size();
                    }

                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Null values keep the previous list. A count of 0 invalidates the data set,
                    // and a positive count refreshes it.
                    if (filterResults != null && filterResults.values != null) {
                        adapter.filteredUsers = (List<User>) filterResults.values;
                    }
                    if (filterResults != null && filterResults.count > 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetInvalidated();
                    }
                }
            };
        }

        /**
         * Gives the adapter and its anonymous listeners the enclosing activity whose fields they
         * update.
         */
        final SocialComposerActivity getActivity() {
            return SocialComposerActivity.this;
        }
    }
}
