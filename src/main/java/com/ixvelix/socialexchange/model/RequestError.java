package com.ixvelix.socialexchange.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class RequestError {

    private int code;

    private String message;

    /**
     * Distinct from code: Gson fills it from the "gc_error_code" JSON field.
     */
    @SerializedName("gc_error_code")
    private int errorCode;

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getGcErrorCode() {
        return errorCode;
    }

    /**
     * An error is worth showing to the user when the backend gave it its own error code and a
     * message; plain HTTP failures (gc_error_code 0) are only logged.
     */
    public boolean isUserFriendly(Context context) {
        return errorCode != 0 && message != null && !message.isEmpty();
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message='" + message + "', gc_error_code=" + errorCode + "}";
    }

}
