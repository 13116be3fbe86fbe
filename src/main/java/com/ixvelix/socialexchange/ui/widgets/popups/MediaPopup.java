/*
 * Shows a full-screen, swipeable viewer for a list of media items passed in the starting Intent.
 * onCreate reads the items, the source rectangle and the start index, then fills a ViewPager whose
 * adapter makes one MediaFragment per item. Each fragment hands its item to a
 * ZoomableMediaPresenter, whose listener can close the activity or hide the header while the user
 * moves the image. Page changes update the "n / total" counter and bring the header back.
 */
package com.ixvelix.socialexchange.ui.widgets.popups;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.media.Media;
import com.ixvelix.socialexchange.ui.media.CustomMediaView;
import com.ixvelix.socialexchange.ui.media.ZoomableMediaPresenter;

import java.util.ArrayList;
import java.util.List;

public class MediaPopup extends ActionBarActivity implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    TextView imageCountTextView;
    ViewGroup headerLayout;

    /**
     * Set once from the list size in onCreate and used as the total in the counter text.
     */
    private int imageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_popup);
        ButterKnife.inject(this);

        Intent intent = getIntent();

        // The extras "urls", "rect" and "imageIndex" must be set by the caller; a missing
        // imageIndex defaults to the first item.
        ArrayList<Media> media = intent.getParcelableArrayListExtra("urls");
        Rect sourceRect = intent.getParcelableExtra("rect");
        int currentScreen = intent.getIntExtra("imageIndex", 0);

        this.imageCount = media.size();

        // With a single item the counter is hidden but still takes up its space, because INVISIBLE
        // keeps the layout unchanged.
        if (imageCount == 1) {
            imageCountTextView.setVisibility(View.INVISIBLE);
        }

        // Set directly here because the page listener is only attached in onResume, so the
        // setCurrentItem jump below fires no onPageSelected.
        updateCounter(currentScreen);

        MediaPagerAdapter adapter = new MediaPagerAdapter(media, sourceRect, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Passing false jumps to the start page without a scroll animation.
        viewPager.setCurrentItem(currentScreen, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached here and removed in onPause, so page events update the counter and header only
        // while the activity is resumed.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewPager.setOnPageChangeListener(null);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        updateCounter(position);

        // show the header again whenever a new page is selected
        setHeaderVisible(true);
    }

    private void updateCounter(int position) {
        // Positions are zero-based; for example, position 2 of 5 images shows "3 / 5".
        imageCountTextView.setText((position + 1) + " / " + imageCount);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Shows or hides the header layout
     */
    private void setHeaderVisible(boolean visible) {
        this.headerLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Makes a fresh fragment for each position and, as a state adapter, can drop fragments that
     * are off screen. Every page gets the same source rectangle.
     */
    public static class MediaPagerAdapter extends FragmentStatePagerAdapter {
        private List<Media> media;
        private Rect sourceRect;

        public MediaPagerAdapter(List<Media> media, Rect sourceRect, FragmentManager fm) {
            super(fm);

            this.media = media;
            this.sourceRect = sourceRect;
        }

        @Override
        public Fragment getItem(int i) {
            // The fragment's arguments hold the item and the rectangle, so a page can be rebuilt
            // after its fragment is dropped.
            return MediaFragment.newInstance(media.get(i), sourceRect);
        }

        @Override
        public int getCount() {
            return media.size();
        }
    }

    /**
     * Shows one media item through a ZoomableMediaPresenter. It has to be hosted by MediaPopup,
     * because onMove casts the activity to that class.
     */
    public static class MediaFragment extends Fragment {
        private CustomMediaView mediaView;
        private ZoomableMediaPresenter presenter;

        public MediaFragment() {
        }

        /**
         * Create a new instance of MediaFragment with the specified media and source rect
         *
         * @param media The media model
         * @param rect The source rect
         * @return A new instance of MediaFragment initialized with the media.
         */
        public static MediaFragment newInstance(Media media, Rect rect) {
            // The item and rectangle go into the arguments Bundle rather than fields, so they are
            // still there when the system re-creates the fragment.
            MediaFragment fragment = new MediaFragment();

            Bundle args = new Bundle();
            args.putParcelable("media", media);
            args.putParcelable("rect", rect);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle arguments = getArguments();

            Media media = arguments.getParcelable("media");

            final Rect rect = arguments.getParcelable("rect");

            Context context = container.getContext();

            // The view is built in code instead of being inflated: full width, with height
            // wrapping its content.
            View layout = mediaView = new CustomMediaView(context);
            mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            presenter = new ZoomableMediaPresenter(mediaView, rect);
            presenter.setMedia(media, "post");

            final Fragment fragment = this;

            presenter.setImageListener(new ZoomableMediaPresenter.ImageListener() {
                @Override
                public final void onClose() {
                    // close the popup
                    fragment.getActivity().finish();
                }

                @Override
                public final void onMove(boolean hideHeader) {
                    ((MediaPopup) fragment.getActivity()).setHeaderVisible(!hideHeader);
                }
            });

            return layout;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Pairs with the presenter created in onCreateView; each new view gets a new
            // presenter.
            presenter.destroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
        }
    }


}
