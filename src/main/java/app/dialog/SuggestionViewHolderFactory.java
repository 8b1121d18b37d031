/*
 * Inflates one suggestion row's view binding from the list's context, with the list as layout
 * parent but not attached. The shared INSTANCE serves the adapter of every search dialog.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import databinding.SuggestionItemBinding;

final class SuggestionViewHolderFactory extends Lambda<SuggestionItemBinding> implements Function2<ViewGroup, Integer, SuggestionItemBinding> {
    public static final SuggestionViewHolderFactory INSTANCE = new SuggestionViewHolderFactory();

    SuggestionViewHolderFactory() {
        super(2);
    }

    @Override
    public SuggestionItemBinding invoke(ViewGroup viewGroup, Integer num) {
        return invoke(viewGroup, num.intValue());
    }

    /**
     * The int argument is ignored, so all rows use the same layout.
     */
    public final SuggestionItemBinding invoke(ViewGroup parent, int view) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return SuggestionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
