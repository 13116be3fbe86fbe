package com.ixvelix.socialexchange.otto.launchevents;

/**
 * Otto event that gets posted when loading of the app is complete.
 */
public class LaunchEvent {
}
