/*
 * Robolectric tests that store Realm objects in the default Realm, wrap the live query results in
 * each list adapter and show that adapter in a RecyclerView inside a freshly set-up activity. They
 * then check the bound row views and the callbacks. Every callback goes through note, which
 * appends to the shared seen list, so assertions compare both the values passed and the order of
 * calls. Each store idles the main looper after its transaction so that Realm change notifications
 * reach the adapter before the next check.
 */
package app.home.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Category;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.Stream;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import databinding.CategoryItemBinding;
import databinding.FavoriteItemBinding;
import databinding.StreamItemBinding;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmModel;
import kotlin.Unit;

/** JOBS 20-22: the Realm adapters in a list of an activity. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Gson gson = new Gson();
    /**
     * Gets each value handed to note, in call order, for all callbacks of a test; JUnit makes a
     * new instance per test, so it starts empty.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Inserts all given objects in one transaction and closes its own Realm instance afterwards.
     */
    private static void store(RealmModel... objects) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                for (RealmModel o : objects) r.insert(o);
            });
        }
        // Idling runs the queued Realm change notifications and layout passes; without it a live
        // adapter would not yet show a newly stored row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The Realm instance is left open, because the returned live results can only be read while
     * their instance stays open.
     */
    private static <T extends RealmModel> OrderedRealmCollection<T> all(Class<T> type) {
        return Realm.getDefaultInstance().where(type).findAll();
    }

    /**
     * Builds a started activity with setup(), puts a vertical list holding the adapter into it,
     * and idles the looper so rows are created and bound before the caller reads children.
     */
    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void categoryRowsNameTheCategoryAndHandOverAHorizontalList() {
        store(new Category(4, "News", 0, false, "live", 1));
        CategoryAdapter adapter = new CategoryAdapter(all(Category.class));
        // Records the category name followed by whether the row's nested list scrolls
        // horizontally, so "Newstrue" proves both the data passed and the orientation.
        adapter.setOnRowBind((data, row) -> note(((Category) data).getCategoryName()
                + row.getLayoutManager().canScrollHorizontally()));
        RecyclerView list = show(adapter);
        assertEquals("News", CategoryItemBinding.bind(list.getChildAt(0)).txtCategoryName.getText().toString());
        // The results are live: a stored category shows up as a new row.
        store(new Category(5, "Sport", 0, false, "live", 2));
        // Two children show that the live results updated the adapter after the second store, with
        // no manual notify.
        assertEquals(2, list.getChildCount());
        assertEquals("Sport", CategoryItemBinding.bind(list.getChildAt(1)).txtCategoryName.getText().toString());
        assertTrue(seen.contains("Newstrue") && seen.contains("Sporttrue"));
    }

    @Test
    public void favoriteClickReachesTheCallback() {
        Favorite favorite = new Favorite("p1", 23, Favorite.TYPE_LIVE, "icon", "name", 5L, 32, null);
        store(favorite);
        FavoriteAdapter adapter = new FavoriteAdapter(all(Favorite.class));
        // The lambda returns Unit because the callback is a Kotlin function type.
        adapter.setOnItemClick(f -> note(f.getId()));
        FavoriteItemBinding.bind(show(adapter).getChildAt(0)).flItem.performClick();
        // The id joins profile "p1", reference 23 and the live type: "p1" + 23 + "live" gives
        // "p123live".
        assertEquals(List.of("p123live"), seen);
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the body of lambdas for Kotlin callbacks that
     * return Unit.
     */
    private Unit note(Object what) {
        seen.add(what);
        return Unit.INSTANCE;
    }

    /**
     * The raw cast lets one adapter type take either Stream or Series results, and the suppressed
     * warnings come from that cast.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private StreamSeriesAdapter.StreamSeriesViewHolder row(Class<? extends RealmModel> type) {
        StreamSeriesAdapter adapter = new StreamSeriesAdapter((OrderedRealmCollection) all(type));
        adapter.setOnPosterClick((data, title, poster) -> note("click " + title.getText()));
        adapter.setOnItemLongClick((data, root) -> note("long " + data.getClass().getSimpleName()));
        adapter.setOnProgressBind((data, bar) -> note("progress " + data.getClass().getSimpleName()));
        // Returns the holder of the first row so a test can bind it again later.
        return (StreamSeriesAdapter.StreamSeriesViewHolder) show(adapter).findViewHolderForAdapterPosition(0);
    }

    @Test
    public void streamAndSeriesRowsBindTheirOwnWays() {
        // Gson fills only the named fields, so each object carries a name, an id and an empty icon
        // or cover.
        store(gson.fromJson("{\"name\":\"News 24\",\"stream_id\":42,\"stream_icon\":\"\"}", Stream.class),
                gson.fromJson("{\"name\":\"Drama\",\"series_id\":7,\"cover\":\"\"}", Series.class));
        StreamSeriesAdapter.StreamSeriesViewHolder streamRow = row(Stream.class);
        StreamItemBinding stream = StreamItemBinding.bind(streamRow.itemView);
        assertEquals(View.VISIBLE, stream.txtTitle.getVisibility());
        assertEquals("title42", ViewCompat.getTransitionName(stream.txtTitle));
        assertEquals("poster42", ViewCompat.getTransitionName(stream.imgPoster));
        assertTrue(stream.flItem.performLongClick());
        stream.flItem.performClick();
        // The order shows that progress is reported while the row binds, before the long press and
        // the click the test performs.
        assertEquals(List.of("progress Stream", "long Stream", "click News 24"), seen);

        seen.clear();
        StreamItemBinding series = StreamItemBinding.bind(row(Series.class).itemView);
        assertEquals(View.VISIBLE, series.txtTitle.getVisibility());
        assertEquals("title-series7", ViewCompat.getTransitionName(series.txtTitle));
        assertEquals("poster-series7", ViewCompat.getTransitionName(series.imgPoster));
        // A series row does not show the progress bar, and no progress callback fires for it.
        assertNotEquals(View.VISIBLE, series.pgbProgress.getVisibility());
        assertFalse(series.flItem.performLongClick());
        series.flItem.performClick();
        assertEquals(List.of("click Drama"), seen);

        // The stream's row, bound again to the series, has no long press left.
        streamRow.bind(all(Series.class).get(0));
        assertFalse(stream.flItem.performLongClick());
        // seen is unchanged, so the refused long press sent no callback.
        assertEquals(List.of("click Drama"), seen);
    }
}
