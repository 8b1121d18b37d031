/*
 * Builds a four-column grid of channels from Realm and refreshes it as portal data arrives.
 * onViewCreated opens a Realm and shows the stored rows at once, then fetches the portal's streams
 * on an io thread; on the main thread, store replaces every stored Stream and rebuilds the list.
 * The one Realm opened in onViewCreated serves store, showChannels and favoriteChannels, and
 * onDestroyView closes it after dropping any pending fetch, so none of them may run outside that
 * span.
 */
package app.menu;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapters.StreamSeriesAdapter;
import side.SideContentFragment;
import player.PlayerController;
import utils.AccessChecker;

import com.brabetor.api.XApi;
import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.UserInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists live channels: with byCategory those of the category in the arguments (all without one),
 * else the current profile's favorite live channels. The portal's channels are fetched and stored
 * each time the list is created. A tap plays the channel's stream URL and hands the URL on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LiveChannelFragment extends SideContentFragment {

    /** The argument naming the category whose channels are listed. */
    public static final String CATEGORY_ID = "category_id";

    // Chooses, in showChannels, between the category query and the favorites list.
    private final boolean byCategory;
    private final PlayerController player;
    // Receives the same URL that player was just given, after playback starts.
    private final Function1<? super String, Unit> onPlay;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RecyclerView channelList;
    private Realm realm;

    public LiveChannelFragment(boolean byCategory, PlayerController player, Function1<? super String, Unit> onPlay) {
        this.byCategory = byCategory;
        this.player = player;
        this.onPlay = onPlay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        channelList = new RecyclerView(inflater.getContext());
        channelList.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        return channelList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be opened before showChannels, which queries through this instance.
        realm = Realm.getDefaultInstance();
        // Stored rows show before the fetch ends; with no current profile no fetch runs, and only
        // these rows ever show.
        showChannels();
        final Profile profile = LocalDataStore.INSTANCE.getCurrentProfile();
        if (profile == null) return;
        // Results are observed on the main thread because store writes to the Realm opened on it
        // and touches the list. An error is only logged, so the rows already stored stay shown.
        disposables.add(new XApi(profile.getPortalUrl(), profile.getUserName(), profile.getPassword()).loadLiveStreams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(streams -> store((List<Stream>) streams), error -> Log.w("LiveChannelFragment", (Throwable) error)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending fetch first keeps store from running against the Realm closed on
        // the next line.
        disposables.clear();
        realm.close();
    }

    /** The new category is kept in the arguments and its channels shown. */
    @Override
    public void onNewArguments(Bundle args) {
        // putAll merges, so keys absent from args keep their old values. Without a view only the
        // arguments change; onViewCreated reads the merged ones later.
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putAll(args);
        if (channelList != null) showChannels();
    }

    @Override
    public void onLeftMenuHidden() {
        if (channelList != null) channelList.requestFocus();
    }

    private void store(List<Stream> streams) {
        // Delete and inserts share one transaction, so the table is replaced as a whole: channels
        // missing from the reply are gone afterwards, and an empty reply leaves none.
        realm.executeTransaction(r -> {
            r.delete(Stream.class);
            for (Stream stream : streams) r.insert(stream);
        });
        showChannels();
    }

    private void showChannels() {
        final OrderedRealmCollection channels;
        if (byCategory) {
            final Bundle args = getArguments();
            final RealmQuery<Stream> query = realm.where(Stream.class);
            // Without a category id every stored stream is listed.
            if (args != null && args.containsKey(CATEGORY_ID)) query.equalTo("categoryId", args.getInt(CATEGORY_ID));
            channels = query.findAll();
        } else {
            channels = favoriteChannels();
        }
        // Each call builds a new adapter that replaces the previous one.
        final StreamSeriesAdapter adapter = new StreamSeriesAdapter(channels);
        adapter.setOnPosterClick((item, title, poster) -> {
            play((Stream) item);
            return Unit.INSTANCE;
        });
        channelList.setAdapter(adapter);
    }

    // Takes the current profile's favorites of TYPE_LIVE in query order and resolves each to its
    // stored Stream by streamId. Favorites whose stream is not stored are skipped; with no profile
    // the list is empty.
    private OrderedRealmCollection favoriteChannels() {
        final Channels channels = new Channels();
        final Profile profile = LocalDataStore.INSTANCE.getCurrentProfile();
        if (profile == null) return channels;
        for (Favorite favorite : realm.where(Favorite.class).equalTo("profileId", profile.getKey()).equalTo("type", Favorite.TYPE_LIVE).findAll()) {
            final Stream stream = realm.where(Stream.class).equalTo("streamId", favorite.getReference()).findFirst();
            if (stream != null) channels.add(stream);
        }
        return channels;
    }

    private void play(Stream stream) {
        final UserInfo user = LocalDataStore.INSTANCE.getUserInfo();
        final ServerInfo server = LocalDataStore.INSTANCE.getServerInfo();
        final String url = server.getProtocol() + "://" + server.getUrl() + ":" + server.getPort() + "/live/"
                + user.getUsername() + "/" + user.getPassword() + "/" + stream.getStreamId() + "."
                + new AccessChecker(requireContext()).getFormat();
        player.play(url);
        onPlay.invoke(url);
    }

    /** The favorite channels gathered from the stored rows. */
    private static final class Channels extends ArrayList<RealmModel> implements OrderedRealmCollection<RealmModel> {
    }
}
