import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.NoticeServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the Android host. It starts the API server stand-in on a free
 * loopback port, points the app at it with the "host" setting, lets Android create the app's own
 * MessageApplication and launch the manifest's launcher activity, runs the main looper past the
 * launch delay and prints each screen that shows. Not a test.
 */
public class StartExample {

    public static void main(String[] args) throws Exception {
        NoticeServer server = NoticeServer.start(0, "stubs/server/seed.json");
        System.setProperty("host", server.getHost());
        System.out.println("API server stand-in at " + server.getHost());
        Result result = JUnitCore.runClasses(Host.class);
        server.stop();
        if (!result.wasSuccessful()) {
            System.out.println(result.getFailures());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs inside Robolectric's Android environment. */
    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (intent != null) {
                Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
                TextView title = screen.findViewById(com.telvenia.message.messageapplication.R.id.tv_title);
                System.out.println("showing: " + screen.getClass().getSimpleName()
                        + (title != null ? " (" + title.getText() + ")" : ""));
                // Past LaunchActivity's 2 s delay; the screens' network replies arrive meanwhile.
                for (int i = 0; i < 30 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                intent = shadowOf(app).getNextStartedActivity();
            }
        }

        private static Class<? extends Activity> classOf(Intent intent) {
            try {
                return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
