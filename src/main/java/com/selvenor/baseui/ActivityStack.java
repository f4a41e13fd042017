/*
 * One shared instance, reached through create(), records activities in the order they are added
 * and removes each one passed to finishActivity. Both methods lock on that instance, so calls from
 * different threads do not interleave on the stack.
 */
package com.selvenor.baseui;

import android.app.Activity;

import java.util.Stack;

// Process-wide stack of the open activities, kept by BaseActivity.
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack create() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        // The activity is finished only if it is still alive and not being torn down for a
        // configuration change, so calling this from its own teardown does not finish it a second
        // time.
        if (!activity.isFinishing() && !activity.isDestroyed() && !activity.isChangingConfigurations()) {
            activity.finish();
        }
    }
}
