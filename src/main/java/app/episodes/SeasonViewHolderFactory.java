/*
 * Inflates a SeasonItemBinding for one season row, not attached to the parent. It is handed to
 * MenuAdapter as its view factory.
 */
package app.episodes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.SeasonItemBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SeasonViewHolderFactory extends Lambda implements Function2 {
    public static final SeasonViewHolderFactory INSTANCE = new SeasonViewHolderFactory();

    public final SeasonItemBinding createViewHolder(ViewGroup parent, int viewType) {
        return SeasonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public Object invoke(Object parent, Object viewType) {
        // viewType is unboxed but ignored, so every season row uses the same layout.
        return this.createViewHolder((ViewGroup) parent, ((Number) viewType).intValue());
    }

    SeasonViewHolderFactory() {
        super(2);
    }
}
