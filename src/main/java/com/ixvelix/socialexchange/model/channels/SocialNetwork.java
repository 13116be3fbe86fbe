package com.ixvelix.socialexchange.model.channels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A channel's account on an outside social network (GET /?channel=..&network=all on the social
 * hub host, and the network of each social hub post). name is youtube, facebook, instagram or
 * twitter; id is the account's id on that network, title its handle, label its shown name, href
 * its web address and avatar an image URL. subscribers may be absent.
 */
public class SocialNetwork implements Parcelable {

    private String id;

    private String name;

    private String title;

    private String label;

    private String href;

    private String avatar;

    private Long subscribers;

    public SocialNetwork() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getHref() {
        return href;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getSubscribers() {
        return subscribers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(label);
        dest.writeString(href);
        dest.writeString(avatar);
        dest.writeValue(subscribers);
    }

    private SocialNetwork(Parcel in) {
        id = in.readString();
        name = in.readString();
        title = in.readString();
        label = in.readString();
        href = in.readString();
        avatar = in.readString();
        subscribers = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<SocialNetwork> CREATOR = new Creator<SocialNetwork>() {
        @Override
        public SocialNetwork createFromParcel(Parcel in) {
            return new SocialNetwork(in);
        }

        @Override
        public SocialNetwork[] newArray(int size) {
            return new SocialNetwork[size];
        }
    };
}
