// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. Live results: after a transaction changes their class's data they re-run
// their query and tell their listeners, on the thread (looper) that made them.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<?> query;
    private final Looper looper = Looper.myLooper();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private volatile List<E> rows;

    @SuppressWarnings("unchecked")
    RealmResults(RealmQuery<?> query) {
        this.query = query;
        this.rows = (List<E>) query.rows();
        Realm.register(this);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    Class<?> getModelClass() {
        return query.getModelClass();
    }

    @SuppressWarnings("unchecked")
    void changed() {
        Runnable update = () -> {
            rows = (List<E>) query.rows();
            for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this);
            }
        };
        if (looper == null || looper == Looper.myLooper()) {
            update.run();
        } else {
            new Handler(looper).post(update);
        }
    }
}
