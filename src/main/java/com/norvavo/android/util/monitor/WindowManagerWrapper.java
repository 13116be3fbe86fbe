/*
 * Counts the attached windows whose view context is an activity, by reading the platform window
 * manager's private view list through reflection. The list is reached either on the injected
 * WindowManager itself or through an inner field holding another manager object, and any
 * reflection failure yields an empty list, so the count falls to zero.
 */
package com.norvavo.android.util.monitor;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.google.inject.Inject;
import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class WindowManagerWrapper {

    @Inject
    WindowManager windowManager;

    public int getRunningActivities() {
        int counter = 0;
        for (View view : extractViewsFromWindow()) {
            counter = view.getContext() instanceof Activity ? counter + 1 : counter;
        }
        return counter;
    }

    public List<View> extractViewsFromWindow() {
        Field mGlobalField = null;
        Object windowManagerObj;
        List<View> views;

        try {
            // The first declared field with either name decides which inner object holds the
            // views; if neither exists, the injected manager itself is searched for mViews.
            for (Field field : windowManager.getClass().getDeclaredFields()) {
                if ("mGlobal".equals(field.getName())) {
                    mGlobalField = windowManager.getClass().getDeclaredField("mGlobal");
                    break;
                } else if ("mWindowManager".equals(field.getName())) {
                    mGlobalField = windowManager.getClass().getDeclaredField("mWindowManager");
                    break;
                }
            }
        } catch (NoSuchFieldException ignore) {
        }

        if (mGlobalField == null) {
            windowManagerObj = windowManager;
        } else {
            mGlobalField.setAccessible(true);
            try {
                windowManagerObj = mGlobalField.get(windowManager);
            } catch (IllegalAccessException e) {
                return Lists.newArrayList();
            }
        }
        try {
            Field viewsField = windowManagerObj.getClass().getDeclaredField("mViews");
            viewsField.setAccessible(true);

            // Above API 18 mViews is read as a List; at 18 and below it is an array, with null
            // treated as no views.
            if (Build.VERSION.SDK_INT > 18) {
                views = (List<View>) viewsField.get(windowManagerObj);
            } else {
                View[] viewArray = (View[]) viewsField.get(windowManagerObj);
                views = viewArray == null ? Lists.<View>newArrayList() : Arrays.asList(viewArray);
            }

        } catch (NoSuchFieldException | IllegalAccessException e) {
            views = Lists.newArrayList();
        }
        return views;
    }
}
