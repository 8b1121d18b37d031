// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. The accessors of PlayerPosition, under the name Realm gives this interface.
package io.realm;

public interface com_brabetor_core_data_PlayerPositionRealmProxyInterface {
    int realmGet$percent();
    long realmGet$position();
    String realmGet$url();
    void realmSet$percent(int percent);
    void realmSet$position(long position);
    void realmSet$url(String url);
}
