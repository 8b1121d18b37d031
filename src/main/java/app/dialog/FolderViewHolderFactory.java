/*
 * Creates the view binding for one folder row. It is inflated with the list as parent for layout
 * parameters but not attached, as RecyclerView requires. The single shared INSTANCE serves the
 * picker's adapter.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import databinding.FolderItemBinding;

final class FolderViewHolderFactory extends Lambda<FolderItemBinding> implements Function2<ViewGroup, Integer, FolderItemBinding> {
    public static final FolderViewHolderFactory INSTANCE = new FolderViewHolderFactory();

    FolderViewHolderFactory() {
        super(2);
    }

    @Override
    public FolderItemBinding invoke(ViewGroup viewGroup, Integer num) {
        return invoke(viewGroup, num.intValue());
    }

    /**
     * The int argument is not used, so every row gets the same layout.
     */
    public final FolderItemBinding invoke(ViewGroup parent, int view) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return FolderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }
}
