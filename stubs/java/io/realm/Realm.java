// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. One database per process, held in memory: Realm.init starts it empty.
// Stored objects are copies of what is inserted; copyFromRealm gives detached copies.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm implements Closeable {
    private static final Map<Class<?>, List<RealmModel>> TABLES = new HashMap<>();
    private static final List<WeakReference<RealmResults<?>>> LIVE_RESULTS = new ArrayList<>();

    /** Classes changed by this thread's running transaction; their live results are told at its end. */
    private static final ThreadLocal<Set<Class<?>>> TRANSACTION = new ThreadLocal<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * This stub ignores the context and empties all stored data. Real Realm's init keeps data
     * already written to its files.
     */
    public static void init(Context context) {
        synchronized (TABLES) {
            TABLES.clear();
            LIVE_RESULTS.clear();
        }
    }

    /**
     * Every call returns a new instance and works without init. Real Realm throws
     * IllegalStateException when init was never called and reference-counts instances per thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * If the transaction throws, its changes here stay and listeners are still told. Real Realm
     * cancels the transaction and rolls the changes back.
     */
    public void executeTransaction(Transaction transaction) {
        Set<Class<?>> changed = new HashSet<>();
        TRANSACTION.set(changed);
        try {
            transaction.execute(this);
        } finally {
            TRANSACTION.remove();
            notifyChanged(changed);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (TABLES) {
            TABLES.remove(clazz);
        }
        changed(clazz);
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    /**
     * Works outside a transaction here. Real Realm throws IllegalStateException when copyToRealm,
     * insert or delete is called without a write transaction.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        E stored = copy(object, this);
        synchronized (TABLES) {
            TABLES.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(stored);
        }
        changed(object.getClass());
        return stored;
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object, null);
    }

    /**
     * close does nothing in this stub. Real Realm decrements the instance's reference count and
     * closes it at zero.
     */
    @Override
    public void close() {
    }

    void remove(RealmObject object) {
        synchronized (TABLES) {
            List<RealmModel> rows = TABLES.get(object.getClass());
            if (rows != null) {
                rows.removeIf(row -> row == object);
            }
        }
        object.realm = null;
        changed(object.getClass());
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> rows(Class<E> clazz) {
        synchronized (TABLES) {
            List<RealmModel> rows = TABLES.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) rows);
        }
    }

    static void register(RealmResults<?> results) {
        synchronized (TABLES) {
            LIVE_RESULTS.add(new WeakReference<>(results));
        }
    }

    private static void changed(Class<?> clazz) {
        Set<Class<?>> changed = TRANSACTION.get();
        if (changed != null) {
            changed.add(clazz);
        } else {
            notifyChanged(Collections.singleton(clazz));
        }
    }

    private static void notifyChanged(Set<Class<?>> changed) {
        List<RealmResults<?>> toTell = new ArrayList<>();
        synchronized (TABLES) {
            for (Iterator<WeakReference<RealmResults<?>>> it = LIVE_RESULTS.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) {
                    it.remove();
                } else if (changed.contains(results.getModelClass())) {
                    toTell.add(results);
                }
            }
        }
        for (RealmResults<?> results : toTell) {
            results.changed();
        }
    }

    /** A field by field copy of a model; a RealmObject copy belongs to realm (null: detached). */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E source, Realm realm) {
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> k = source.getClass(); k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(source));
                    }
                }
            }
            if (copy instanceof RealmObject) {
                ((RealmObject) copy).realm = realm;
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
