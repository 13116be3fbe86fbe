/*
 * Empty module type whose injection targets are declared in AdapterModule$$ModuleAdapter.
 */
package com.ixvelix.socialexchange.dagger;

public class AdapterModule {
}
