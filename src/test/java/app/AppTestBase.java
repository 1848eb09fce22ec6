package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.game.ui.HomeFragment;

import com.maxclub.app.activityclass.DashboardActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import stub.AppServer;

/**
 * Each test gets its own server stand-in, with baseUrl pointing at it, and a signed-in user. The
 * screen is tall, so that a whole list is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTestBase {
    public static final String USER = "1001";
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer(0);
        server.seed(USER);
        System.setProperty("baseUrl", server.baseUrl());
        ShadowChoreographer.setPaused(true);
        prefs().edit().putString("userId", USER).putString("userName", "Amit").putString("phoneNumber", "9876543210")
                .putString("marTxt", "Welcome").putString("whtappNumber", "+91 98765-43210").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("appName", 0);
    }

    /** Runs the main looper, and lets the server answer, until the condition holds (5 s at most). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The home tab, as the launcher shows it. */
    protected static HomeFragment launchHome() {
        FragmentActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(20);
        return (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }
}
