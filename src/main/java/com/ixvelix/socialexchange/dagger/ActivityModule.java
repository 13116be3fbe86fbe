/*
 * Empty module type whose injection targets are declared in ActivityModule$$ModuleAdapter.
 */
package com.ixvelix.socialexchange.dagger;

public class ActivityModule {


}
