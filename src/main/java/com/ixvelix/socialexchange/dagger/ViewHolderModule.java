/*
 * Empty module; its adapter only declares the view-holder injection entry points.
 */
package com.ixvelix.socialexchange.dagger;

public class ViewHolderModule {

}
