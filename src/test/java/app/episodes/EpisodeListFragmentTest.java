/*
 * Shows the episode list dialog of a series with two seasons and checks its season rows, episode
 * cards, watch-progress display, click behaviour and long-click menus. showList stores server and
 * user info and records two playback positions in Realm, keyed by episode URL. It then opens the
 * fragment with a listener that records each call into calls. Cards are reached by season row and
 * index through the generated bindings, and most assertions read the last recorded call.
 */
package app.episodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.OpenWithApp;
import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.Episode;
import com.brabetor.core.data.PlayerPosition;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;
import com.google.gson.Gson;
import com.q4uthreeltq2.ltq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import databinding.SeasonItemBinding;
import databinding.StreamItemBinding;
import io.realm.Realm;
import utils.UiText;

/** JOBS 7: the episode list of a series. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeListFragmentTest {
    private final Gson gson = new Gson();
    /**
     * Each entry is the call kind ("play", "cast" or "open") followed by the listener's arguments
     * in order.
     */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * LinkedHashMap keeps season 2 ahead of season 1, so the ascending rows must come from the
     * fragment itself.
     */
    private final Map<Integer, List<Episode>> seasons = new LinkedHashMap<>();
    private EpisodeListFragment fragment;
    private RecyclerView seasonList;

    /**
     * The id concatenates season and number as text, so episode(1, 2) gets id "21". Every episode
     * uses the mkv container.
     */
    private Episode episode(int num, int season) {
        return gson.fromJson("{\"id\":\"" + season + num + "\",\"episode_num\":" + num + ",\"season\":" + season
                + ",\"container_extension\":\"mkv\"}", Episode.class);
    }

    @Before
    public void showList() {
        LocalDataStore store = LocalDataStore.INSTANCE;
        // channelUrl builds episode URLs from this server and user info. Playback positions are
        // keyed by those URLs, so both must be stored before the URLs are built.
        store.saveServerInfo(gson.fromJson("{\"url\":\"portal.test\",\"port\":\"80\",\"server_protocol\":\"http\"}", ServerInfo.class));
        store.saveUserInfo(gson.fromJson("{\"username\":\"u\",\"password\":\"p\"}", UserInfo.class));
        // Seasons given out of order; the card's season 9 matches no row.
        seasons.put(2, Arrays.asList(episode(1, 2), episode(2, 2), episode(0, 2)));
        seasons.put(1, Arrays.asList(episode(1, 1), episode(2, 9)));
        // url belongs to season 2, episode 1, and watched to season 2, episode 2.
        String url = seasons.get(2).get(0).channelUrl(store.getUserInfo(), store.getServerInfo());
        String watched = seasons.get(2).get(1).channelUrl(store.getUserInfo(), store.getServerInfo());
        // try-with-resources closes the Realm instance once the transaction is written.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // The third arguments show up on the cards: 40 as the progress bar's value, and 96
                // as enough for the watched badge.
                r.insert(new PlayerPosition(url, 1000L, 40));
                r.insert(new PlayerPosition(watched, 9000L, 96));
            });
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = EpisodeListFragment.Companion.newInstance(gson.fromJson("{\"name\":\"Show\"}", Series.class), seasons,
                new EpisodeListFragment.EpisodeListener() {
                    public void onPlay(List episodes, int index) { calls.add(new Object[]{"play", episodes, index}); }
                    public void onCast(Episode episode) { calls.add(new Object[]{"cast", episode}); }
                    public void onOpenWith(Episode episode, OpenWithApp app) { calls.add(new Object[]{"open", episode, app}); }
                });
        fragment.show(activity.getSupportFragmentManager(), "episodes");
        shadowOf(Looper.getMainLooper()).idle();
        seasonList = fragment.requireView().findViewById(R.id.seasonList);
    }

    /**
     * row is the position among the season rows and index the position within that row's episode
     * list. Both must be laid out.
     */
    private StreamItemBinding card(int row, int index) {
        RecyclerView episodes = SeasonItemBinding.bind(seasonList.getChildAt(row)).episodeList;
        return StreamItemBinding.bind(episodes.getChildAt(index));
    }

    private Object[] last() {
        // Fails with an index exception if no listener call has been recorded yet.
        return calls.get(calls.size() - 1);
    }

    @Test
    public void rowsPerSeasonAscendingWithTheirCards() {
        // Season 1 comes first even though the map lists season 2 first.
        assertEquals("Season 1", SeasonItemBinding.bind(seasonList.getChildAt(0)).title.getText().toString());
        assertEquals("Season 2", SeasonItemBinding.bind(seasonList.getChildAt(1)).title.getText().toString());
        // Row 1 is season 2, whose cards keep the given order 1, 2, 0. So index 0 is episode 1,
        // index 1 is episode 2 and index 2 is episode 0.
        StreamItemBinding first = card(1, 0);
        assertEquals("Episode 1", first.txtTitle.getText().toString());
        assertEquals(View.VISIBLE, first.txtTitle.getVisibility());
        // Episode 1, stored at 40, shows a visible bar at 40 and no badge. Episode 2, stored at
        // 96, shows the badge.
        assertEquals(40, first.pgbProgress.getProgress());
        assertEquals(View.VISIBLE, first.pgbProgress.getVisibility());
        assertEquals(View.GONE, first.watchedBadge.getVisibility());
        assertEquals(View.VISIBLE, card(1, 1).watchedBadge.getVisibility());
        // An episode number of 0 hides the title.
        assertNotEquals(View.VISIBLE, card(1, 2).txtTitle.getVisibility());
    }

    @Test
    public void aReusedCardShowsTheBarOnlyForAnEpisodeWatchedInPart() {
        RecyclerView episodes = SeasonItemBinding.bind(seasonList.getChildAt(1)).episodeList;
        RecyclerView.ViewHolder holder = episodes.findViewHolderForAdapterPosition(0);
        StreamItemBinding card = StreamItemBinding.bind(holder.itemView);
        assertEquals(View.VISIBLE, card.pgbProgress.getVisibility());
        // Rebound as a scrolled row reuses it: to the watched (96 %) episode, then to one never played.
        episodes.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, card.watchedBadge.getVisibility());
        assertEquals(View.GONE, card.pgbProgress.getVisibility());
        episodes.getAdapter().bindViewHolder(holder, 2);
        assertEquals(View.GONE, card.watchedBadge.getVisibility());
        assertEquals(View.GONE, card.pgbProgress.getVisibility());
    }

    @Test
    public void clickPlaysTheSeasonFromTheEpisodeAndCloses() {
        card(1, 1).flItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The play call carries the season's whole episode list and the tapped card's index, 1,
        // and the dialog is closed afterwards.
        assertEquals(Arrays.asList("play", seasons.get(2), 1), Arrays.asList(last()));
        assertNull(fragment.getDialog());
    }

    @Test
    public void clickOnACardOfAnUnknownSeasonPlaysIndexMinusOne() {
        // Row 0 is season 1, whose second card is episode(2, 9). Season 9 is not a key in seasons,
        // so the reported index is -1.
        card(0, 1).flItem.performClick();
        assertEquals(-1, last()[2]);
    }

    private ListView longClickMenu(StreamItemBinding card) {
        // A true return means the long click was consumed, which is when the popup menu is shown.
        // The menu is then read from Robolectric's record of the latest popup.
        assertEquals(true, card.flItem.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) popup.getContentView();
    }

    /**
     * The menu item is matched by its text, and clicking it goes through the adapter's view. A
     * missing title fails the test.
     */
    private void choose(ListView menu, String title) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void longClickMenuReachesTheListenerOrSaysComingSoon() throws Exception {
        Episode episode = seasons.get(2).get(1);
        // Watch Now records the same play call as a plain click.
        choose(longClickMenu(card(1, 1)), "Watch Now");
        assertEquals(Arrays.asList("play", seasons.get(2), 1), Arrays.asList(last()));
        choose(longClickMenu(card(1, 1)), "Cast Screen");
        assertEquals(Arrays.asList("cast", episode), Arrays.asList(last()));
        choose(longClickMenu(card(1, 1)), "Download Episode");
        // Download only shows the coming-soon toast, so calls still holds just the play and cast
        // entries.
        assertEquals(UiText.INSTANCE.getComingSoonMessage(), ShadowToast.getTextOfLatestToast());
        assertEquals(2, calls.size());
        // An installed video player is offered under Open With.
        ComponentName player = new ComponentName("video.player", "video.player.Play");
        ShadowPackageManager packages = shadowOf(fragment.requireContext().getPackageManager());
        packages.addActivityIfNotPresent(player).nonLocalizedLabel = "Player X";
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addDataType("video/*");
        packages.addIntentFilterForActivity(player, filter);
        choose(longClickMenu(card(1, 1)), "Open With");
        // Open With calls no listener method of its own. It opens a second popup listing the
        // players.
        assertEquals(2, calls.size());
        choose((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Player X");
        // The listener receives the very same Episode instance from seasons, along with an
        // OpenWithApp carrying the registered label.
        assertSame(episode, last()[1]);
        assertEquals("Player X", ((OpenWithApp) last()[2]).getLabel());
    }
}
