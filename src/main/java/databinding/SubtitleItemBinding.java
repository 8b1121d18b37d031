/*
 * Binds one row of the subtitle_item layout: its FrameLayout root and a title text found by id.
 * The binding is built either through inflate or by wrapping an existing view with bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.subtitle_item, as the view-binding generator would write it. */
public final class SubtitleItemBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout itemContainer;
    public final TextView tvTitle;

    private SubtitleItemBinding(FrameLayout root) {
        this.root = root;
        // itemContainer aliases the root rather than a child, so both names refer to the same
        // view. For example, a click listener set on itemContainer is set on getRoot().
        this.itemContainer = root;
        this.tvTitle = root.findViewById(R.id.tvTitle);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SubtitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.subtitle_item, parent, attachToParent));
    }

    public static SubtitleItemBinding bind(View view) {
        return new SubtitleItemBinding((FrameLayout) view);
    }
}
