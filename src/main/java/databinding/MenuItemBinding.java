package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/**
 * View binding of layout/menu_item.
 */
public final class MenuItemBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final FrameLayout itemRoot;
    public final TextView txtMenuTitle;

    private MenuItemBinding(FrameLayout rootView, TextView txtMenuTitle) {
        this.rootView = rootView;
        this.itemRoot = rootView;
        this.txtMenuTitle = txtMenuTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.menu_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static MenuItemBinding bind(View rootView) {
        return new MenuItemBinding((FrameLayout) rootView, rootView.findViewById(R.id.txtMenuTitle));
    }
}
