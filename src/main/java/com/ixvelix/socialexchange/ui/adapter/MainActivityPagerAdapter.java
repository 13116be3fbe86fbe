/*
 * Supplies the four main pages of a ViewPager as fragments. getItem builds the fragment for a
 * position, and instantiateItem and destroyItem keep a position-to-fragment map in step with the
 * pages the pager holds. FragmentStatePagerAdapter decides when to call them and saves a page's
 * state when it is destroyed.
 */
package com.ixvelix.socialexchange.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ixvelix.socialexchange.ui.HomeFragment;
import com.ixvelix.socialexchange.ui.home.HomeSocialFragment;
import com.ixvelix.socialexchange.ui.menu.MenuFragment;
import com.ixvelix.socialexchange.ui.search_all.SearchAllFragment;

public class MainActivityPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * One map per adapter instance, so it does not outlive the adapter. It holds
     * only pages between instantiateItem and destroyItem.
     */
    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public MainActivityPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Positions 0 to 3 map to HomeFragment, HomeSocialFragment, SearchAllFragment and
        // MenuFragment. getCount returns 4, so the pager never asks for another position.
        switch (position){
            case 0:
                fragment = HomeFragment.newInstance();
                break;

            case 1:
                fragment = HomeSocialFragment.newInstance();
                break;

            case 2:
                fragment = SearchAllFragment.newInstance();
                break;

            case 3:
                fragment = MenuFragment.newInstance();
                break;
            default:
                throw new IllegalArgumentException("IllegalArgument.");
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the fragment it already holds for this position or else calls
        // getItem, so the map records the fragment actually in use.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, createdFragment);
        return createdFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
