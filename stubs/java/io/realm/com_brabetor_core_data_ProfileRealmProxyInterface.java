// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. The accessors of Profile, under the name Realm gives this interface.
package io.realm;

public interface com_brabetor_core_data_ProfileRealmProxyInterface {
    int realmGet$id();
    String realmGet$key();
    String realmGet$name();
    String realmGet$password();
    String realmGet$portalUrl();
    String realmGet$userName();
    void realmSet$id(int id);
    void realmSet$key(String key);
    void realmSet$name(String name);
    void realmSet$password(String password);
    void realmSet$portalUrl(String portalUrl);
    void realmSet$userName(String userName);
}
