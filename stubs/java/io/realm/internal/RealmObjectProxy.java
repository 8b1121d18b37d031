// In-memory stand-in of Realm (io.realm.internal): Realm's native library is built for Android
// only and can't load here. The stand-in makes no proxy subclasses, so nothing implements this.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
