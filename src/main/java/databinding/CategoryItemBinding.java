/*
 * Looks up the category row's views once, when the binding is made, so adapters read them as
 * fields. inflate inflates the layout, attaches it to parent only if asked, and wraps the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabetor.ltq.view.FRecyclerView;
import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.category_item, as the view-binding generator would write it. */
public final class CategoryItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final FRecyclerView rvVod;
    public final TextView txtCategoryName;

    private CategoryItemBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null when the layout has no such id, so either field can be null.
        this.rvVod = root.findViewById(R.id.rvVod);
        this.txtCategoryName = root.findViewById(R.id.txtCategoryName);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.category_item, parent, attachToParent));
    }

    public static CategoryItemBinding bind(View view) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new CategoryItemBinding((LinearLayout) view);
    }
}
