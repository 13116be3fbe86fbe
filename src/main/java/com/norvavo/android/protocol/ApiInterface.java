package com.norvavo.android.protocol;

import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.identify.IdentifyRequest;
import com.norvavo.android.protocol.identify.IdentifyResponse;
import com.norvavo.android.protocol.login.LoginRequest;
import com.norvavo.android.protocol.login.LoginResponse;

import java.io.IOException;

import org.json.JSONObject;

/**
 * ApiInterface interface contain all Applause API functions which is required
 * to run.
 */
public interface ApiInterface {
	/**
	 * Log tag shared by ApiAdapter and NO_INTERNET_INTERFACE.
	 */
	String API = "APPLAUSE_API";

	/**
	 * Identify API request.
	 * 
	 * @param request identify request payload
	 * @return Identify response with status, bootstrap, users, splashMessage
	 * @throws ApiException if the request fails
	 */
	IdentifyResponse identify(IdentifyRequest request) throws ApiException;

	/**
	 * Login request sending to server.
	 * 
	 * @param request request for login payload
	 * @param applicationKey passed on to the network layer
	 * @param deviceId passed on to the network layer
	 * @return the login response
	 * @throws ApiException if the request fails
	 */
	LoginResponse login(LoginRequest request, String applicationKey, String deviceId) throws ApiException;

    /**
     * Parameters keep the order of login: sessionKey goes into the request body, and the other two
     * go to the network layer.
     */
    JSONObject messages(String sessionKey, String apiKey, String adId) throws ApiException;

    //----------------------------
	// Exceptions
	// ---------------------------

	/**
	 * Base exception for API request.
	 */
	class ApiException extends IOException {
		/**
		 * Extending IOException means a caller that catches IOException also catches this.
		 */
		public ApiException(String detailMessage) {
			super(detailMessage);
		}

		/**
		 * Keeps e as the cause. Throwable then takes e.toString() as the detail message.
		 */
		public ApiException(Exception e) {
			super(e);
		}
	}

	/**
	 * No internet api interface.
     * Internet permission are needed to communicate with backend(API).
     * {@link android.Manifest.permission#INTERNET}
	 */
	ApiInterface NO_INTERNET_INTERFACE = new ApiInterface() {

		static final String NO_INTERNET_MESSAGE = "Missing android.permission.INTERNET permission";

		// Every method here logs its target and then always throws. No call ever returns a value
		// or reaches the network.
		@Override
		public final IdentifyResponse identify(IdentifyRequest request) throws ApiException {
            handleRequest("device/identify");
			throw new ApiException(NO_INTERNET_MESSAGE);
		}

		@Override
		public final LoginResponse login(LoginRequest request, String apiKey, String deviceId) throws ApiException {
            handleRequest("device/login");
			throw new ApiException(NO_INTERNET_MESSAGE);
		}

        @Override
        public final JSONObject messages(String sessionKey, String apiKey, String adId) throws ApiException {
            handleRequest("device/messages");
            throw new ApiException(NO_INTERNET_MESSAGE);
        }

		// Only logs. Each caller still has to throw, because handleRequest returns nothing that
		// could stand in for the response.
		final void handleRequest(String target) throws ApiException {
			LibLog.i(API, "Can't run target: " + target);
			LibLog.i(API, NO_INTERNET_MESSAGE);
		}
	};
}
