/*
 * Binds a folder row. nameText is looked up under the root, and both bind and inflate end in the
 * private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.folder_item, as the view-binding generator would write it. */
public final class FolderItemBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout itemRoot;
    public final TextView nameText;

    private FolderItemBinding(FrameLayout root) {
        this.root = root;
        // itemRoot and getRoot() return the same FrameLayout.
        this.itemRoot = root;
        this.nameText = root.findViewById(R.id.nameText);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FolderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Goes through Inflation.inflate, so parent supplies the layout params and the root is
        // added to it only on request.
        return bind(Inflation.inflate(inflater, R.layout.folder_item, parent, attachToParent));
    }

    public static FolderItemBinding bind(View view) {
        return new FolderItemBinding((FrameLayout) view);
    }
}
