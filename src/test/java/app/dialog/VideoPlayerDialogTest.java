/*
 * Shows the video player dialog for a fixed video id. It checks that the page loaded into the
 * player's embedded WebView asks for hidden controls, and that dismissing calls the callback once
 * and destroys the WebView.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.q4uthreeltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerDialogTest {
    /**
     * Depth-first search returning the first WebView in pre-order, or null if the subtree holds
     * none. The WebView sits inside the player view rather than being reachable by an id.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void initialisesThePlayerWithoutControlsAndClosingCallsOnDismiss() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] dismissed = {0};
        VideoPlayerDialog dialog = new VideoPlayerDialog("dQw4w9WgXcQ", () -> { dismissed[0]++; return kotlin.Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "video");
        shadowOf(Looper.getMainLooper()).idle();
        // the player loads its page once the connectivity broadcast says the network is up
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        WebView player = findWebView(dialog.requireView().findViewById(R.id.youtubePlayerView));
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, and data is the
        // HTML passed to it.
        String page = shadowOf(player).getLastLoadDataWithBaseURL().data;
        // The page itself is the failure message, so a failing run shows what was loaded.
        assertTrue(page, page.contains("\"controls\":0"));

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed[0]);
        // Dismissing both invokes the callback and destroys the WebView.
        assertTrue(shadowOf(player).wasDestroyCalled());
    }
}
