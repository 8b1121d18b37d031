/*
 * Shows each Favorite from a live Realm collection as a poster tile. onCreateViewHolder inflates a
 * FavoriteItemBinding, and onBindViewHolder passes the fetched item to the holder's bind. bind
 * sets a focus-scale effect and a click handler, then loads the icon with Glide. Clicks go through
 * the adapter's onItemClick callback, which starts as a shared no-op and is replaced with
 * setOnItemClick.
 */
package app.home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.data.Favorite;

import databinding.FavoriteItemBinding;

import kotlin.jvm.functions.Function1;

import io.realm.OrderedRealmCollection;

import kotlin.Unit;

import utils.ViewUtils;

public final class FavoriteAdapter extends RealmBaseAdapter<Favorite, FavoriteAdapter.FavoriteViewHolder> {

    private Function1<Favorite, Unit> onItemClick = NoOpFavoriteAction.INSTANCE;
    private Function1<Favorite, Unit> onItemSelected = NoOpFavoriteSelected.INSTANCE;

    public FavoriteAdapter(OrderedRealmCollection<Favorite> data) {
        super(data, true);
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FavoriteItemBinding binding = FavoriteItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new FavoriteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        Favorite data = getItem(position);
        // A null item leaves the recycled tile as it was.
        if (data != null) {
            holder.bind(data);
        }
    }

    /**
     * Because the holder is inner, the click lambda reads onItemClick when the tap happens, so a
     * callback set after binding still receives clicks.
     */
    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {

        private final FavoriteItemBinding binding;

        public FavoriteViewHolder(FavoriteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(@NonNull Favorite data) {
            FavoriteItemBinding binding = this.binding;

            View flItem = binding.flItem;
            ImageView imgPoster = binding.imgPoster;

            // Reassigned on every bind so a recycled tile holds only this listener; it passes the
            // view, its focus flag and 1.05 to the ViewUtils scale function.
            flItem.setOnFocusChangeListener((v, f) -> {
                ViewUtils.getScaleOnFocus()
                        .invoke(v, f, 1.05f);
            });

            // The lambda captures this bind's data, so a recycled tile reports the favorite it
            // currently shows.
            flItem.setOnClickListener(view -> onItemClick.invoke(data));

            // Glide.with(imgPoster) ties the load to the view, and into() replaces any earlier
            // request on the same view, so a late result for a previous item is not shown.
            com.bumptech.glide.Glide
                    .with(imgPoster)
                    .load(data.getIcon())
                    .into(imgPoster);
        }
    }

    /**
     * Replaces the tap callback; tiles already bound use it from their next tap.
     */
    public void setOnItemClick(@NonNull Function1<Favorite, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public Function1<Favorite, Unit> getOnItemClick() {
        return onItemClick;
    }
}
