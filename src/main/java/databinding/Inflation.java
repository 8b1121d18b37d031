package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The inflate step the bindings share: the layout's root, added to the parent when asked. */
final class Inflation {
    private Inflation() {
    }

    static View inflate(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return root;
    }
}
