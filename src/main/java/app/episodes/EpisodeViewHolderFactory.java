/*
 * Inflates a StreamItemBinding for one episode card, not attached to the parent, so the
 * RecyclerView can add it. MenuAdapter calls it through invoke.
 */
package app.episodes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.StreamItemBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class EpisodeViewHolderFactory extends Lambda implements Function2 {
    public static final EpisodeViewHolderFactory INSTANCE = new EpisodeViewHolderFactory();

    public final StreamItemBinding createViewHolder(ViewGroup parent, int viewType) {
        return StreamItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public Object invoke(Object parent, Object viewType) {
        // viewType is unboxed but plays no part in the layout, so every card gets the same
        // binding.
        return this.createViewHolder((ViewGroup) parent, ((Number) viewType).intValue());
    }

    EpisodeViewHolderFactory() {
        super(2);
    }
}
