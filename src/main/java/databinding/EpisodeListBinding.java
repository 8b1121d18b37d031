/*
 * Wraps the episode list's root and the one RecyclerView in it, found by id when the binding is
 * made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.episode_list, as the view-binding generator would write it. */
public final class EpisodeListBinding implements ViewBinding {
    private final FrameLayout root;
    public final RecyclerView seasonList;

    private EpisodeListBinding(FrameLayout root) {
        this.root = root;
        // Null when the layout has no seasonList id; no check is made here.
        this.seasonList = root.findViewById(R.id.seasonList);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static EpisodeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation.inflate inflates without attaching, then adds the root to parent only when
        // attachToParent is true.
        return bind(Inflation.inflate(inflater, R.layout.episode_list, parent, attachToParent));
    }

    public static EpisodeListBinding bind(View view) {
        return new EpisodeListBinding((FrameLayout) view);
    }
}
