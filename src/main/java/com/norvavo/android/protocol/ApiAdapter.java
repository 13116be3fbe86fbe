/*
 * Implements the API calls by turning each request into a JSON string, sending it through the
 * injected network layer to a fixed target path, and returning the JSON reply. Identify and login
 * replies are parsed into response objects, while messages replies are returned as raw JSON. Every
 * call goes through doRequestWithLogs, which logs the request, the response or the failure only
 * while LOG_API is true.
 */
package com.norvavo.android.protocol;

import android.util.Log;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.messages.MessagesRequest;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;

import com.google.inject.Inject;

import java.io.IOException;

import org.json.JSONObject;

public class ApiAdapter implements ApiInterface {

	/**
	 * Static and off by default, so one switch turns logging on or off for every adapter instance
	 * at once.
	 */
	static boolean LOG_API = false;

	@Inject
	NetworkInterface networkInterface;

	@Override
	public IdentifyResponse identify(IdentifyRequest request) throws ApiException {
		// Identify is sent with no auth schema and no device id, so both reach the network layer
		// as null.
		JSONObject result = doRequestWithLogs("device/identify", request, null, null);
		return IdentifyResponse.fromJson(result);
	}

	@Override
	public LoginResponse login(LoginRequest request, String authSchema, String deviceId) throws ApiException {
		JSONObject result = doRequestWithLogs("device/login", request, authSchema, deviceId);
		return LoginResponse.fromJson(result);
	}

    @Override
    public JSONObject messages(String sessionKey, String authSchema, String deviceId) throws ApiException {
        return doRequestWithLogs("device/messages", new MessagesRequest(sessionKey), authSchema, deviceId);
    }

    JSONObject doRequestWithLogs(String target, Request request, String authSchema, String deviceId) throws ApiException {
		try {
			String body = request.toJson();
			logRequest(target, body);

			// sending request itself
			JSONObject response = networkInterface.sendRequest(target, body, authSchema, deviceId);
			// String.valueOf turns a null response into the text "null" instead of failing.
			logResponse(target, String.valueOf(response));

			return response;
		} catch (IOException e) {
			logError(target, e);
			throw new ApiException(e);
		}
	}

	void logRequest(String target, String body) {
		if (LOG_API) {
			LibLog.i(API, "Request to: " + target);
			LibLog.i(API, "With body:");
			LibLog.i(API, body);
		}
	}


	void logResponse(String target, String response) {
		if (LOG_API) {
			LibLog.i(API, "Return from: " + target);
			LibLog.i(API, "With response:");
			LibLog.i(API, response);
		}
	}

	void logError(String target, Exception error) {
		if (LOG_API) {
			LibLog.i(API, "Exception from: " + target);
			LibLog.i(API, Log.getStackTraceString(error));
		}
	}
}
