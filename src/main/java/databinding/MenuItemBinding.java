/*
 * Binds a menu row's frame and title text, looked up once under the root when the binding is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.menu_item, as the view-binding generator would write it. */
public final class MenuItemBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout itemRoot;
    public final TextView txtMenuTitle;

    private MenuItemBinding(FrameLayout root) {
        this.root = root;
        // itemRoot is the root itself, kept under a second name.
        this.itemRoot = root;
        // Null if the layout has no txtMenuTitle.
        this.txtMenuTitle = root.findViewById(R.id.txtMenuTitle);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.menu_item, parent, attachToParent));
    }

    public static MenuItemBinding bind(View view) {
        // bind needs the layout's FrameLayout root; any other root type throws ClassCastException
        // here.
        return new MenuItemBinding((FrameLayout) view);
    }
}
