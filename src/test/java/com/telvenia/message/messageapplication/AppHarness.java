package com.telvenia.message.messageapplication;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvenia.message.messageapplication.network.ApiServer;
import com.telvenia.message.messageapplication.network.RetrofitClient;
import com.telvenia.message.messageapplication.views.message.MessageEnt;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.goldze.mvvmhabit.utils.SPUtils;
import server.NoticeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app as Android (Robolectric) creates it, pointed by the "host" setting at
 * the API server stand-in, started fresh on a free loopback port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected static final String PHONE = "13800000001";
    protected NoticeServer server;
    protected MessageApplication app;
    protected final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = NoticeServer.start(0, "stubs/server/seed.json");
        System.setProperty("host", server.getHost());
        app = (MessageApplication) RuntimeEnvironment.getApplication();
    }

    /** Destroys the test's screens as Android would, so no late reply or frame reaches the next test. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Runs the main looper, 10 ms of its clock at a time, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 5 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Creates, starts and shows the activity as Android would, and lays it out; what it started
     * on creation (the permission request) is left out of the started activities.
     */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        T activity = controller.get();
        idleFor(20);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    /** The activity the app started last, which must be of class cls, launched with its intent. */
    protected <T extends Activity> T follow(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    protected <T extends Activity> void assertStarted(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    protected static <B extends ViewDataBinding> B bindingOf(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (B) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** The first view under root whose text or hint is text; with clickable, only a control. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View root, String text, boolean clickable) {
        if (root instanceof TextView && (root.isClickable() || !clickable)
                && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, clickable);
                if (found != null) {
                    return (V) found;
                }
            }
        }
        return null;
    }

    /** The control showing text (or with it as its hint). */
    protected static <V extends View> V byText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, true);
    }

    /** The view showing text, or null. */
    protected static View withText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, false);
    }

    /** A finger drag on view from y=100 by dy, in a few moves, then released. */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 100 + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 100 + dy, 0));
    }

    /** Whether the server has the notice read, asked through the app's API. */
    protected static boolean isReadOnServer(int id) {
        ApiServer api = RetrofitClient.getInstance().create(ApiServer.class);
        for (int page = 1; page <= 3; page++) {
            for (MessageEnt.RowsBean r : api.getMessageList(page, 10, PHONE).blockingFirst().getObj().getRows()) {
                if (r.getId() == id) {
                    return r.getIsRead() == 1;
                }
            }
        }
        return false;
    }

    /** Stores the phone and a token the server issued for it, as a sign-in does. */
    protected void storeSignIn(String phone) {
        ApiServer api = RetrofitClient.getInstance().create(ApiServer.class);
        api.getLoginSms(phone).blockingFirst();
        String token = api.terminalLogin(phone, server.codeFor(phone), "").blockingFirst().getMsg();
        SPUtils.getInstance().put("phone", phone);
        SPUtils.getInstance().put("token", token);
    }
}
