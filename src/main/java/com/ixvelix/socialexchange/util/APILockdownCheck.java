/*
 * Asks the server on its own thread whether this app version may start, and posts the answer on
 * the event bus. The constructor injects the bus, so injection must be ready before construction,
 * and the caller then starts the thread. run downloads a JSON array of versions, looks for the
 * entry matching the app version, and posts LaunchEvent or LockdownEvent.
 */
package com.ixvelix.socialexchange.util;

import com.google.gson.Gson;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.generic.APIVersion;
import com.ixvelix.socialexchange.otto.launchevents.LaunchEvent;
import com.ixvelix.socialexchange.otto.launchevents.LockdownEvent;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import javax.inject.Inject;

public class APILockdownCheck extends Thread {
    private OkHttpClient httpClient;

    private String appVersion;

    @Inject
    GCEventBus eventBus;

    private Gson gson;

    public APILockdownCheck(String appVersion) {
        Injector.inject(this);
        httpClient = new OkHttpClient();
        gson = new Gson();
        this.appVersion = appVersion;
    }

    @Override
    public void run() {
        Request request = new Request.Builder()
            .url(UrlUtil.onServer("https://mobile.app.example/current/android.json"))
            .header("Content-Type", "application/json")
            .build();

        try {
            Response response = httpClient.newCall(request).execute();

            // A non-success status closes the body and is treated like a network failure, so the
            // catch below posts LaunchEvent.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException();
            }

            String responseString = response.body().string();

            APIVersion[] versions = gson.fromJson(responseString, APIVersion[].class);
            boolean found = false;
            boolean enabled = false;

            // The loop stops at the first entry whose version equals the app version, ignoring
            // case.
            for (int i=0; !found && i<versions.length; i++) {
                APIVersion version = versions[i];
                if (version.getVersion().equalsIgnoreCase(appVersion)) {
                    found = true;
                    if (version.isEnabled()) enabled = true;
                }
            }

            // Only a matching entry that is disabled locks the app down. For example, if the entry
            // for 1.0 is disabled, version 1.0 gets LockdownEvent, while 1.1, which has no entry,
            // gets LaunchEvent.
            if ((found && enabled) || !found) {
                eventBus.post(new LaunchEvent());
            } else {
                eventBus.post(new LockdownEvent());
            }
        } catch (IOException | RuntimeException ex) {
            // Network, read and parse failures let the app launch rather than lock it down.
            eventBus.post(new LaunchEvent());
        }
    }
}
