package app.home.adapters;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmResults;

/**
 * A RecyclerView adapter over Realm results. With autoUpdate the rows are refreshed whenever the
 * results change.
 */
public abstract class RealmBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final OrderedRealmCollection<T> data;

    @SuppressWarnings("unchecked")
    public RealmBaseAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.data = data;
        if (autoUpdate && data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(results -> notifyDataSetChanged());
        }
    }

    /** The item at index, or null when there is none. */
    public T getItem(int index) {
        return data != null && index >= 0 && index < data.size() ? data.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
}
