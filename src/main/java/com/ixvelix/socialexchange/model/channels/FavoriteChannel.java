/*
 * Pairs a Channel with an integer order, which Gson reads from "channel_order". It is passed as a
 * Parcelable by nesting the channel's own parcel ahead of the order.
 */
package com.ixvelix.socialexchange.model.channels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FavoriteChannel implements Parcelable {

    private Channel channel;
    @SerializedName(value = "channel_order")
    private int channelOrder;


    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public int getChannelOrder() {
        return channelOrder;
    }

    public void setChannelOrder(int channelOrder) {
        this.channelOrder = channelOrder;
    }

    public FavoriteChannel(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The channel goes first, through its own writeToParcel, then the order; the private
        // constructor reads them back in that order.
        dest.writeParcelable(channel, 0);
        dest.writeInt(channelOrder);
    }

    private FavoriteChannel(Parcel in) {
        // Passing Channel's class loader lets readParcelable find Channel's CREATOR.
        channel = in.readParcelable(Channel.class.getClassLoader());
        channelOrder = in.readInt();
    }

    public static final Creator<FavoriteChannel> CREATOR = new Creator<FavoriteChannel>() {
        @Override
        public FavoriteChannel createFromParcel(Parcel in) {
            return new FavoriteChannel(in);
        }

        @Override
        public FavoriteChannel[] newArray(int size) {
            return new FavoriteChannel[size];
        }
    };
}
