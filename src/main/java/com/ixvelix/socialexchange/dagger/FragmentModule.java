/*
 * Empty class; its adapter carries the list of fragment entry points.
 */
package com.ixvelix.socialexchange.dagger;

public class FragmentModule {

}
