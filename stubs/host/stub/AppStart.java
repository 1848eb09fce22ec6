package stub;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.maxclub.app.activityclass.DashboardActivity;

import java.io.FileReader;
import java.time.Duration;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The host's part: Robolectric stands in for the phone. Starts the server stand-in, points
 * baseUrl at it, loads the signed-in preferences, launches DashboardActivity, lets its main
 * looper run a few seconds and prints the texts that the home tab shows.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppServer server = new AppServer(0);
        server.seed("1001");
        System.setProperty("baseUrl", server.baseUrl());
        Properties signedIn = new Properties();
        try (FileReader reader = new FileReader("stubs/host/signed-in.properties")) {
            signedIn.load(reader);
        }
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("appName", 0).edit();
        for (String key : signedIn.stringPropertyNames()) {
            String value = signedIn.getProperty(key).replace("${baseUrl}", server.baseUrl());
            if (value.equals("true") || value.equals("false")) prefs.putBoolean(key, Boolean.parseBoolean(value));
            else prefs.putString(key, value);
        }
        prefs.commit();

        ShadowChoreographer.setPaused(true);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("=== Home tab ===");
        print(DashboardActivity.viewPager.getChildAt(0));
        server.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
