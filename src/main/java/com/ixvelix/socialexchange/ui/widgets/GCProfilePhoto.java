/*
 * Circular avatar widget that shows the photo of either a user or a channel, with a badge view and
 * an optional loading spinner. applyAttributes reads the XML attributes and then calls initViews,
 * which sizes the frame, avatar and badge from imageSize. initViews ends in bindData, which
 * injects dependencies, picks the image source and installs the click handler. setUser and
 * setChannel each store one source, clear the other and rerun bindData. Images load through
 * Picasso into avatarView, which stays invisible until a load succeeds, optionally with a pop-in
 * scale animation.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.channels.Channel;
import com.ixvelix.socialexchange.model.enums.VerificationLevel;
import com.ixvelix.socialexchange.model.users.CurrentUserWrapper;
import com.ixvelix.socialexchange.model.users.User;
import com.ixvelix.socialexchange.otto.RemoveFragmentsEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.util.NavUtil;
import com.ixvelix.socialexchange.util.ViewUtil;
import com.ixvelix.socialexchange.util.images.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * A {@link RelativeLayout} containing a profile photo. Profile photo can be of a user or channel.
 */
public class GCProfilePhoto extends RelativeLayout
{
    /**
     * Receives a RemoveFragmentsEvent after each unblocked click; it is filled by Injector.inject
     * in bindData.
     */
    @Inject
    GCEventBus              eventBus;

    /**
     * The wrapper of the current user.
     */
    @Inject
    CurrentUserWrapper        currentUserWrapper;
    /**
     * A single transform is reused by every Picasso request, so each loaded image is cropped to a
     * circle.
     */
    private CircleTransform   circleTransform = new CircleTransform();

    /**
     * The user
     */
    private User              user;
    /**
     * This is the source bindData uses when user is null; setUser and setChannel each set one of
     * the two and null the other.
     */
    private Channel           channel;
    /**
     * Read only when bindData runs: if it is true then, no click listener is installed, and
     * setting it later does not remove a listener already set.
     */
    private boolean           clickDisabled;
    /**
     * The profile photo size in pixels.
     */
    private int               imageSize;

    /**
     * The verification level of the user.
     */
    private VerificationLevel verificationLevel;

    /**
     * Optional dynamic attributes.
     */
    private ProfileImageType        imageType;
    /**
     * Padding in pixels, applied on all four sides of avatarView so the photo sits inside the
     * border background.
     */
    private int               borderPadding;
    /**
     * Checked at click time, so unlike clickDisabled it can switch clicks off or on after the
     * listener exists.
     */
    private boolean           clickBlocked;
    /**
     * When true, a successful load reveals the avatar with a scale animation instead of showing it
     * at once.
     */
    private boolean           animateOnLoad;

    /**
     * The size of the badge in pixels.
     */
    private int               badgeSize;

    /**
     * Views
     */
    ImageView                 avatarView;
    private ImageView         badgeView;
    private CustomLoadingIcon loadingIcon;
    private LayoutParams      avatarLayoutParams;
    private LayoutParams      avatarOverlayLayoutParams;
    private LayoutParams      badgeLayoutParams;

    /**
     * Border style for the layout background; each constant holds the drawable resource that
     * initViews applies.
     */
    public enum ProfileImageType
    {
        WHITE_BORDER(R.drawable.profile_image_border_white), GRAY_BORDER(R.drawable.gray_border_bg);
        int drawableRes;
        private ProfileImageType(int drawableRes)
        {
            this.drawableRes = drawableRes;
        }
    }
    /**
     * Creates a new {@link GCProfilePhoto}.
     *
     * @param context
     */
    public GCProfilePhoto(Context context)
    {
        super(context);
    }
    public GCProfilePhoto(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(attrs);
    }
    public GCProfilePhoto(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }
    public GCProfilePhoto(Context context, User user)
    {
        super(context);
        initViews();
    }

    /**
     * Builder class used to create instances of {@link GCProfilePhoto}.
     */
    public static class Builder
    {
    }
    private void applyAttributes(AttributeSet attrs)
    {
        // In the layout editor nothing is read or built, so the preview shows the empty layout.
        if (!isInEditMode())
        {
            // Without attributes, imageSize and borderPadding stay 0 and imageType stays null when
            // initViews runs.
            if (attrs != null)
            {
                // Get the size/height setting
                final TypedArray customAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.GCProfilePhoto);

                // Attribute index 4 selects the border: 0 gives white, 1 gives gray, and any other
                // value falls back to white.
                switch (customAttributes.getInteger(4, 0)) {
                    case 0:
                        imageType = GCProfilePhoto.ProfileImageType.WHITE_BORDER;
                        break;
                    case 1:
                        imageType = GCProfilePhoto.ProfileImageType.GRAY_BORDER;
                        break;
                    default:
                        imageType = GCProfilePhoto.ProfileImageType.WHITE_BORDER;
                        break;
                }
                animateOnLoad = customAttributes.getBoolean(3, false);
                int resId = customAttributes.getResourceId(2, R.drawable.amiguito_avatar_seaweed_green);
                borderPadding = customAttributes.getInteger(1, 0);
                // The attribute is read as a dp count and converted to pixels by ViewUtil.dpToPx.
                borderPadding = (int) ViewUtil.dpToPx(getContext(), borderPadding);
                imageSize = customAttributes.getInteger(0, 0);
                // The TypedArray is recycled once every attribute has been read; imageSize is
                // converted afterwards from the integer already taken.
                customAttributes.recycle();
                imageSize = (int) ViewUtil.dpToPx(getContext(), imageSize);
            }
            // Runs whether or not attrs was null, so outside edit mode the child views are always
            // built.
            initViews();
        }
    }
    public GCProfilePhoto(Builder builder)
    {
        super(null);
        user = null;
        imageType = null;
        borderPadding = 0;
        clickBlocked = false;
        animateOnLoad = false;
        borderPadding = (int) ViewUtil.dpToPx(getContext(), borderPadding);
        imageSize = 0;
        imageSize = (int) ViewUtil.dpToPx(getContext(), imageSize);
        initViews();
    }
    /**
     * Sets up the views of the GCProfilePhoto
     */
    private void initViews()
    {
        // Create the main frame layout params
        avatarLayoutParams = new LayoutParams(imageSize, imageSize);

        // Apply the params to the view
        setLayoutParams(avatarLayoutParams);

        // Create the image view
        avatarView = new ImageView(getContext());

        // Create the image view layout params
        avatarOverlayLayoutParams = new LayoutParams(imageSize, imageSize);
        // The avatar is an imageSize square that fills the frame, with the border background drawn
        // behind it on this layout.
        avatarView.setLayoutParams(avatarOverlayLayoutParams);

        setBackgroundResource(imageType.drawableRes);

        // Set the internal padding as specified
        avatarView.setPadding(borderPadding, borderPadding, borderPadding, borderPadding);

        // The badge side is a quarter of the photo, truncated: an imageSize of 150 px gives 37 px.
        badgeSize = (int) (imageSize * 0.25);
        badgeView = new ImageView(getContext());

        badgeLayoutParams = new LayoutParams(badgeSize, badgeSize);

        // Anchor the badge at the bottom-right corner
        badgeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        badgeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // inset the badge slightly from the corner
        int margin = (int) (badgeSize * 0.07);
        // The margin is 7% of the badge's pixel size, truncated, then passed through dpToPx; with
        // a 37 px badge, 37 * 0.07 = 2.59 gives 2 before conversion.
        badgeLayoutParams.bottomMargin = (int) ViewUtil.dpToPx(getContext(), margin);
        badgeLayoutParams.rightMargin = (int) ViewUtil.dpToPx(getContext(), margin);

        // Apply the params to the view
        badgeView.setLayoutParams(badgeLayoutParams);

        // Add all of the views to the parent layout
        addView(avatarView);
        // Added after avatarView, so the badge is drawn on top of the photo.
        addView(badgeView);

        // initially hide the views until after we've loaded them
        avatarView.setVisibility(View.INVISIBLE);

        // Loads content straight away with whatever source is set; on a freshly built view both
        // user and channel are null, so this shows the default image.
        bindData();
    }

    /**
     * Fetches the image for the profile photo and sets up the click handling.
     */
    private void bindData()
    {
        // Injection runs on every bindData call, including each setUser and setChannel, so
        // eventBus is set before the click listener can post to it.
        Injector.inject(this);
        // A user wins over a channel; when both are null the badge is cleared and the default
        // image is loaded.
        if (user != null)
        {
            if (user.getAvatar() != null)
            {
                // The user builds its own avatar URL; if that load fails, loadImageUrl falls back
                // to the default image.
                loadImageUrl(user.getAvatarUrl(getContext()));
            }
            else
            {
                loadDefaultImage();
            }

            // The badge image is chosen from the user's authentication level mapped to a
            // VerificationLevel, while the badge view itself is set to GONE.
            verificationLevel = VerificationLevel.getVerificationLevelFromInt(user.getAuthenticationLevel());

            badgeView.setVisibility(GONE);
            badgeView.setImageResource(verificationLevel.getResource());
        }
        else if (channel != null)
        {
            if (channel.getIcon() != null)
            {
                loadImageUrl(channel.getIcon().getIcon(getContext()));
            }
            else
            {
                loadDefaultImage();
            }

            badgeView.setVisibility(GONE);
            badgeView.setImageDrawable(null);
        }
        else
        {
            badgeView.setVisibility(GONE);
            badgeView.setImageDrawable(null);
            loadDefaultImage();
        }

        if (!clickDisabled)
        {
            // self lets the anonymous listener refer to this view explicitly.
            GCProfilePhoto self = this;
            setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // user and channel are read when the click happens, so a later setUser or
                    // setChannel changes the target without a new listener.
                    if (!clickBlocked)
                    {
                        if (user != null)
                        {
                            NavUtil.showUserProfile(getContext(), self.user);
                        }
                        else if (channel != null)
                        {
                            NavUtil.showChannel(self.getContext(), channel.getId());
                        }
                        else
                        {
                            // With neither source set, a click shows a short error toast instead
                            // of navigating.
                            Toast.makeText(getContext(), getContext().getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show();
                        }

                        // Posted after every unblocked click, whichever branch ran.
                        eventBus.post(new RemoveFragmentsEvent());
                    }
                }
            });
        }
    }
    /**
     * The image is resized to an imageSize square, center-cropped and made circular before Picasso
     * puts it into avatarView.
     */
    public final void loadImageUrl(String url)
    {
         Picasso.with(getContext()).load(url).resize(imageSize, imageSize).centerCrop().transform(circleTransform).into(avatarView, new Callback()
        {

            @Override
            public void onSuccess()
            {
                if (animateOnLoad)
                {
                    // Scales both axes from 0 to 1 around the view's center (0.5 relative to
                    // itself) over 200 ms with an overshoot, so the photo pops slightly past full
                    // size before settling.
                    ScaleAnimation scaleAnimation =
                               new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                  Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(200);
                    scaleAnimation.setInterpolator(new OvershootInterpolator());
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener()
                    {

                        @Override
                        public void onAnimationStart(Animation arg0)
                        {
                            // The view becomes visible only as the animation begins, so it never
                            // shows at full size before scaling.
                            avatarView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0)
                        {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0)
                        {

                        }
                    });

                    avatarView.startAnimation(scaleAnimation);
                }
                else
                {
                    avatarView.setVisibility(View.VISIBLE);
                }
            }

            // On failure the default image is requested instead; that request's own onError does
            // nothing.
            @Override
            public void onError()
            {
                // image didn't load right, so try to use the default image.
                loadDefaultImage();
            }
        });
    }
    /**
     * Same resize, crop, circle and reveal pipeline as loadImageUrl, using the bundled default
     * drawable.
     */
    public final void loadDefaultImage()
    {
         Picasso.with(getContext()).load(R.drawable.amiguito_avatar_seaweed_green).resize(imageSize, imageSize).centerCrop()
               .transform(circleTransform).into(avatarView, new Callback()
        {

            @Override
            public void onSuccess()
            {
                if (animateOnLoad)
                {
                    ScaleAnimation scaleAnimation =
                               new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                  Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(200);
                    scaleAnimation.setInterpolator(new OvershootInterpolator());
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener()
                    {

                        @Override
                        public void onAnimationStart(Animation arg0)
                        {
                            avatarView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0)
                        {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0)
                        {

                        }
                    });

                    avatarView.startAnimation(scaleAnimation);
                }
                else
                {
                    avatarView.setVisibility(View.VISIBLE);
                }
            }

            // A failed default load leaves avatarView invisible, since nothing else here makes it
            // visible.
            @Override
            public void onError()
            {
            }
        });
    }
    /**
     * The spinner is created on the first call, centered, and added above the existing children;
     * later calls only restart it.
     */
    public final void showLoading()
    {
        if (loadingIcon == null)
        {
            loadingIcon = new CustomLoadingIcon(getContext());
            loadingIcon.setLoadingMode(2);
            loadingIcon.setVisibility(View.INVISIBLE);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingIcon.setLayoutParams(layoutParams);
            addView(loadingIcon);
        }
        loadingIcon.startLoading();
    }
    public final void hideLoading()
    {
        // Call only after showLoading, because loadingIcon stays null until then.
        loadingIcon.stopLoading();
    }

    /**
     * Clears any channel so that bindData shows the user and reruns image loading and click setup.
     */
    public final void setUser(User user)
    {
        this.user = user;
        this.channel = null;
        bindData();
    }

    /**
     * Clears any user, because bindData checks user first and would otherwise ignore the channel.
     */
    public final void setChannel(Channel channel)
    {
        this.channel = channel;
        this.user = null;
        bindData();
    }

    /**
     * Sets the GCProfilePhoto image to the placeholder image.
     */
    public final void loadPlaceholderImage()
    {
         // Same pipeline as the other loaders but with the missing-user drawable; bindData never
         // calls it, only outside callers do.
         Picasso.with(getContext()).load(R.drawable.missing_user).resize(imageSize, imageSize).centerCrop().transform(circleTransform).into(avatarView, new Callback()
        {

            @Override
            public void onSuccess()
            {
                if (animateOnLoad)
                {
                    ScaleAnimation scaleAnimation =
                               new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                  Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(200);
                    scaleAnimation.setInterpolator(new OvershootInterpolator());
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener()
                    {

                        @Override
                        public void onAnimationStart(Animation arg0)
                        {
                            avatarView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0)
                        {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0)
                        {

                        }
                    });

                    avatarView.startAnimation(scaleAnimation);
                }
                else
                {
                    avatarView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError()
            {
            }
        });
    }

    /**
     * Returns the internal ImageView, which is null until initViews has run.
     */
    public final ImageView getAvatarView()
    {
        return avatarView;
    }

    /**
     * Takes effect only at the next bindData, that is, the next setUser or setChannel call.
     */
    public final void setClickDisabled(boolean newValue)
    {
        this.clickDisabled = newValue;
    }

    /**
     * Read when a load succeeds, so it applies to loads that finish after this call.
     */
    public final void setAnimateOnLoad(boolean newValue)
    {
        this.animateOnLoad = newValue;
    }

    /**
     * Checked on each click, so the change applies immediately.
     */
    public final void setClickBlocked(boolean newValue)
    {
        this.clickBlocked = newValue;
    }
}
