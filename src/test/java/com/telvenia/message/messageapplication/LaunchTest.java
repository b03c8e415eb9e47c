package com.telvenia.message.messageapplication;

import com.telvenia.message.messageapplication.views.launch.LaunchActivity;
import com.telvenia.message.messageapplication.views.login.LoginActivity;
import com.telvenia.message.messageapplication.views.message.MessageListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the launch screen's three outcomes, 2 s after start. */
public class LaunchTest extends AppHarness {

    private LaunchActivity launchAndWait() throws Exception {
        LaunchActivity launch = launch(LaunchActivity.class);
        idleFor(1900);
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
    }

    @Test
    public void storedTokenRefusedOpensLogin() throws Exception {
        SPUtils.getInstance().put("phone", PHONE);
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
