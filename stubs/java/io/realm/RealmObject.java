// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. Base class of stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The Realm holding this object; null while it is not stored. Transient, so Gson skips it. */
    transient Realm realm;

    public Realm getRealm() {
        return realm;
    }

    public final void deleteFromRealm() {
        realm.remove(this);
    }
}
