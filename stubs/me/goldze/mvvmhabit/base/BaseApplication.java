// Stand-in for the mvvmhabit library's BaseApplication: keeps the running Application for the utils.
package me.goldze.mvvmhabit.base;

import android.app.Application;

/**
 * Application base class that makes the application context reachable from static utils.
 */
public class BaseApplication extends Application {
    private static Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Application getInstance() {
        return sInstance;
    }
}
