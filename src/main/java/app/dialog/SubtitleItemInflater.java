/*
 * Stateless singleton that MenuAdapter calls as a Function2 to create a SubtitleItemBinding for
 * each new row; invoke unboxes the arguments and delegates to createBinding.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.SubtitleItemBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SubtitleItemInflater extends Lambda implements Function2 {
    public static final SubtitleItemInflater INSTANCE;

    public final SubtitleItemBinding createBinding(ViewGroup parent, int itemType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return SubtitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    SubtitleItemInflater() {
        super(2);
    }

    @Override
    public Object invoke(Object parent, Object itemType) {
        return createBinding((ViewGroup) parent, ((Number) itemType).intValue());
    }

    static {
        // One instance, made in the static initializer, is shared by every SubtitleDialog's
        // adapter.
        SubtitleItemInflater instance = new SubtitleItemInflater();
        INSTANCE = instance;
    }
}
