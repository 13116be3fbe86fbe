/*
 * Shows a notification badge with a pending count and opens the notification list when tapped.
 * onCreateView injects the dependencies, registers on the event bus and binds the icon, so the
 * @Subscribe handlers update a view that exists; onDestroyView unregisters. A completed fetch sets
 * the count outright, each distinct arriving id raises it by one, and each acknowledgement lowers
 * it by one. Every change is pushed to the icon through setCount.
 */
package com.ixvelix.socialexchange.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.otto.NewNotificationsFetchedEvent;
import com.ixvelix.socialexchange.otto.NotificationAcknowlegedEvent;
import com.ixvelix.socialexchange.otto.notifications.NotificationArrivedEvent;
import com.ixvelix.socialexchange.ui.notifications.NotificationActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class NotificationIconFragment extends Fragment {

    NotificationIcon notificationIcon;

    @Inject
    SessionCache sessionCache;

    @Inject
    GCEventBus eventBus;

    /**
     * Running total shown on the icon. The fetch handler overwrites it, and the arrival and
     * acknowledgement handlers step it.
     */
    private int notificationCount;

    /**
     * Ids already counted from arrival events, so a repeated arrival adds nothing. Example:
     * arrivals with ids 7, 7 and 9 raise the count by two.
     */
    private Set<Integer> notificationIds = new HashSet<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Injection must come before register, since eventBus is null until Injector fills it.
        Injector.inject(this);
        eventBus.register(this);

        View view = inflater.inflate(R.layout.widget_notification_icon, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
    }

    public final void hideIcon() {
        // Only a visible icon is animated, so calling this while the icon is already hidden does
        // nothing.
        if (notificationIcon.getVisibility() == View.VISIBLE) {
            final NotificationIconFragment fragment = this;

            // Shrinks and fades the icon over 100 ms. Visibility switches to INVISIBLE only when
            // the animation ends, so the icon keeps its layout space.
            notificationIcon.animate().scaleY(0.0f).scaleX(0.0f).alpha(0.0f)
                    .setDuration(100).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            fragment.notificationIcon.setVisibility(View.INVISIBLE);
                        }
                    }).start();
        }
    }

    @Subscribe
    public void onNotificationsFetched (NewNotificationsFetchedEvent event) {
        // Replaces rather than adds: three fetched notifications give a count of 3, whatever
        // earlier arrivals counted.
        notificationCount = event.getNewNotifications().size();
        notificationIcon.setCount(notificationCount);
    }

    @Subscribe
    public void onNotificationArrived (NotificationArrivedEvent event) {
        if (!notificationIds.contains(event.getId())) {
            notificationIds.add(event.getId());
            notificationCount++;
            notificationIcon.setCount(notificationCount);
        }
    }

    @Subscribe
    public void onNotificationAcknowleged (NotificationAcknowlegedEvent event) {
        notificationCount--;
        notificationIcon.setCount(notificationCount);
    }

    // Opens the notification list when the icon is clicked.
    protected void goToNotifications() {
        // getActivity supplies the context, so this relies on the fragment being attached when the
        // click arrives.
        final Intent intent = new Intent(getActivity(), NotificationActivity.class);
        startActivity(intent);
    }


}
