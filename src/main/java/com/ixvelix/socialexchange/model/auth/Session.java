package com.ixvelix.socialexchange.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth2 token response of POST /oauth/v2/token. expiresIn is the lifetime in seconds as sent;
 * expiresAt is the absolute expiry in epoch ms that SessionCache computes from it.
 */
public class Session implements Parcelable {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private Integer expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    private String scope;

    @SerializedName("token_type")
    private String tokenType;

    /**
     * Client-side only, so Gson skips it; it is parcelled and stored in the preferences.
     */
    private transient long expiresAt;

    public Session(String accessToken, Integer expiresIn, String refreshToken, String scope, String tokenType) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.scope = scope;
        this.tokenType = tokenType;
    }

    public Session(String accessToken, Integer expiresIn, String refreshToken, String scope, String tokenType,
                   long expiresAt) {
        this(accessToken, expiresIn, refreshToken, scope, tokenType);
        this.expiresAt = expiresAt;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeValue(expiresIn);
        dest.writeString(refreshToken);
        dest.writeString(scope);
        dest.writeString(tokenType);
        dest.writeLong(expiresAt);
    }

    private Session(Parcel in) {
        accessToken = in.readString();
        expiresIn = (Integer) in.readValue(Integer.class.getClassLoader());
        refreshToken = in.readString();
        scope = in.readString();
        tokenType = in.readString();
        expiresAt = in.readLong();
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
