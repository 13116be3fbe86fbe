/*
 * Plays the video named by the "url" extra in a VideoView with a MediaController, under a toolbar
 * titled with the URL's host. A progress bar shows while playback starts and is hidden after a
 * fixed delay or when the player reports an error. Playback rewinds to the start when it
 * completes, pauses in onPause and is stopped in onDestroy, and the menu offers replay and close.
 */
package com.ixvelix.socialexchange.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

public class VideoContentActivity extends BaseFragmentActivity {

    Toolbar toolbar;

    VideoView videoView;

    ProgressBar progressBar;

    private MediaController mediaController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTransitionDirection(FromTransitionDirection.BOTTOM);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_content);
        ButterKnife.inject(this);
        Injector.inject(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String videoUrl = bundle.getString("url");

        // Once attached to the view, the controller supplies the on-screen play, pause and seek
        // controls.
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(videoUrl);
        // Puts the video surface above the activity window so it is drawn over the other views.
        videoView.setZOrderOnTop(true);
        progressBar.setVisibility(View.VISIBLE);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinding on completion means the next play, whether from the controller or from
                // replay, starts at the beginning.
                mp.seekTo(0);
            }
        });

        final VideoContentActivity activity = this;
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(activity, R.string.video_loading_error, Toast.LENGTH_SHORT).show();
                // On error the spinner is hidden at once, without waiting for the delayed hide.
                activity.progressBar.setVisibility(View.GONE);
                // Returning false leaves the error unhandled here, so VideoView goes on with its
                // own error handling after the toast.
                return false;
            }
        });

        /**
         * configure toolbar
         */
        toolbar.setBackgroundColor(getResources().getColor(R.color.accent_solid));
        toolbar.setTitleTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Widget_ActionBar_Title);
        toolbar.setTitleTextColor(getResources().getColor(R.color.primary_light));
        // getHost is null for a URL with no host part, such as a plain file path, so the title
        // falls back to empty; a web URL shows only its host name.
        toolbar.setTitle(Uri.parse(videoUrl).getHost() != null ? Uri.parse(videoUrl).getHost() : "");
        setSupportActionBar(toolbar);
        IconDrawable icon = new IconDrawable(this, FontAwesomeIcons.fa_times)
                                .actionBarSize()
                                .colorRes(android.R.color.white);
        // This close icon replaces the default up arrow; a tap on it reaches onOptionsItemSelected
        // as android.R.id.home.
        toolbar.setNavigationIcon(icon);

        // Playback starts right away; after 1500 ms the spinner is hidden and the background
        // cleared whether or not the video has begun.
        videoView.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setVisibility(View.GONE);
                activity.videoView.setBackgroundColor(0); //transparent background
            }
        }, 1500);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pausing keeps the current position when the activity leaves the foreground.
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class tears down the activity.
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /**
         * Inflate the menu; this adds items to the action bar if it is present.
         */
        getMenuInflater().inflate(R.menu.menu_video_controls, menu);

        // The menu icons are set in code from FontAwesome glyphs, white and at action bar size.
        IconDrawable replayIcon = new IconDrawable(this, FontAwesomeIcons.fa_refresh)
                                    .actionBarSize()
                                    .colorRes(android.R.color.white);

        MenuItem replay = menu.findItem(R.id.menu_replay);
        replay.setIcon(replayIcon);

        IconDrawable closeIcon = new IconDrawable(this, FontAwesomeIcons.fa_arrow_right)
                                     .actionBarSize()
                                     .colorRes(android.R.color.white);

        MenuItem close = menu.findItem(R.id.menu_return);
        close.setIcon(closeIcon);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /**
         * Handle action bar item clicks here.
         */
        int id = item.getItemId();

        // Both handled cases still return the base class's result rather than returning true.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_replay:
                // Seeking to 0 before start replays the video from the beginning, even in the
                // middle of playback.
                videoView.seekTo(0);
                videoView.start();
                break;
            default:
        }

        return super.onOptionsItemSelected(item);
    }
}
