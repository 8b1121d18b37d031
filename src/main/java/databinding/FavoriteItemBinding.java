package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.q4uthreeltq2.ltq.R;

/**
 * View binding of layout/favorite_item.xml, written as the view binding generator writes one.
 */
public final class FavoriteItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout flItem;
    public final ImageView imgPoster;

    private FavoriteItemBinding(FrameLayout rootView, FrameLayout flItem, ImageView imgPoster) {
        this.rootView = rootView;
        this.flItem = flItem;
        this.imgPoster = imgPoster;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FavoriteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.favorite_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FavoriteItemBinding bind(View rootView) {
        ImageView imgPoster = rootView.findViewById(R.id.imgPoster);
        if (imgPoster == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imgPoster));
        }
        return new FavoriteItemBinding((FrameLayout) rootView, (FrameLayout) rootView, imgPoster);
    }
}
