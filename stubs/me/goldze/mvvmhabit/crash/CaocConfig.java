// Stand-in for the mvvmhabit library's CaocConfig (crash handling): restarts the app at a chosen activity after a crash.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * Crash configuration. When enabled, an uncaught exception restarts the app at restartActivity in a
 * new task and ends the process; a crash sooner than minTimeBetweenCrashesMs after the last one goes
 * on to the previous handler; in silent background mode a crash in the background only ends the
 * process. No error screen is shown, so showErrorDetails, showRestartButton, trackActivities and
 * errorDrawable are only stored.
 */
public class CaocConfig {
    public static final int BACKGROUND_MODE_SILENT = 1;

    private static final String PREFS = "caoc_config";
    private static final String KEY_LAST_CRASH = "last_crash_timestamp";

    private static CaocConfig config;
    /** Activities started minus stopped; 0 means the app is in the background. */
    private static int startedActivities;

    private int backgroundMode;
    private boolean enabled;
    private boolean showErrorDetails;
    private boolean showRestartButton;
    private boolean trackActivities;
    private int minTimeBetweenCrashesMs;
    private Integer errorDrawable;
    private Class<? extends Activity> restartActivity;

    private static void install() {
        final Application app = BaseApplication.getInstance();
        // A new application starts with none of its activities started.
        startedActivities = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                long now = System.currentTimeMillis();
                long last = prefs.getLong(KEY_LAST_CRASH, 0);
                // commit, not apply: the process ends right after.
                prefs.edit().putLong(KEY_LAST_CRASH, now).commit();
                if (now - last < config.minTimeBetweenCrashesMs) {
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    } else {
                        throwable.printStackTrace();
                    }
                    return;
                }
                if (startedActivities > 0 || config.backgroundMode != BACKGROUND_MODE_SILENT) {
                    Intent intent = new Intent(app, config.restartActivity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    app.startActivity(intent);
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * Builds a CaocConfig; apply() makes it the current one.
     */
    public static class Builder {
        private final CaocConfig built = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            built.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            built.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            built.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            built.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            built.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            built.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(Integer errorDrawable) {
            built.errorDrawable = errorDrawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivity) {
            built.restartActivity = restartActivity;
            return this;
        }

        /** Stores the config and, when enabled, installs the crash handler. */
        public void apply() {
            config = built;
            if (built.enabled) {
                install();
            }
        }
    }
}
