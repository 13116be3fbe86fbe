/*
 * Empty class; its adapter lists the modules to include.
 */
package com.ixvelix.socialexchange.dagger;

public class RootModule {

}
