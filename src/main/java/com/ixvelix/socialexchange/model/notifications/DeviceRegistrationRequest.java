/*
 * Adds an API name, serialized as "api_name", to the device token passed up to the parent class,
 * forming the body sent when registering a device for notifications.
 */
package com.ixvelix.socialexchange.model.notifications;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationRequest extends NotificationDeviceToken {
    @SerializedName("api_name")
    private String APIName;

    public DeviceRegistrationRequest(String notificationDeviceToken, String APIName) {
        super(notificationDeviceToken);
        this.APIName = APIName;
    }

    public String getAPIName() {
        return APIName;
    }

    public void setAPIName(String APIName) {
        this.APIName = APIName;
    }
}
