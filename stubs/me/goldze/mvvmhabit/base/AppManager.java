// Stand-in for the mvvmhabit library's AppManager: the stack of open BaseActivity screens.
package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities BaseActivity registers, so they can be finished from anywhere.
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Removes the activity from the stack and finishes it. */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }

    /** Finishes every registered activity and clears the stack. */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
