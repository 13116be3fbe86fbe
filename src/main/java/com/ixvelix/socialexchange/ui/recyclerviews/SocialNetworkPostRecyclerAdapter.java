/*
 * Adapts a list of SocialNetworkPost items for the social hub and for a single network's feed, on
 * top of BaseSocialHubRecyclerAdapter, which holds the items, context and footer holder types. For
 * each item it inflates a post holder, chooses whether its media gallery is shown and whether a
 * long body is clipped, then has the holder bind the post. For the footer it builds an "open on
 * network" label. The label's text, background and click target depend on the network name of the
 * first item in the list. The constructor chosen fixes showFullBody, which controls clipping and
 * is also passed to every holder. onViewRecycled frees the images and web views a post holder
 * keeps.
 */
package com.ixvelix.socialexchange.ui.recyclerviews;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.channels.SocialNetwork;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.model.posts.SocialNetworkPost;
import com.ixvelix.socialexchange.ui.listeners.MediaListener;
import com.ixvelix.socialexchange.ui.post.GCListType;
import com.ixvelix.socialexchange.ui.viewholders.posts.SocialNetworkPostViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SocialNetworkPostRecyclerAdapter extends BaseSocialHubRecyclerAdapter {
    /**
     * showFullBody is fixed by the constructor. footerViewHolder and postViewHolder keep only the
     * most recently bound holder of each kind and are overwritten on each bind.
     */
    private boolean showFullBody;
    private BaseSocialHubRecyclerAdapter.OpenSocialNetworkFooterViewHolder footerViewHolder;
    private SocialNetworkPostViewHolder postViewHolder;

    /**
     * Hub Constructor
     *
     * @param items             SocialNetworkPosts
     * @param itemType          ItemType
     */
    public SocialNetworkPostRecyclerAdapter(Context context, ArrayList<SocialNetworkPost> items, Integer size, boolean hasHeader, MediaListener mediaListener, GCListType.GCItemType itemType, boolean hasFooter) {
        // Hub form: always passes false for the header to the base class, and always shows full
        // bodies.
        super(context, items, size, false);
        Injector.inject(this);
        this.mediaListener = null;
        this.itemType = itemType;
        showFullBody = true;
    }

    /**
     * Social Network Constructor
     *
     * @param items             SocialNetworkPosts
     * @param mediaListener     MediaListener
     * @param itemType          ItemType
     * @param socialNetwork     SocialNetwork
     */
    public SocialNetworkPostRecyclerAdapter(Context context, ArrayList<SocialNetworkPost> items, Integer size, boolean showHeader, MediaListener mediaListener, GCListType.GCItemType itemType, SocialNetwork socialNetwork, boolean hasFooter) {
        // Network form: the header flag and the SocialNetwork go to the base class, and long
        // bodies are clipped.
        super(context, items, size, showHeader, socialNetwork);
        Injector.inject(this);
        this.mediaListener = mediaListener;
        this.itemType = itemType;
        showFullBody = false;
    }

    @Override
    final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView attaches holder views itself.
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_feed_socialnetworkpost, parent, false);

        // showFullBody goes in as the holder's flag, so the holder and this adapter use the same
        // body mode.
        return SocialNetworkPostViewHolder.builder()
                          .setView(layout)
                          .setMediaListener(mediaListener)
                          .setItemType(itemType)
                          .setFlag(showFullBody)
                          .build();

    }

    @Override
    final void bindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseSocialHubRecyclerAdapter.OpenSocialNetworkFooterViewHolder) {
            // The footer label is built only when the list has a non-null first item; otherwise
            // the else branch hides it.
            if(items != null && !items.isEmpty() && items.get(0) != null){
                footerViewHolder = (BaseSocialHubRecyclerAdapter.OpenSocialNetworkFooterViewHolder) holder;
                // The font is loaded from assets on every footer bind and applied to the label
                // before its text is set.
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome.ttf");
                footerViewHolder.openLabel.setTypeface(font);
                footerViewHolder.openLabel.setVisibility(View.VISIBLE);
                // Names are compared ignoring case, and any name other than youtube, facebook or
                // instagram falls to the last branch. The label is the network string, two spaces,
                // the view_on string and a space, then the network label upper-cased and bolded; a
                // label of "News" shows as bold "NEWS".
                if (((SocialNetworkPost) items.get(0)).getNetwork().getName().equalsIgnoreCase("youtube")) {
                    footerViewHolder.openLabel.setText(TextUtils.concat(context.getString(R.string.youtube) + "  " + context.getString(R.string.view_on) + " ", Html.fromHtml("<b>" + ((SocialNetworkPost) items.get(0)).getNetwork().getLabel().toUpperCase() + "</b>")));
                    footerViewHolder.openLabel.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.youtube_pill_series_button));
                }
                else if (((SocialNetworkPost) items.get(0)).getNetwork().getName().equalsIgnoreCase("facebook")) {
                    footerViewHolder.openLabel.setText(TextUtils.concat(context.getString(R.string.facebook) + "  " + context.getString(R.string.view_on) + " ", Html.fromHtml("<b>" + ((SocialNetworkPost) items.get(0)).getNetwork().getLabel().toUpperCase() + "</b>")));
                    footerViewHolder.openLabel.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.facebook_pill_series_button));
                }
                else if (((SocialNetworkPost) items.get(0)).getNetwork().getName().equalsIgnoreCase("instagram")) {
                    footerViewHolder.openLabel.setText(TextUtils.concat(context.getString(R.string.instagram) + "  " + context.getString(R.string.view_on) + " ", Html.fromHtml("<b>" + ((SocialNetworkPost) items.get(0)).getNetwork().getLabel().toUpperCase() + "</b>")));
                    footerViewHolder.openLabel.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.instagram_pill_series_button));
                }
                else {
                    footerViewHolder.openLabel.setText(TextUtils.concat(context.getString(R.string.icon_twitter) + "  " + context.getString(R.string.view_on) + " ", Html.fromHtml("<b>" + ((SocialNetworkPost) items.get(0)).getNetwork().getLabel().toUpperCase() + "</b>")));
                    footerViewHolder.openLabel.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.twitter_pill_series_button));
                }
                // The listener reads items.get(0) when clicked rather than at bind time, so it
                // follows whatever item is first at that moment.
                footerViewHolder.openLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((SocialNetworkPost) items.get(0)).getNetwork().getName().equalsIgnoreCase("youtube")) {
                            Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(((SocialNetworkPost) items.get(0)).getNetwork().getHref()));
                            // For youtube the href is always opened with a plain ACTION_VIEW
                            // intent.
                            context.startActivity(webIntent);
                        }
                        else if (((SocialNetworkPost) items.get(0)).getNetwork().getName().equalsIgnoreCase("facebook")) {
                            Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                            // The facebook app counts as installed when a launch intent exists. At
                            // or above that version code the href is wrapped in a facewebmodal
                            // URI; below it a profile URI is built from the network id.
                            if (launchAppIntent != null) {
                                try {
                                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                                    Integer versionCode = packageInfo.versionCode;
                                    if (versionCode >= 3002850) { //newer versions of fb app
                                        Uri uri = Uri.parse("fb://facewebmodal/f?href=" + ((SocialNetworkPost) items.get(0)).getNetwork().getHref());
                                        Intent profileIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(profileIntent);
                                    } else { //older versions of fb app
                                        Intent profileIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + ((SocialNetworkPost) items.get(0)).getNetwork().getId()));
                                        profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(profileIntent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(((SocialNetworkPost) items.get(0)).getNetwork().getHref()));
                                    context.startActivity(webIntent);
                                }
                            } else {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(((SocialNetworkPost) items.get(0)).getNetwork().getHref()));
                                context.startActivity(webIntent);
                            }
                        }
                        else if (((SocialNetworkPost) items.get(0)).getNetwork().getName().equalsIgnoreCase("instagram")) {
                            Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                            if (launchAppIntent != null) {
                                // For instagram the launch intent itself is reused, pointed at the
                                // instagram.com/_u/ path plus the network title; without the app,
                                // the href is opened.
                                launchAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchAppIntent.setData(Uri.parse("http://instagram.com/_u/" + ((SocialNetworkPost) items.get(0)).getNetwork().getTitle()));
                                context.startActivity(launchAppIntent);
                            } else {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(((SocialNetworkPost) items.get(0)).getNetwork().getHref()));
                                context.startActivity(webIntent);
                            }
                        }
                        else {
                            // In this last branch, when the app is installed a fresh ACTION_VIEW
                            // intent is built with the user_id URI from the network id; otherwise
                            // the href is opened.
                            Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                            if (launchAppIntent != null) {
                                launchAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri uri = Uri.parse("twitter://user?user_id=" + ((SocialNetworkPost) items.get(0)).getNetwork().getId());
                                Intent profileIntent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(profileIntent);
                            } else {
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(((SocialNetworkPost) items.get(0)).getNetwork().getHref()));
                                context.startActivity(webIntent);
                            }
                        }
                    }
                });
            }
            else {
                footerViewHolder = (BaseSocialHubRecyclerAdapter.OpenSocialNetworkFooterViewHolder) holder;
                footerViewHolder.openLabel.setVisibility(View.GONE);
            }

        } else {
            // Any holder that is not a footer is cast to SocialNetworkPostViewHolder, and position
            // is used directly as the index into items.
            postViewHolder = (SocialNetworkPostViewHolder) holder;
            SocialNetworkPost item = (SocialNetworkPost) items.get(position);
            // Only in clipped mode: a body longer than 250 characters gets 6 lines with an end
            // ellipsis. A 300-character body is clipped, and one of exactly 250 is not.
            if (!showFullBody) {
                if (item.getBody() != null){
                    if(item.getBody().length() > 250){
                        postViewHolder.bodyTextView.setMaxLines(6);
                        postViewHolder.bodyTextView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            }
            List<Media> gcMediaList;

            // A shared post with a non-null shared post takes its media from the shared post
            // instead of its own.
            if(item.isShared() && item.getSharedPost() != null){
                gcMediaList = item.getSharedPost().getMedia();
            } else {
                gcMediaList = item.getMedia();
            }
            // The gallery is shown only when media is non-empty, the network is not youtube, and
            // the first media type is not "video" (ignoring case). In that case the video link
            // view is hidden and the presenter gets the media and listener; every other case hides
            // the gallery.
            if (gcMediaList != null && !gcMediaList.isEmpty()) {
                if (item.getNetwork().getName().equalsIgnoreCase("youtube")) {
                    postViewHolder.multiImageView.setVisibility(View.GONE);
                } else {

                    if(!((Media) gcMediaList.get(0)).getType().equalsIgnoreCase("video")) {
                        postViewHolder.linkScrapViewVideo.setVisibility(View.GONE);
                        postViewHolder.multiImageView.setVisibility(View.VISIBLE);
                        postViewHolder.multiImageView.getPresenter().setMedia(gcMediaList);
                        postViewHolder.multiImageView.getPresenter().setMediaListener(mediaListener);
                    }
                    else{
                        postViewHolder.multiImageView.setVisibility(View.GONE);
                    }
                }
            } else {
                postViewHolder.multiImageView.setVisibility(View.GONE);
            }
            // bindPost runs after the visibility choices above have been applied to the holder's
            // views.
            postViewHolder.bindPost(item);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only post holders carry media. Their presenter is cleared, the holder recycled, link
        // images cleared, the video web view paused and the link web view destroyed, and the null
        // checks cover holders without those optional link views.
        if(holder instanceof SocialNetworkPostViewHolder) {
            SocialNetworkPostViewHolder postViewHolder = ((SocialNetworkPostViewHolder)holder);
            postViewHolder.multiImageView.getPresenter().clear();
            postViewHolder.recycle();
            if(postViewHolder.linkScrapView != null) {
                postViewHolder.linkScrapView.clearImages();
            }
            if(postViewHolder.linkScrapViewVideo != null) {
                postViewHolder.linkScrapViewVideo.pauseWebView();
            }
            if (postViewHolder.linkScrapView != null) {
                postViewHolder.linkScrapView.destroyWebView();
            }
        }
    }
}
