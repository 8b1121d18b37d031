// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. The accessors of Category, under the name Realm gives this interface.
package io.realm;

public interface com_brabetor_core_data_CategoryRealmProxyInterface {
    int realmGet$categoryId();
    String realmGet$categoryName();
    int realmGet$id();
    boolean realmGet$locked();
    int realmGet$order();
    int realmGet$parentId();
    String realmGet$title();
    String realmGet$type();
    void realmSet$categoryId(int categoryId);
    void realmSet$categoryName(String categoryName);
    void realmSet$id(int id);
    void realmSet$locked(boolean locked);
    void realmSet$order(int order);
    void realmSet$parentId(int parentId);
    void realmSet$title(String title);
    void realmSet$type(String type);
}
