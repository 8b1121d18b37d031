/*
 * Binds the search_dialog layout and exposes its text input and suggestion RecyclerView. inflate
 * creates the tree through Inflation.inflate, and bind wraps whatever view it is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.search_dialog, as the view-binding generator would write it. */
public final class SearchDialogBinding implements ViewBinding {
    private final FrameLayout root;
    public final EditText searchInput;
    public final RecyclerView suggestionList;

    /**
     * Both children are found once by id. If either id is absent from the layout, that field is
     * null, and callers must not assume otherwise.
     */
    private SearchDialogBinding(FrameLayout root) {
        this.root = root;
        this.searchInput = root.findViewById(R.id.searchInput);
        this.suggestionList = root.findViewById(R.id.suggestionList);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SearchDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.search_dialog, parent, attachToParent));
    }

    public static SearchDialogBinding bind(View view) {
        return new SearchDialogBinding((FrameLayout) view);
    }
}
