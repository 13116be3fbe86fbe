package com.ixvelix.socialexchange.otto.launchevents;

/**
 * Otto event that gets posted when the app needs to verify the lockdown status of the app.
 */
public class LockdownEvent {
}
