// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. Conditions compare a model's field, named as in the Java class, with equals.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** The stand-in has the data at hand: the results come back already loaded. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    Class<E> getModelClass() {
        return clazz;
    }

    /** The stored rows of the class that meet every condition, in insertion order. */
    List<E> rows() {
        List<E> rows = new ArrayList<>();
        for (E row : Realm.rows(clazz)) {
            boolean match = true;
            for (Object[] condition : conditions) {
                match &= Objects.equals(valueOf(row, (String) condition[0]), condition[1]);
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Object valueOf(Object row, String fieldName) {
        for (Class<?> k = row.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field field = k.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field '" + fieldName + "' in " + row.getClass().getName());
    }
}
