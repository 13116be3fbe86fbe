/*
 * Stand-in for Crashlytics (com.crashlytics.android), which no registry serves: the kit handed to
 * Fabric.with. It reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
