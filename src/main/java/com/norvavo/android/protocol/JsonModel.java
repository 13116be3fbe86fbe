package com.norvavo.android.protocol;

import org.json.JSONObject;

/**
 * JsonModel interface define that each protocol model need to have toJson functionality,
 * that will create json format which needed for json request/response.
 */
public interface JsonModel {

    /**
     * One shared instance: any key put into it is seen by every user of NULL.
     */
    JSONObject NULL = new JSONObject();

    /**
     * Create a json object based on current POJO.
     * @return json object
     */
    JSONObject toJson();

}
