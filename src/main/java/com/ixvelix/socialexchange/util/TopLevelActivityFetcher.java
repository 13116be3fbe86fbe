package com.ixvelix.socialexchange.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Tracks the activity currently in the foreground. Subscribers get the current one at once and
 * every change after it; null is emitted while no activity is resumed.
 */
public class TopLevelActivityFetcher implements Application.ActivityLifecycleCallbacks {

    private final BehaviorSubject<Activity> topLevelActivity = BehaviorSubject.create();

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public Observable<Activity> observeTopLevelActivity() {
        return topLevelActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topLevelActivity.onNext(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        topLevelActivity.onNext(null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
