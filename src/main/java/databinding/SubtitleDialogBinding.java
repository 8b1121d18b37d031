/*
 * Binds the subtitle_dialog layout, whose only child reference is a RecyclerView found by id when
 * the binding is built. inflate and bind both end in the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.subtitle_dialog, as the view-binding generator would write it. */
public final class SubtitleDialogBinding implements ViewBinding {
    private final FrameLayout root;
    public final RecyclerView recyclerView;

    private SubtitleDialogBinding(FrameLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SubtitleDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.subtitle_dialog, parent, attachToParent));
    }

    public static SubtitleDialogBinding bind(View view) {
        // The given view must be a FrameLayout or the cast throws. A layout without the
        // recyclerView id leaves that field null.
        return new SubtitleDialogBinding((FrameLayout) view);
    }
}
