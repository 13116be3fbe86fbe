package com.ixvelix.socialexchange.model.posts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "next_page_params" of a SocialNetworkPosts page. Nothing reads them (paging uses the last
 * post's id), so no values are kept.
 */
public class SocialNetworkNextPage implements Parcelable {

    public SocialNetworkNextPage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    private SocialNetworkNextPage(Parcel in) {
    }

    public static final Creator<SocialNetworkNextPage> CREATOR = new Creator<SocialNetworkNextPage>() {
        @Override
        public SocialNetworkNextPage createFromParcel(Parcel in) {
            return new SocialNetworkNextPage(in);
        }

        @Override
        public SocialNetworkNextPage[] newArray(int size) {
            return new SocialNetworkNextPage[size];
        }
    };
}
