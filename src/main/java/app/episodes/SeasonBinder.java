/*
 * Binds one season row: it sets the "Season N" title, gives the row's horizontal episode list its
 * spacing and layout, and attaches the fragment's cached adapter for that season. Because the
 * adapter comes from the fragment's cache, the episodes submitted in refreshAdapters appear here,
 * and rebinding a row reuses the same adapter.
 */
package app.episodes;

import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.SeasonItemBinding;
import utils.SpacingItemDecoration;

import com.q4uthreeltq2.ltq.R;
import com.brabetor.ltq.view.FRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class SeasonBinder extends Lambda implements Function3 {
    private final EpisodeListFragment fragment;

    private final void bindSeason(SeasonItemBinding binding, int position, int data) {
        binding.title.setText("Season " + data);
        FRecyclerView episodeList = binding.episodeList;
        episodeList.setRecycledViewPool(episodeList.getRecycledViewPool());
        int spacing = episodeList.getResources().getDimensionPixelSize(R.dimen._3sdp);
        int i = 0;

        // drop decorations left over from a previous bind before adding the spacing again
        for (int count = episodeList.getItemDecorationCount(); i < count; ++i) {
            episodeList.removeItemDecorationAt(i);
        }

        episodeList.addItemDecoration(new SpacingItemDecoration(spacing, 0, 2, null));
        // Orientation 0 makes episodes scroll horizontally inside the season row.
        episodeList.setLayoutManager(new LinearLayoutManager(episodeList.getContext(), 0, false));
        episodeList.setAdapter(EpisodeListFragment.getEpisodeAdapter(this.fragment, data));
    }

    @Override
    public Object invoke(Object binding, Object position, Object data) {
        // data is a season key from the sorted list that refreshAdapters submits, such as 2 for
        // "Season 2".
        this.bindSeason((SeasonItemBinding) binding, ((Number) position).intValue(), ((Number) data).intValue());
        return Unit.INSTANCE;
    }

    SeasonBinder(EpisodeListFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
}
