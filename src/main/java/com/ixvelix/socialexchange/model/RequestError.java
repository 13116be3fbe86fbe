package com.ixvelix.socialexchange.model;

import com.google.gson.annotations.SerializedName;

public class RequestError {

    private int code;

    private String message;

    /**
     * Distinct from code: Gson fills it from the "gc_error_code" JSON field.
     */
    @SerializedName("gc_error_code")
    private int errorCode;


}
