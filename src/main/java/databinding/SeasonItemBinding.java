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
 * View binding of layout/season_item.xml, written as the view binding generator writes one.
 */
public final class SeasonItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView title;
    public final FRecyclerView episodeList;

    private SeasonItemBinding(LinearLayout rootView, TextView title, FRecyclerView episodeList) {
        this.rootView = rootView;
        this.title = title;
        this.episodeList = episodeList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SeasonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.season_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SeasonItemBinding bind(View rootView) {
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        FRecyclerView episodeList = rootView.findViewById(R.id.episodeList);
        if (episodeList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.episodeList));
        }
        return new SeasonItemBinding((LinearLayout) rootView, title, episodeList);
    }
}
