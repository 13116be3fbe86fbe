package com.ixvelix.socialexchange;

/**
 * The build's type and flavour, as the Android build would generate them.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
}
