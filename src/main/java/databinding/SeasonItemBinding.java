/*
 * Binds the season_item layout, whose root is a LinearLayout rather than the FrameLayout used by
 * the other bindings here. It holds a title and an FRecyclerView, both found by id.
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

/** View binding of R.layout.season_item, as the view-binding generator would write it. */
public final class SeasonItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView title;
    public final FRecyclerView episodeList;

    private SeasonItemBinding(LinearLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.episodeList = root.findViewById(R.id.episodeList);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SeasonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.season_item, parent, attachToParent));
    }

    public static SeasonItemBinding bind(View view) {
        // A view that is not a LinearLayout throws ClassCastException here, so a layout edit that
        // changes the root type must also change this class.
        return new SeasonItemBinding((LinearLayout) view);
    }
}
