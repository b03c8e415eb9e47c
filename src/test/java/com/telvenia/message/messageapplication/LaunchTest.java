/*
 * Checks where the launch screen goes about two seconds after start. It opens login when nothing
 * is stored, when the server refuses the stored token, and on a network error, which also shows a
 * toast. It opens the message list when the server accepts the stored phone and token.
 * launchAndWait asserts that nothing has started after 1.9 s of looper time and then waits for the
 * first start. One test stops and restarts the screen during the delay to show that the pending
 * check is dropped, scheduled again in full, and run once.
 */
package com.telvenia.message.messageapplication;

import com.telvenia.message.messageapplication.views.launch.LaunchActivity;
import com.telvenia.message.messageapplication.views.login.LoginActivity;
import com.telvenia.message.messageapplication.views.message.MessageListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch screen's three outcomes, 2 s after start. */
public class LaunchTest extends AppHarness {

    private LaunchActivity launchAndWait() throws Exception {
        LaunchActivity launch = launch(LaunchActivity.class);
        idleFor(1900);
        // peek leaves the intent in the queue for the assertStarted call that follows.
        assertNull(shadowOf(app).peekNextStartedActivity());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return launch;
    }

    @Test
    public void nothingStoredOpensLogin() throws Exception {
        LaunchActivity launch = launchAndWait();
        assertStarted(LoginActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void storedPairConfirmedByTheServerOpensTheMessageList() throws Exception {
        storeSignIn(PHONE);
        LaunchActivity launch = launchAndWait();
        assertStarted(MessageListActivity.class);
        assertTrue(launch.isFinishing());
        String token = SPUtils.getInstance().getString("token");
        // No log line may contain the stored token.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    @Test
    public void leavingWithinTheDelayCancelsTheCheckAndReturningRunsItOnce() throws Exception {
        // Built directly rather than through launch so the test can drive each lifecycle step
        // itself; adding it to launched lets tearDown destroy it.
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        launched.add(controller);
        idleFor(1000);
        controller.pause().stop();
        // 1000 + 1500 = 2500 ms is past the delay, yet nothing starts, so stopping the screen
        // removed the pending check.
        idleFor(1500);
        assertNull(shadowOf(app).peekNextStartedActivity());
        controller.restart().resume();
        // After the resume, 1900 ms is too short and 2100 ms is enough, so the delay starts again
        // from zero.
        idleFor(1900);
        assertNull(shadowOf(app).peekNextStartedActivity());
        idleFor(200);
        assertStarted(LoginActivity.class);
        // A second get returns null, so the check ran only once.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storedTokenRefusedOpensLogin() throws Exception {
        SPUtils.getInstance().put("phone", PHONE);
        // The server never issued this token for the phone.
        SPUtils.getInstance().put("token", "stale");
        launchAndWait();
        assertStarted(LoginActivity.class);
    }

    @Test
    public void networkErrorOpensLoginWithItsMessage() throws Exception {
        storeSignIn(PHONE);
        server.stop();
        LaunchActivity launch = launchAndWait();
        assertStarted(LoginActivity.class);
        assertTrue(ShadowToast.showedToast("网络连接失败"));
        assertTrue(launch.isFinishing());
    }
}
