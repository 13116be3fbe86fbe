/*
 * An animator listener that makes the fragment's notification icon visible as soon as an animation
 * starts, the reverse of hideIcon's end-of-animation hiding. It keeps a reference to the fragment
 * for its whole lifetime.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NotificationIconFragmentStartListener extends AnimatorListenerAdapter{
    private NotificationIconFragment fragment;
    NotificationIconFragmentStartListener(NotificationIconFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.fragment.notificationIcon.setVisibility(View.VISIBLE);
    }
}
