package app.home.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A list adapter whose rows are view bindings: inflate(parent, viewType) makes a row's binding
 * and bind(binding, position, item) fills it. A list given through setItems or submitList is the
 * current list at once (no background diff), so callers may read getCurrentList right after.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MenuAdapter extends ListAdapter<Object, MenuAdapter.BindingHolder> {
    private static final DiffUtil.ItemCallback<Object> EQUALITY = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    private final Function2 inflate;
    private final Function3 bind;

    public MenuAdapter(Function2 inflate, Function3 bind) {
        super(EQUALITY);
        this.inflate = inflate;
        this.bind = bind;
    }

    public final void setItems(List items) {
        submitList(items);
    }

    /** Clearing first makes the differ take the new list synchronously. */
    @Override
    public void submitList(List list) {
        super.submitList(null);
        super.submitList(list);
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder((ViewBinding) inflate.invoke(parent, viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        bind.invoke(holder.binding, position, getItem(position));
    }

    public static final class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
