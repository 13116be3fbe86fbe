/*
 * Shows three scholarship documents, for voting steps, content guidelines and FAQ, as swipeable
 * pages under a tab strip. Each page is a web view that loads a server document through a
 * translation URL. onCreate inflates the layout and injects the views, then gives the pager its
 * adapter before handing the pager to the tab strip, which takes its tab labels from the adapter's
 * page titles. The adapter keeps one view slot per title and fills a slot when the pager asks for
 * that page.
 */
package com.ixvelix.socialexchange.ui.scholarship;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.util.TranslationUtil;
import com.ixvelix.socialexchange.util.UrlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScholarshipInfoActivity extends BaseFragmentActivity {

    PagerSlidingTabStrip mTabStrip;
    ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the direction is already in place during the base
        // activity's creation.
        setTransitionDirection(FromTransitionDirection.BOTTOM);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scholarship_info);
        // Must follow setContentView, because injection looks the views up in the activity's
        // content; without it both fields stay null and the next lines fail.
        ButterKnife.inject(this);

        ScholarshipInfoPagerAdapter adapter = new ScholarshipInfoPagerAdapter();
        // The adapter is attached first because PagerSlidingTabStrip.setViewPager rejects a pager
        // that has no adapter.
        mViewPager.setAdapter(adapter);
        mTabStrip.setViewPager(mViewPager);

        // tab strip colors
        mTabStrip.setBackgroundColor(getResources().getColor(R.color.gc_main_green));
        mTabStrip.setUnderlineColor(getResources().getColor(R.color.darkergray));
        mTabStrip.setIndicatorColor(getResources().getColor(R.color.darkergray));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adapts the scholarship info screens to a View Pager based on their position
     */
    public class ScholarshipInfoPagerAdapter extends PagerAdapter {

        /**
         * Built when the adapter is created in onCreate, so the strings come from the activity's
         * resources; the array order defines the page positions 0, 1 and 2.
         */
        private String[] titles = new String[]{
                getString(R.string.scholarship_info_voting_steps_title),
                getString(R.string.scholarship_info_content_guidelines_title),
                getString(R.string.scholarship_info_faq_title)
        };
        /**
         * Pre-filled with one null per title so that views.set(position, v) works for every
         * position without first adding elements.
         */
        private List<View> views = new ArrayList<View>(Arrays.asList(new View[titles.length]));

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getCount keeps positions within 0 to 2, one case per title; each case inflates a
            // fresh page, so a page the pager recreates loads its document again.
            switch (position) {

                case (0): {
                    LayoutInflater inflater = getLayoutInflater();
                    View v = inflater.inflate(R.layout.layout_webdoc_tips, container, false);
                    WebView webView = (WebView) v.findViewById(R.id.webdoc_tips);
                    String url = UrlUtil.onServer("https://api.socialapp.example/api/document/scholarship-votes-tips");
                    webView.loadUrl(TranslationUtil.buildTranslationUrl(ScholarshipInfoActivity.this, url));
                    // Storing the page lets destroyItem remove this exact instance later; a later
                    // call for the same position overwrites the slot.
                    views.set(position, v);
                    break;
                }

                case (1): {
                    LayoutInflater inflater = getLayoutInflater();
                    View v = inflater.inflate(R.layout.layout_webdoc_rules, container, false);
                    WebView webView = (WebView) v.findViewById(R.id.webdoc_rules);
                    String url = UrlUtil.onServer("https://api.socialapp.example/api/document/scholarship-votes-rules");
                    webView.loadUrl(TranslationUtil.buildTranslationUrl(ScholarshipInfoActivity.this, url));
                    views.set(position, v);
                    break;
                }

                case (2): {
                    LayoutInflater inflater = getLayoutInflater();
                    View v = inflater.inflate(R.layout.layout_webdoc_faq, container, false);
                    WebView webView = (WebView) v.findViewById(R.id.webdoc_faq);
                    String url = UrlUtil.onServer("https://api.socialapp.example/api/document/scholarship-votes-faq");
                    webView.loadUrl(TranslationUtil.buildTranslationUrl(ScholarshipInfoActivity.this, url));
                    views.set(position, v);
                    break;
                }
            }

            // The page view itself is returned as the pager's key object, which isViewFromObject
            // matches by identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view for the position; the slot still keeps that reference until
            // the page is instantiated again.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
