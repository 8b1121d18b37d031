// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. A class implementing this interface can be stored.
package io.realm;

public interface RealmModel {
}
