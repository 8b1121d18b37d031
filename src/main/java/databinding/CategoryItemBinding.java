package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brabetor.ltq.view.FRecyclerView;
import androidx.viewbinding.ViewBinding;
import com.q4uthreeltq2.ltq.R;

/**
 * View binding of layout/category_item.xml, written as the view binding generator writes one.
 */
public final class CategoryItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FRecyclerView rvVod;
    public final TextView txtCategoryName;

    private CategoryItemBinding(LinearLayout rootView, FRecyclerView rvVod, TextView txtCategoryName) {
        this.rootView = rootView;
        this.rvVod = rvVod;
        this.txtCategoryName = txtCategoryName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategoryItemBinding bind(View rootView) {
        FRecyclerView rvVod = rootView.findViewById(R.id.rvVod);
        if (rvVod == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvVod));
        }
        TextView txtCategoryName = rootView.findViewById(R.id.txtCategoryName);
        if (txtCategoryName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtCategoryName));
        }
        return new CategoryItemBinding((LinearLayout) rootView, rvVod, txtCategoryName);
    }
}
