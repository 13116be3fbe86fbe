/*
 * Wraps one page of posts: Gson fills items from the items key and the paging data from
 * next_page_params, and the page can pass through a Parcel. writeToParcel and the protected Parcel
 * constructor keep the same order, with the typed list of posts first and then the next-page
 * object.
 */
package com.ixvelix.socialexchange.model.posts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialNetworkPosts implements Parcelable {

    @SerializedName(value = "items")
    private List<SocialNetworkPost> items;

    @SerializedName(value = "next_page_params")
    private SocialNetworkNextPage nextPageParams;

    public SocialNetworkPosts() {

    }

    /**
     * Stores the given list and paging object as passed.
     */
    public SocialNetworkPosts(List<SocialNetworkPost> items, SocialNetworkNextPage nextPageParams) {
        this.items = items;
        this.nextPageParams = nextPageParams;
    }

    public List<SocialNetworkPost> getItems() {
        return items;
    }

    public void setItems(List<SocialNetworkPost> items) {
        this.items = items;
    }

    public SocialNetworkNextPage getNextPageParams() {
        return nextPageParams;
    }

    public void setNextPageParams(SocialNetworkNextPage nextPageParams) {
        this.nextPageParams = nextPageParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each post is written through its own writeToParcel and read back with
        // SocialNetworkPost.CREATOR, so both sides must keep this order.
        dest.writeTypedList(this.items);
        dest.writeParcelable(this.nextPageParams, flags);
    }

    protected SocialNetworkPosts(Parcel in) {
        this.items = in.createTypedArrayList(SocialNetworkPost.CREATOR);
        this.nextPageParams = in.readParcelable(SocialNetworkNextPage.class.getClassLoader());
    }

    public static final Creator<SocialNetworkPosts> CREATOR = new Creator<SocialNetworkPosts>() {
        @Override
        public SocialNetworkPosts createFromParcel(Parcel source) {
            return new SocialNetworkPosts(source);
        }

        @Override
        public SocialNetworkPosts[] newArray(int size) {
            return new SocialNetworkPosts[size];
        }
    };
}
