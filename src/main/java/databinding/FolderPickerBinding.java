/*
 * Gives a folder-picking screen its list, path text and four buttons as fields, each found by id
 * under the root in the constructor. inflate builds the layout through Inflation before binding it
 * the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.folder_picker, as the view-binding generator would write it. */
public final class FolderPickerBinding implements ViewBinding {
    private final FrameLayout root;
    public final RecyclerView folderList;
    public final TextView pathText;
    public final Button upButton;
    public final Button closeButton;
    public final Button selectButton;
    public final Button cancelButton;

    private FolderPickerBinding(FrameLayout root) {
        this.root = root;
        // Each lookup searches the whole hierarchy below the root and gives null where the id is
        // absent.
        this.folderList = root.findViewById(R.id.folderList);
        this.pathText = root.findViewById(R.id.pathText);
        this.upButton = root.findViewById(R.id.upButton);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.selectButton = root.findViewById(R.id.selectButton);
        this.cancelButton = root.findViewById(R.id.cancelButton);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FolderPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null.
        return bind(Inflation.inflate(inflater, R.layout.folder_picker, parent, attachToParent));
    }

    public static FolderPickerBinding bind(View view) {
        // A root that is not a FrameLayout makes this cast throw ClassCastException before any
        // lookup.
        return new FolderPickerBinding((FrameLayout) view);
    }
}
