/*
 * Robolectric test of the media pager adapter against a local HTTP portal. It saves a profile,
 * logs in with XApi, keeps the returned user and server info in LocalDataStore, and stores one
 * live favorite. It then places the adapter in a ViewPager2. It waits until the first page lists
 * every live channel and the second page lists the favorite, clicks the favorite's row, and checks
 * that the same stream URL reached both the shared player and the URL callback.
 */
package app.home.adapters;

import static com.brabetor.ltq.activity.HomeActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.brabetor.api.XApi;
import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.core.data.Profile;
import com.q4uthreeltq2.ltq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import kotlin.Unit;
import player.PlayerController;
import stubs.portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class MediaPagerAdapterTest {

    /**
     * Started in a field initializer, so each test instance gets its own server; tearDown stops
     * it.
     */
    private final PortalServer portal = PortalServer.start("stubs/portal-data.json", 0);

    /**
     * Declares Exception because Java requires constructors to declare checked exceptions thrown
     * by field initializers.
     */
    public MediaPagerAdapterTest() throws Exception {
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    @Test
    public void livePageListsTheChannelsAndFavoritesPageTheFavoritesSharingPlayerAndCallback() throws Exception {
        Profile profile = new Profile(1, "Portal", "demo", "demo123", portal.getUrl(), "p1");
        LocalDataStore.INSTANCE.saveProfile(profile);
        LocalDataStore.INSTANCE.setCurrentProfile(profile);
        // The login's user and server info are saved next, and the expected URL below is built
        // from the same user, password and server address.
        LoginResponse login = (LoginResponse) new XApi(portal.getUrl(), "demo", "demo123").loadLogin().blockingGet();
        LocalDataStore.INSTANCE.saveUserInfo(login.getUserInfo());
        LocalDataStore.INSTANCE.saveServerInfo(login.getServerInfo());
        try (Realm realm = Realm.getDefaultInstance()) {
            // Favorite owned by profile "p1", the current profile's key, pointing at stream 201,
            // the portal's "Sport One".
            realm.executeTransaction(r -> r.insert(new Favorite("p1", 201, Favorite.TYPE_LIVE, "", "Sport One", 0L)));
        }

        List<String> played = new ArrayList<>();
        List<String> reported = new ArrayList<>();
        // Overrides only play, recording each URL it is asked to play.
        PlayerController player = new PlayerController() {
            @Override
            public void play(String url) {
                played.add(url);
            }
        };
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        activity.setContentView(pager);
        // The callback lambda returns Unit because the adapter takes a Kotlin function.
        pager.setAdapter(new MediaPagerAdapter(activity.getSupportFragmentManager(), player, activity.getLifecycle(), url -> {
            reported.add(url);
            return Unit.INSTANCE;
        }));
        // "f0" and "f1" are the tags the pager gives its page fragments; the wait loops until the
        // page's rows have been laid out.
        waitUntil(() -> channels(activity, "f0").equals("News One News Two Sport One "));
        // Passing false switches pages without a smooth scroll, so the second page is created
        // right away.
        pager.setCurrentItem(1, false);
        waitUntil(() -> channels(activity, "f1").equals("Sport One "));

        ((ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("f1").getView()).getChildAt(0).findViewById(R.id.flItem).performClick();
        // Expected form: portal URL + "live/" + username + "/" + password + "/" + stream id +
        // ".ts".
        String url = portal.getUrl() + "live/demo/demo123/201.ts";
        assertEquals(List.of(url), played);
        assertEquals(List.of(url), reported);
    }

    /**
     * Joins the txtTitle text of each child of the page's root view, each followed by a space;
     * gives "" while the page fragment is not added yet, which keeps waitUntil polling.
     */
    private static String channels(FragmentActivity activity, String page) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(page);
        ViewGroup list = fragment == null ? null : (ViewGroup) fragment.getView();
        StringBuilder names = new StringBuilder();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText()).append(' ');
        }
        return names.toString();
    }
}
