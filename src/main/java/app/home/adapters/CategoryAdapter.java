/*
 * Binds each Category from a live Realm collection to a row that shows its name above a horizontal
 * nested list. onCreateViewHolder inflates a CategoryItemBinding for each row, and
 * onBindViewHolder fetches the item by position and hands it to the holder's bind. bind prepares
 * the nested list's spacing and layout manager, then passes the item and that list to the
 * onRowBind callback, which lets the caller fill the list. Until setOnRowBind is called, a shared
 * no-op callback is stored, so bind can invoke it without a null check.
 */
package app.home.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q4uthreeltq2.ltq.R;
import com.brabetor.core.data.Category;
import com.brabetor.ltq.view.FRecyclerView;

import databinding.CategoryItemBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;

import kotlin.Unit;

import utils.SpacingItemDecoration;

public final class CategoryAdapter extends RealmBaseAdapter<Category, CategoryAdapter.CategoryViewHolder> {

    private Function3<RealmModel, TextView, ImageView, Unit> onItemClick = NoOpCategoryAction.INSTANCE;
    /**
     * Runs on every bind with the item and its nested list; it starts as the no-op singleton so
     * the call in bind is always valid.
     */
    private Function2<? super RealmModel, ? super RecyclerView, Unit> onRowBind = NoOpRowAction.INSTANCE;

    public CategoryAdapter(OrderedRealmCollection<Category> data) {
        super(data, true);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryItemBinding binding = CategoryItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // A null item skips bind, so the holder keeps whatever it showed before.
        Category category = getItem(position);
        if (category != null) {
            holder.bind(category);
        }
    }

    /**
     * The holder is an inner class, so bind reads the adapter's current onRowBind each time; a
     * callback set later applies to every row bound after that.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final CategoryItemBinding binding;

        public CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Accepts any RealmModel: the nested list is reset and onRowBind runs for every type, but
         * only a Category writes the name text.
         */
        public void bind(@NonNull RealmModel data) {
            CategoryItemBinding binding = this.binding;

            FRecyclerView rvVod = binding.rvVod;

            // add spacing between items
            int spacing = rvVod.getResources()
                    .getDimensionPixelSize(R.dimen._3sdp);
            // remove all decorators
            int decoratorCount = rvVod.getItemDecorationCount();
            for (int i = 0; i < decoratorCount; i++)
                rvVod.removeItemDecorationAt(i);
            // A new SpacingItemDecoration is added on each bind, which is why earlier decorations
            // are removed first.
            rvVod.addItemDecoration(new SpacingItemDecoration(spacing));

            // A fresh horizontal, non-reversed LinearLayoutManager replaces whatever a recycled
            // holder had, so the nested list always scrolls sideways.
            rvVod.setLayoutManager(new LinearLayoutManager(
                    rvVod.getContext(),
                    RecyclerView.HORIZONTAL,
                    false
            ));

            // Called after layout and decoration are in place, so the callback gets a list that is
            // already configured, and before the name text is written.
            onRowBind.invoke(data, rvVod);

            if (data instanceof Category) {
                Category category = (Category) data;
                binding.txtCategoryName.setText(category.getCategoryName());
            }
        }
    }

    /**
     * Rows already on screen keep their nested content until they are bound again.
     */
    public void setOnRowBind(@NonNull Function2<? super RealmModel, ? super RecyclerView, Unit> onRowBind) {
        this.onRowBind = onRowBind;
    }

    public Function2<? super RealmModel, ? super RecyclerView, Unit> getOnRowBind() {
        return onRowBind;
    }
}
