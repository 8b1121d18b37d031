/*
 * Binds the stream_item layout: a poster image, progress bar, title and watched badge under a
 * FrameLayout root. Each is found once by id when bind wraps the inflated or given view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.stream_item, as the view-binding generator would write it. */
public final class StreamItemBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout flItem;
    public final ImageView imgPoster;
    public final ProgressBar pgbProgress;
    public final TextView txtTitle;
    public final TextView watchedBadge;

    private StreamItemBinding(FrameLayout root) {
        this.root = root;
        // flItem is the root itself, not the result of a lookup. flItem and getRoot() therefore
        // return the same FrameLayout, so a listener or focus change set on one applies to the
        // other.
        this.flItem = root;
        this.imgPoster = root.findViewById(R.id.imgPoster);
        this.pgbProgress = root.findViewById(R.id.pgbProgress);
        this.txtTitle = root.findViewById(R.id.txtTitle);
        this.watchedBadge = root.findViewById(R.id.watchedBadge);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static StreamItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.stream_item, parent, attachToParent));
    }

    public static StreamItemBinding bind(View view) {
        // A view whose root is not a FrameLayout fails this cast.
        return new StreamItemBinding((FrameLayout) view);
    }
}
