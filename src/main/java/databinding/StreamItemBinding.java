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

/**
 * View binding of layout/stream_item.xml, written as the view binding generator writes one.
 */
public final class StreamItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout flItem;
    public final ImageView imgPoster;
    public final ProgressBar pgbProgress;
    public final TextView txtTitle;
    public final TextView watchedBadge;

    private StreamItemBinding(FrameLayout rootView, FrameLayout flItem, ImageView imgPoster, ProgressBar pgbProgress, TextView txtTitle, TextView watchedBadge) {
        this.rootView = rootView;
        this.flItem = flItem;
        this.imgPoster = imgPoster;
        this.pgbProgress = pgbProgress;
        this.txtTitle = txtTitle;
        this.watchedBadge = watchedBadge;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static StreamItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stream_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StreamItemBinding bind(View rootView) {
        ImageView imgPoster = rootView.findViewById(R.id.imgPoster);
        if (imgPoster == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imgPoster));
        }
        ProgressBar pgbProgress = rootView.findViewById(R.id.pgbProgress);
        if (pgbProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pgbProgress));
        }
        TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        if (txtTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.txtTitle));
        }
        TextView watchedBadge = rootView.findViewById(R.id.watchedBadge);
        if (watchedBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.watchedBadge));
        }
        return new StreamItemBinding((FrameLayout) rootView, (FrameLayout) rootView, imgPoster, pgbProgress, txtTitle, watchedBadge);
    }
}
