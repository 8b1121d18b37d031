/*
 * Runs the home screen without a device. main starts PortalServer from stubs/portal-data.json on
 * port 0, publishes its URL through the start.portal system property, and runs Screen with
 * JUnitCore. Screen opens HomeActivity under Robolectric with a Profile pointing at that URL,
 * waits for the selected title to fill, prints the menus, subscription and title, and saves a PNG
 * of the window. The system property is the only link between the two, so main must set it before
 * calling runClasses.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Profile;
import com.brabetor.ltq.activity.HomeActivity;
import com.q4uthreeltq2.ltq.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stubs.portal.PortalServer;

/**
 * The start command (README, "Start"): starts the portal stand-in with its sample data on a free
 * port, shows HomeActivity under Robolectric logged in to it, prints what the home screen shows and
 * writes target/home.png. Not a test: surefire does not run it.
 */
public final class StartHome {

    public static void main(String[] args) throws Exception {
        PortalServer portal = PortalServer.start("stubs/portal-data.json", 0);
        System.setProperty("start.portal", portal.getUrl());
        Result result = JUnitCore.runClasses(Screen.class);
        // The portal is stopped before failures are printed. The exit code is 0 only when Screen
        // passed and 1 otherwise, so scripts can check the result.
        portal.stop();
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public static final class Screen {

        @Test
        public void show() throws Exception {
            String url = System.getProperty("start.portal");
            Profile profile = new Profile(1, "Stand-in portal", "demo", "demo123", url, url + "demo");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                    .putExtra(HomeActivity.EXTRA_PROFILE, profile);
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // D-pad, as on a TV
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
            TextView title = null;
            // Polls for up to 10 seconds. Each pass advances the main looper by 50 ms so that
            // posted work runs, then stops as soon as txtTitle exists and has text. On timeout,
            // title may still be null or empty, and the printing below handles null.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                title = activity.findViewById(R.id.txtTitle);
                if (title != null && title.length() > 0) break;
            }
            System.out.println("Portal: " + url);
            RecyclerView menus = activity.findViewById(R.id.menuList);
            for (int i = 0; menus != null && i < menus.getChildCount(); i++) {
                System.out.println("Menu: " + ((TextView) menus.getChildAt(i).findViewById(R.id.txtMenuTitle)).getText());
            }
            TextView subscription = activity.findViewById(R.id.txtSubscription);
            System.out.println("Subscription: " + (subscription == null ? "-" : subscription.getText()));
            System.out.println("Selected: " + (title == null ? "-" : title.getText()));

            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's current size. createBitmap throws if the width or
            // height is zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/home.png");
        }
    }
}
