/*
 * Empty module; its adapter only declares the custom-view injection entry points.
 */
package com.ixvelix.socialexchange.dagger;

public class ViewModule {

}
