package com.ixvelix.socialexchange.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.api.aws.S3FileUploader;
import com.ixvelix.socialexchange.api.services.MediaApiService;
import com.ixvelix.socialexchange.api.services.PostApiService;
import com.ixvelix.socialexchange.api.services.ProfileApiService;
import com.ixvelix.socialexchange.api.services.UserApiService;
import com.ixvelix.socialexchange.model.enums.IntentType;
import com.ixvelix.socialexchange.model.enums.ProfileInfoType;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.media.MediaTypeUtils;
import com.ixvelix.socialexchange.model.posts.Post;
import com.ixvelix.socialexchange.model.request.ProfileMediaUploadRequest;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.PostReputation;
import com.ixvelix.socialexchange.model.users.Profile;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.emptystates.ProfileSocialPostsEmptyEvent;
import com.ixvelix.socialexchange.otto.emptystates.ProfileSocialPostsNotEmptyEvent;
import com.ixvelix.socialexchange.ui.CustomImageCropActivity;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.recyclerviews.PostRecyclerAdapter;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.AboutRecyclerView;
import com.ixvelix.socialexchange.ui.widgets.EmptyStateLayout;
import com.ixvelix.socialexchange.ui.widgets.GCProfilePhoto;
import com.ixvelix.socialexchange.ui.widgets.ReputationView;
import com.ixvelix.socialexchange.util.NavUtil;
import com.soundcloud.android.crop.Crop;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A user's profile: cover photo, profile photo and name, the posting reputation per category, the
 * profile properties and the user's posts. Started with the extras "profileID" (the user's id) and
 * "intentType" (Up goes home for EXTERNAL). On the current user's own profile the edit button opens
 * EditProfileInfoItemActivity for a chosen kind of information, and a tap on the cover photo or the
 * profile photo replaces it: pick, crop, upload to S3, then send the
 * new url to the server.
 */
public class ProfileActivity extends BaseFragmentActivity implements ProfilePropertyAdapter.Callback, S3FileUploader.Callback {

    private static final int POSTS_PAGE_SIZE = 20;

    @Inject GCEventBus eventBus;
    @Inject CurrentUserWrapper currentUserWrapper;
    @Inject UserApiService userApiService;
    @Inject ProfileApiService profileApiService;
    @Inject PostApiService postApiService;
    @Inject MediaApiService mediaApiService;

    // Bound by ProfileActivity$$ViewInjector
    Toolbar toolbar;
    ImageView coverPhotoImageView;
    GCProfilePhoto profilePhoto;
    TextView nameTextView;
    ReputationView reputationView;
    AboutRecyclerView aboutRecyclerView;
    RecyclerView postsRecyclerView;
    EmptyStateLayout postsEmptyState;
    View editProfileButton;

    private String profileID;
    private IntentType intentType;
    private User user;
    private ArrayList<Post> posts = new ArrayList<>();
    private PostRecyclerAdapter postAdapter;
    /**
     * Media.AVATAR or Media.COVER_PHOTO while a photo change is under way.
     */
    private String pendingPhotoType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.inject(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        profileID = extras.getString("profileID");
        intentType = (IntentType) extras.getSerializable("intentType");

        // The photo does not open the profile again from here.
        profilePhoto.setClickBlocked(true);
        profilePhoto.setClickDisabled(true);

        aboutRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        postAdapter = new PostRecyclerAdapter(this, posts, 0, false, this, GCListType.GCItemType.SOCIAL);
        postsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        postsRecyclerView.setAdapter(postAdapter);

        if (currentUserWrapper.isUserAvailable() && profileID.equals(currentUserWrapper.getCurrentUser().getId())) {
            bindOwnProfile();
        } else {
            editProfileButton.setVisibility(View.GONE);
            userApiService.getUser(profileID, new Callback<User>() {
                @Override
                public void success(User fetchedUser, Response response) {
                    user = fetchedUser;
                    bindUser();
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(ProfileActivity.this, "Could not load this profile.", Toast.LENGTH_SHORT).show();
                }
            });
            profileApiService.getUserProfile(profileID, new Callback<Profile>() {
                @Override
                public void success(Profile profile, Response response) {
                    bindProfile(profile);
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        }

        profileApiService.getUserReputation(profileID, new Callback<List<PostReputation>>() {
            @Override
            public void success(List<PostReputation> reputations, Response response) {
                bindReputations(reputations);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });

        loadPosts();
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    /**
     * The current user is shown as cached, and gets the edit and photo-change controls. A missing
     * profile is fetched and attached to the current user, which EditProfileInfoItemActivity edits.
     */
    private void bindOwnProfile() {
        user = currentUserWrapper.getCurrentUser();
        bindUser();

        editProfileButton.setVisibility(View.VISIBLE);
        editProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditChooser();
            }
        });
        coverPhotoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto(Media.COVER_PHOTO);
            }
        });
        profilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto(Media.AVATAR);
            }
        });

        if (user.getProfile() != null) {
            bindProfile(user.getProfile());
        } else {
            fetchOwnProfile();
        }
    }

    private void fetchOwnProfile() {
        profileApiService.getCurrentUserProfile(new Callback<Profile>() {
            @Override
            public void success(Profile profile, Response response) {
                user.setProfile(profile);
                bindProfile(profile);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void bindUser() {
        nameTextView.setText(user.getDisplayName());
        profilePhoto.setUser(user);
        if (user.getCover() != null) {
            Picasso.with(this).load(user.getCover().getCover(this)).fit().centerCrop().into(coverPhotoImageView);
        }
    }

    /**
     * A new property adapter is built for every bind, so sections added or removed by an edit show.
     */
    private void bindProfile(Profile profile) {
        ProfilePropertyAdapter adapter = new ProfilePropertyAdapter(profile, getLayoutInflater(), this);
        adapter.buildLayouts();
        aboutRecyclerView.setAdapter(adapter);
    }

    private void bindReputations(List<PostReputation> reputations) {
        reputationView.removeAllViews();
        for (int i = 0; i < reputations.size(); i++) {
            reputationView.addView(reputations.get(i).getView(getLayoutInflater(), i == reputations.size() - 1));
        }
    }

    /**
     * Loads the user's newest posts. The result is announced as ProfileSocialPostsEmptyEvent or
     * ProfileSocialPostsNotEmptyEvent; a failure counts as empty.
     */
    private void loadPosts() {
        postApiService.getUserPosts(POSTS_PAGE_SIZE, 1, GCListType.NEW.getValue(), profileID, new Callback<List<Post>>() {
            @Override
            public void success(List<Post> userPosts, Response response) {
                posts.clear();
                posts.addAll(userPosts);
                postAdapter.notifyDataSetChanged();
                if (userPosts.isEmpty()) {
                    eventBus.post(new ProfileSocialPostsEmptyEvent());
                } else {
                    eventBus.post(new ProfileSocialPostsNotEmptyEvent());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                eventBus.post(new ProfileSocialPostsEmptyEvent());
            }
        });
    }

    @Subscribe
    public void onPostsEmpty(ProfileSocialPostsEmptyEvent event) {
        postsEmptyState.setVisibility(View.VISIBLE);
        postsRecyclerView.setVisibility(View.GONE);
    }

    @Subscribe
    public void onPostsNotEmpty(ProfileSocialPostsNotEmptyEvent event) {
        postsEmptyState.setVisibility(View.GONE);
        postsRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Lists the kinds of profile information, in ProfileInfoType order, and opens the editor for
     * the chosen one. Its request code is the type's request code.
     */
    private void showEditChooser() {
        new AlertDialog.Builder(this)
                .setItems(R.array.profile_info_types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProfileInfoType profileInfoType = ProfileInfoType.values()[which];
                        Intent intent = new Intent(ProfileActivity.this, EditProfileInfoItemActivity.class);
                        intent.putExtra("profileInfoType", profileInfoType);
                        startActivityForResult(intent, profileInfoType.getRequestCode());
                    }
                })
                .show();
    }

    private void pickPhoto(String photoType) {
        pendingPhotoType = photoType;
        Crop.pickImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ProfileInfoType.profileInfoTypeFromRequestCode(requestCode) != null) {
            // The editor edits the current user's profile in place, so however it closed (saved,
            // cancelled or left with Back) the server's copy takes its place: it holds the saved
            // items with the ids it gave the new ones, and none of the unsaved edits.
            fetchOwnProfile();
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == Crop.REQUEST_PICK) {
            startCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            uploadPhoto(Crop.getOutput(data));
        }
    }

    /**
     * Crops the picked image in CustomImageCropActivity. Avatars are cropped square; a crop
     * narrower than the photo type's minimum width is refused there.
     */
    private void startCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), pendingPhotoType + "_crop.jpg"));
        Crop crop = Crop.of(source, destination);
        if (Media.AVATAR.equals(pendingPhotoType)) {
            crop.asSquare();
        }
        Intent intent = crop.getIntent(this).setClass(this, CustomImageCropActivity.class);
        intent.putExtra("min_x", MediaTypeUtils.minimumWidth(pendingPhotoType));
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }

    private void uploadPhoto(Uri croppedImage) {
        if (Media.AVATAR.equals(pendingPhotoType)) {
            profilePhoto.showLoading();
        }
        File file = new File(croppedImage.getPath());
        new S3FileUploader(mediaApiService, this).upload(file, file);
    }

    /**
     * Called on the uploader's background thread with the S3 url of the cropped image.
     */
    @Override
    public void onSuccess(S3FileUploader.S3FileUploadRequest s3FileUploadRequest, final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePhoto(url);
            }
        });
    }

    /**
     * Called on the uploader's background thread when the upload failed.
     */
    @Override
    public void onFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                photoChangeFailed();
            }
        });
    }

    /**
     * Sends the uploaded image's url as the new avatar or cover photo, and shows the Media the
     * server returns.
     */
    private void updatePhoto(String url) {
        final boolean avatar = Media.AVATAR.equals(pendingPhotoType);
        Callback<Media> callback = new Callback<Media>() {
            @Override
            public void success(Media media, Response response) {
                if (avatar) {
                    user.setAvatar(media);
                    profilePhoto.hideLoading();
                } else {
                    user.setCover(media);
                }
                // Stores the new photo in the cached current user as well.
                currentUserWrapper.setCurrentUser(user);
                bindUser();
            }

            @Override
            public void failure(RetrofitError error) {
                photoChangeFailed();
            }
        };

        ProfileMediaUploadRequest request = new ProfileMediaUploadRequest(url);
        if (avatar) {
            userApiService.updateAvatar(request, callback);
        } else {
            userApiService.updateCoverPhoto(request, callback);
        }
    }

    private void photoChangeFailed() {
        if (Media.AVATAR.equals(pendingPhotoType)) {
            profilePhoto.hideLoading();
        }
        Toast.makeText(this, R.string.image_failed_title, Toast.LENGTH_SHORT).show();
    }

    /**
     * Up goes home for external launches and otherwise finishes back to the caller.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (intentType == IntentType.EXTERNAL) {
                NavUtil.navigateHome(this);
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
