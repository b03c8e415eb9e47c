/*
 * Tests the application object and its crash handling. onCreate reloads the stored push and sound
 * status, and the default uncaught-exception handler kills the process, starting login first only
 * when an activity is up. The WeChat entry activity finishes as soon as it is launched. AppHarness
 * gives each test a fresh app and a fresh server.
 */
package com.telvenia.message.messageapplication;

import android.os.Process;

import com.telvenia.message.messageapplication.views.launch.LaunchActivity;
import com.telvenia.message.messageapplication.views.login.LoginActivity;
import com.telvenia.message.messageapplication.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application's start, the crash restart, the WeChat callback. */
public class AppStartTest extends AppHarness {

    @Test
    public void startReadsTheStoredPushAndSoundStatus() {
        assertSame(app, MessageApplication.getApp());
        // Nothing is stored yet, so the push status reads as 0.
        assertEquals(0, app.getPushStatus());
        SPUtils.getInstance().put("pushStatus", 1);
        SPUtils.getInstance().put("soundStatus", 1);
        // Calling onCreate again makes the app re-read the preferences, so it picks up the values
        // stored just above.
        app.onCreate();
        assertEquals(1, app.getPushStatus());
        assertEquals(1, app.getSoundStatus());
    }

    @Test
    public void crashRestartsTheAppAtLogin() {
        // An activity has to be running for the handler to start login; the background test below
        // launches none.
        launch(LaunchActivity.class);
        // Calling the handler directly, instead of throwing, keeps the test thread alive while
        // ShadowProcess records the kill.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
        assertStarted(LoginActivity.class);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void crashInTheBackgroundOnlyEndsTheProcess() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("crash"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void weChatCallbackActivityStartsAndFinishes() {
        assertTrue(launch(WXEntryActivity.class).isFinishing());
    }
}
