/*
 * Keeps a process-wide list of live activities in one eagerly created instance. Activities add and
 * remove themselves through it, and finishActivity closes every registered activity whose class
 * matches.
 */
package com.torvivo.distribution.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open screens, so one screen can close another.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    /**
     * A plain list: an activity added twice stays in twice, and removeActivity drops only the
     * first copy.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<? extends Activity> cls) {
        // Iterates over a copy, so an activity that removes itself during finish cannot break the
        // loop with a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match; an instance of a subclass of cls is not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
