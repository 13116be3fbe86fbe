package com.norvavo.android.protocol;

/**
 * Request interface should be used for all protocol request POJO's which can be serialized to json
 * for request.
 */
public interface Request {

    /**
     * Convert current POJO to request json.
     *
     * @return the JSON object as a string
     */
    String toJson();

}
