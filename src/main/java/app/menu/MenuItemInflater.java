/*
 * Creates a row binding for the menu list adapter by inflating MenuItemBinding from the parent's
 * context; one shared instance serves every MenuFragment.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.MenuItemBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings("rawtypes")
final class MenuItemInflater extends Lambda implements Function2 {

    public static final MenuItemInflater instance;

    public final MenuItemBinding inflateItem(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches each row itself; viewType is
        // ignored since all rows share one layout.
        return MenuItemBinding.inflate(from, parent, false);
    }

    MenuItemInflater() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return this.inflateItem((ViewGroup) p1, ((Number) p2).intValue());
    }

    static {
        instance = new MenuItemInflater();
    }
}
