// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. The accessors of Favorite, under the name Realm gives this interface.
package io.realm;

public interface com_brabetor_core_data_FavoriteRealmProxyInterface {
    long realmGet$added();
    String realmGet$icon();
    String realmGet$id();
    String realmGet$name();
    String realmGet$profileId();
    int realmGet$reference();
    String realmGet$type();
    void realmSet$added(long added);
    void realmSet$icon(String icon);
    void realmSet$id(String id);
    void realmSet$name(String name);
    void realmSet$profileId(String profileId);
    void realmSet$reference(int reference);
    void realmSet$type(String type);
}
