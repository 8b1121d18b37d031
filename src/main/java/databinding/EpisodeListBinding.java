package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.q4uthreeltq2.ltq.R;

/**
 * View binding of layout/episode_list.xml, written as the view binding generator writes one.
 */
public final class EpisodeListBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView seasonList;

    private EpisodeListBinding(FrameLayout rootView, RecyclerView seasonList) {
        this.rootView = rootView;
        this.seasonList = seasonList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EpisodeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.episode_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EpisodeListBinding bind(View rootView) {
        RecyclerView seasonList = rootView.findViewById(R.id.seasonList);
        if (seasonList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seasonList));
        }
        return new EpisodeListBinding((FrameLayout) rootView, seasonList);
    }
}
