// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. Told after a transaction changed the data of live results.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
