/*
 * Shows a full-screen dialog with a vertical list of a series' seasons, each season row holding a
 * horizontal list of its episodes with watch progress. Companion.newInstance supplies the
 * season-to-episodes map and the listener. onCreateView inflates the binding, and onViewCreated
 * wires the season list and calls refreshAdapters. refreshAdapters sorts the season keys for the
 * season adapter and pushes each season's episodes into a per-season adapter kept in
 * episodeAdapters. SeasonBinder fetches those cached adapters when a season row binds, and
 * EpisodeBinder fills each episode card. A tap plays the episode and closes the dialog, while a
 * long press opens a menu whose choices go to EpisodeListener.
 */
package app.episodes;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import databinding.EpisodeListBinding;
import databinding.StreamItemBinding;
import app.dialog.BaseDialogFragment;
import app.home.adapters.MenuAdapter;
import app.model.OpenWithApp;
import app.playback.WatchProgress;
import utils.AccessChecker;
import utils.UiText;
import utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.q4uthreeltq2.ltq.R;
import com.brabetor.core.data.Episode;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;
import com.brabetor.core.data.VodInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EpisodeListFragment extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);

    private EpisodeListBinding binding;
    private Series series;
    /**
     * Maps a season number (read back as Number) to that season's List of Episode; newInstance
     * replaces it with the caller's map itself.
     */
    private Map seasonEpisodes = new HashMap();
    private EpisodeListener listener;
    /**
     * Holds one adapter per season, created on demand, so every bind of a season row reuses the
     * same adapter and its submitted list.
     */
    private final Map episodeAdapters = new HashMap();
    /**
     * Read on the first getServerInfo call and then kept; together with userInfo it builds each
     * episode's URL for the progress lookup.
     */
    private final Lazy serverInfo = LazyKt.lazy(ServerInfoProvider.INSTANCE);
    private final Lazy userInfo = LazyKt.lazy(UserInfoProvider.INSTANCE);
    /**
     * Holds an AccessChecker built with the fragment's context at first access.
     */
    private final Lazy detailsAdapter = LazyKt.lazy(new AccessCheckerProvider());

    /**
     * Built on the first getSeasonAdapter call; each season key it holds is bound through
     * SeasonBinder.
     */
    private final Lazy seasonAdapter = LazyKt.lazy(new SeasonAdapterProvider());

    /**
     * Creates the adapter for a season only on the first request and returns the cached one
     * afterwards, so refreshAdapters and SeasonBinder always meet the same instance for a given
     * season.
     */
    private final MenuAdapter createEpisodeAdapter(int season) {
        if (!this.episodeAdapters.containsKey(season)) {
            MenuAdapter menuAdapter = new MenuAdapter(EpisodeViewHolderFactory.INSTANCE, new EpisodeBinder(season));
            this.episodeAdapters.put(season, menuAdapter);
        }
        return (MenuAdapter) this.episodeAdapters.get(season);
    }

    /**
     * Builds the long-press menu with fixed ids 1 to 5, plus one submenu entry per app that can
     * open the episode. Clicks on any of these go to the single listener below.
     */
    private final void showEpisodeMenu(int season, Episode episode, View anchor) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this.getContext(), R.style.AppTheme_PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, anchor, Gravity.CENTER);
        popup.getMenu().add(0, 1, 0, "Watch Now");
        popup.getMenu().add(0, 2, 0, "Cast Screen");
        popup.getMenu().add(0, 3, 0, "Download Episode");
        popup.getMenu().add(0, 4, 0, "Download Season");
        Menu openWithMenu = popup.getMenu().addSubMenu(0, 5, 1, "Open With");
        Context context = this.getContext();
        // With no context the submenu stays empty.
        List openWithApps = context != null ? ViewUtils.getOpenWithApps(context) : null;

        // With three apps, positions 0, 1 and 2 get ids 6, 7 and 8, and a tap on id 8 looks up
        // position 2.
        int index = 0;
        if (openWithApps != null) {
            Iterator iterator = openWithApps.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int appIndex = index++;
                // Throws if the counter wraps negative after Integer.MAX_VALUE items.
                if (appIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                OpenWithApp app = (OpenWithApp) next;
                // ids from 6 upwards map back to positions in openWithApps
                openWithMenu.add(1, appIndex + 6, 0, app.getLabel());
            }
        }

        popup.setOnMenuItemClickListener((MenuItem item) -> {
            switch (item.getItemId()) {
                // Plays from this season's list, starting at the episode's position; if the season
                // is missing, the list is empty and the index is -1.
                case 1: {
                    List episodes = (List) this.seasonEpisodes.get(season);
                    if (episodes == null) {
                        episodes = new ArrayList();
                    }

                    EpisodeListener playListener = this.listener;
                    if (playListener != null) {
                        playListener.onPlay(episodes, episodes.indexOf(episode));
                    }
                    break;
                }
                case 2: {
                    EpisodeListener castListener = this.listener;
                    if (castListener != null) {
                        castListener.onCast(episode);
                    }
                    break;
                }
                case 3:
                    Toast.makeText(this.getContext(), UiText.INSTANCE.getComingSoonMessage(), Toast.LENGTH_LONG).show();
                    break;
                // Shows the notice only when the season has at least one episode; otherwise the
                // tap does nothing.
                case 4: {
                    Iterable seasonList = (Iterable) this.seasonEpisodes.get(season);
                    if (seasonList != null && seasonList.iterator().hasNext()) {
                        Toast.makeText(this.getContext(), UiText.INSTANCE.getComingSoonMessage(), Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case 5:
                    // The "Open With" entry only opens its submenu.
                    break;
                default: {
                    // Any id not matched above falls here. An id with no app at id - 6 passes a
                    // null app.
                    OpenWithApp app = openWithApps != null ? (OpenWithApp) CollectionsKt.getOrNull(openWithApps, item.getItemId() - 6) : null;
                    EpisodeListener openWithListener = this.listener;
                    if (openWithListener != null) {
                        openWithListener.onOpenWith(episode, app);
                    }
                }
            }

            // Every item is reported as not consumed by this listener.
            return false;
        });

        popup.show();
    }

    /**
     * Season keys {2, 1} become the season list [1, 2], and each season's episode list goes to its
     * own adapter. Adapters are created here if needed, so a season row bound afterwards finds its
     * list already submitted.
     */
    private final void refreshAdapters() {
        List seasonKeys = CollectionsKt.sortedWith(this.seasonEpisodes.keySet(), new SeasonKeyComparator());
        Set entries = this.seasonEpisodes.entrySet();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            this.createEpisodeAdapter(((Number) entry.getKey()).intValue());
            ListAdapter adapter = (ListAdapter) this.episodeAdapters.get(entry.getKey());
            if (adapter != null) {
                adapter.submitList((List) entry.getValue());
            }
            adapter = (ListAdapter) this.episodeAdapters.get(entry.getKey());
            if (adapter != null) {
                // submitList diffs the new list against the old one; this call also forces every
                // episode row to rebind.
                adapter.notifyDataSetChanged();
            }
        }

        this.getSeasonAdapter().submitList(seasonKeys);
        // Forces the season rows to rebind, which hands each row its episode adapter again.
        this.getSeasonAdapter().notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored before onViewCreated runs, and onViewCreated reads it.
        this.binding = EpisodeListBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView seasonList = this.binding.seasonList;
        // Orientation 1 is vertical, so seasons stack top to bottom.
        seasonList.setLayoutManager(new LinearLayoutManager(seasonList.getContext(), 1, false));
        seasonList.setHasFixedSize(true);
        seasonList.setAdapter(this.getSeasonAdapter());
        (new LinearSnapHelper()).attachToRecyclerView(seasonList);
        // Runs after the adapter is attached, so the submitted keys show at once.
        this.refreshAdapters();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#bb000000")));
            // The dialog fills the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    /**
     * Lets SeasonBinder, a separate class, reach the private per-season adapter cache.
     */
    public static final MenuAdapter getEpisodeAdapter(EpisodeListFragment fragment, int season) {
        return fragment.createEpisodeAdapter(season);
    }

    private final MenuAdapter getSeasonAdapter() {
        return (MenuAdapter) this.seasonAdapter.getValue();
    }

    @Override
    public int getTheme() {
        return R.style.Theme_AppCompat_NoActionBar;
    }

    private final ServerInfo getServerInfo() {
        return (ServerInfo) this.serverInfo.getValue();
    }

    private final UserInfo getUserInfo() {
        return (UserInfo) this.userInfo.getValue();
    }

    /**
     * Receives the user's choices. onPlay gets a whole season list plus a start index, which is -1
     * when the episode is not in that list. onOpenWith may get a null app.
     */
    public interface EpisodeListener {
        void onPlay(final List episodes, int index);

        void onCast(final Episode episodes);

        void onOpenWith(final Episode episode, final OpenWithApp app);
    }

    public static final class Companion {
        /**
         * Stores the map and listener directly in fields rather than in arguments, so the fragment
         * uses the same map object the caller passed.
         */
        public final EpisodeListFragment newInstance(Series series, Map data, EpisodeListFragment.EpisodeListener episodeListener) {
            EpisodeListFragment fragment = new EpisodeListFragment();
            fragment.series = series;
            fragment.seasonEpisodes = data;
            fragment.listener = episodeListener;
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Binds one episode card for the MenuAdapter of a single season; the season is fixed per
     * instance and goes to the long-press menu.
     */
    private final class EpisodeBinder extends Lambda implements Function3 {
        private final int season;

        private final void bind(StreamItemBinding binding, int position, final Episode data) {
            EpisodeListFragment fragment = EpisodeListFragment.this;
            TextView title = binding.txtTitle;
            // Episode number 3 shows "Episode 3"; 0 or a negative number hides the title.
            if (data.getEpisodeNum() > 0) {
                title.setText("Episode " + data.getEpisodeNum());
                ViewUtils.show(title);
            }
            else {
                ViewUtils.hide(title);
            }

            ImageView poster = binding.imgPoster;
            VodInfo eInfo = data.getInfo();
            // A missing info object loads a null image. The placeholder and the error image are
            // both the poster drawable, so a loading image and a failed one look the same.
            Glide.with(poster)
                    .load(eInfo != null ? eInfo.getMovieImage() : null)
                    .apply(RequestOptions.placeholderOf(R.drawable.poster).error(R.drawable.poster))
                    .into(poster);
            binding.flItem.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));

            binding.flItem.setOnClickListener((v) -> onEpisodeClick(fragment, data, v));

            // The long press passes this binder's season, while a tap looks the season up from the
            // episode itself.
            binding.flItem.setOnLongClickListener((v) -> onEpisodeLongClick(fragment, season, data, v));
            ProgressBar progress = binding.pgbProgress;
            // ProgressBar keeps the percent within its own range, and the checks below read that
            // stored value.
            progress.setProgress(WatchProgress.INSTANCE.percentOf(data.
                            channelUrl(fragment.getUserInfo(), fragment.getServerInfo())));
            progress.setVisibility(View.GONE);
            // A value of 96 shows only the watched badge, 40 shows only the bar, and 0 hides both.
            if (progress.getProgress() > 95) {
                binding.watchedBadge.setVisibility(View.VISIBLE);
            }
            else {
                binding.watchedBadge.setVisibility(View.GONE);

                if (progress.getProgress() > 0) {
                    binding.pgbProgress.setProgress(progress.getProgress());
                    binding.pgbProgress.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public Object invoke(Object binding, Object position, Object data) {
            // MenuAdapter calls in through Function3 with boxed arguments, which are unboxed and
            // cast here before binding.
            bind((StreamItemBinding) binding, ((Number) position).intValue(), (Episode) data);
            return Unit.INSTANCE;
        }

        EpisodeBinder(int season) {
            super(3);
            this.season = season;
        }

        private final void onFocusChanged(View v, boolean hasFocus) {
            Function3 animator = ViewUtils.getScaleOnFocus();
            animator.invoke(v, hasFocus, 1.05F);
        }

        private final void onEpisodeClick(EpisodeListFragment fragment, Episode data, View view) {
            // Scans the map for the entry whose key equals the episode's own season. With no
            // match, onPlay gets an empty list and index -1.
            Iterator iterator = fragment.seasonEpisodes.entrySet().iterator();

            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = iterator.next();
            } while (((Number) ((Map.Entry) found).getKey()).intValue() != data.getSeason());

            Map.Entry entry = (Map.Entry) found;
            List list = (entry != null) ? (List) entry.getValue() : null;
            List episodes;
            if (list != null) {
                episodes = list;
            } else {
                episodes = new ArrayList();
            }

            EpisodeListener l = fragment.listener;
            if (l != null) {
                l.onPlay(episodes, episodes.indexOf(data));
            }

            // The dialog closes only after the listener has been told which episode to play.
            fragment.dismiss();
        }

        private final boolean onEpisodeLongClick(EpisodeListFragment fragment, int season, Episode data, View view) {
            fragment.showEpisodeMenu(season, data, view);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    private final class AccessCheckerProvider extends Lambda implements Function0 {

        @Override
        public final AccessChecker invoke() {
            // Uses the fragment's current context, taken when detailsAdapter is first read.
            return new AccessChecker(EpisodeListFragment.this.getContext());
        }


        AccessCheckerProvider() {
            super(0);
        }
    }

    private final class SeasonAdapterProvider extends Lambda implements Function0 {

        @Override
        public final MenuAdapter invoke() {
            // Pairs the season row factory with a binder that points back at this fragment.
            return new MenuAdapter(SeasonViewHolderFactory.INSTANCE, new SeasonBinder(EpisodeListFragment.this));
        }


        SeasonAdapterProvider() {
            super(0);
        }
    }
}
