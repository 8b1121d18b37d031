/*
 * Binds one menu row for the list adapter: it sets the row title and a per-menu transition name,
 * and routes the row's focus and click events back to the owning MenuFragment. Every focus change,
 * gain or loss, goes into the fragment's subject as a (binding, menu, hasFocus) triple and is
 * acted on after the fragment's debounce. A click first stores the row's position under "menu" in
 * the fragment arguments, creating them if absent, and then calls onMenuItemClick.
 */
package app.menu;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.q4uthreeltq2.ltq.R;
import com.brabetor.core.data.Menu;

import databinding.MenuItemBinding;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings("rawtypes")
final class MenuItemBinder extends Lambda implements kotlin.jvm.functions.Function3 {

    MenuItemBinder(final MenuFragment menuFragment) {
        super(3);
        this.menuFragment = menuFragment;
    }

    private static void onItemFocusChanged(final MenuFragment this$0, final MenuItemBinding itemBinding, final Menu $data, final View v, final boolean hasFocus) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(itemBinding, "$this_$receiver");
        Intrinsics.checkNotNullParameter($data, "$data");

        // Gains and losses are both sent; the fragment's listener discards losses after the
        // debounce.
        MenuFragment.getMenuSubject(this$0).onNext(new Triple(itemBinding, $data, hasFocus));
    }

    private static void onItemClicked(final MenuFragment this$0, final Menu $data, final MenuItemBinding itemBinding, final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($data, "$data");
        Intrinsics.checkNotNullParameter(itemBinding, "$this_$receiver");
        final Bundle state = this$0.getArguments();
        if (state == null) {
            final Bundle newBundle = new Bundle();
            this$0.setArguments(newBundle);
        }
        final Bundle state2 = this$0.getArguments();
        // The position is stored before onMenuItemClick runs, so a later setMenus call restores
        // this row.
        if (state2 != null) state2.putInt("menu", MenuFragment.getMenuPosition(this$0, $data));
        // The title view passed here is the same view that bindItem gives the transition name.
        this$0.onMenuItemClick($data, itemBinding.txtMenuTitle);
    }

    public final void bindItem(final MenuItemBinding itemBinding, final int position, final Menu data) {
        Intrinsics.checkNotNullParameter(itemBinding, "$this$$receiver");
        Intrinsics.checkNotNullParameter(data, "data");
        itemBinding.txtMenuTitle.setText(data.getTitle());
        final View itemRoot = itemBinding.itemRoot;
        final MenuFragment this$0 = this.menuFragment;
        // The name is built from the menu id, for example "title7" for id 7, so each row's title
        // is distinct; position is not used.
        ViewCompat.setTransitionName(itemRoot.findViewById(R.id.txtMenuTitle), "title" + data.getId());

        itemRoot.setOnFocusChangeListener((v, hasFocus) -> MenuItemBinder.onItemFocusChanged(this$0, itemBinding, data, v, hasFocus));

        itemRoot.setOnClickListener(v -> MenuItemBinder.onItemClicked(this$0, data, itemBinding, v));

    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        this.bindItem((MenuItemBinding) p1, ((Number) p2).intValue(), (Menu) p3);
        return Unit.INSTANCE;
    }

    final MenuFragment menuFragment;

}
