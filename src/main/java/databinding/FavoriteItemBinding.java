/*
 * Binds one favorite tile: the root frame and its poster image, both looked up when the binding is
 * made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.favorite_item, as the view-binding generator would write it. */
public final class FavoriteItemBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout flItem;
    public final ImageView imgPoster;

    private FavoriteItemBinding(FrameLayout root) {
        this.root = root;
        // flItem is the same object as the root, not a child, so a listener set on it is set on
        // the whole tile.
        this.flItem = root;
        this.imgPoster = root.findViewById(R.id.imgPoster);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FavoriteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.favorite_item, parent, attachToParent));
    }

    public static FavoriteItemBinding bind(View view) {
        // The view passed in must be the layout's FrameLayout root.
        return new FavoriteItemBinding((FrameLayout) view);
    }
}
