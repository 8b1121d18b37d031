/*
 * Stores a menu category in Realm, also filled by Gson, and exposes it through the Menu interface.
 * Every getter and setter passes through a realmGet$ or realmSet$ accessor, which a Realm proxy
 * subclass overrides to reach the stored row, so the fields are read directly only in an unmanaged
 * object. The full constructor copies categoryId into id and categoryName into title, while the
 * Menu methods getId and getTitle read categoryId and categoryName.
 */
package com.brabetor.core.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brabetor_core_data_CategoryRealmProxyInterface;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public class Category extends RealmObject implements Menu, com_brabetor_core_data_CategoryRealmProxyInterface {

    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("category_name")
    @NotNull
    private String categoryName;
    @SerializedName("parent_id")
    private int parentId;
    /**
     * id and title carry no serialized name; they are filled from categoryId and categoryName at
     * construction only.
     */
    private int id;
    private boolean locked;
    @NotNull
    private String title;
    @SerializedName("type")
    @NotNull
    private String type;
    private int order;

    /**
     * Mask 63 sets all six default bits, giving categoryId 0, an empty name, parentId 0, unlocked,
     * an empty type and order 0.
     */
    public Category() {
        this(0, null, 0, false, null, 0, 63, null);

        // The injection runs only when the instance is a Realm proxy, letting the proxy attach its
        // object context; on a plain Category the check is false and nothing happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

    }

    public final int getCategoryId() {
        return this.realmGet$categoryId();
    }

    public final void setCategoryId(int categoryId) {
        this.realmSet$categoryId(categoryId);
    }

    @NotNull
    public final String getCategoryName() {
        return this.realmGet$categoryName();
    }

    public final void setCategoryName(@NotNull String categoryName) {
        this.realmSet$categoryName(categoryName);
    }

    public final int getParentId() {
        return this.realmGet$parentId();
    }

    public final void setParentId(int parentId) {
        this.realmSet$parentId(parentId);
    }

    /**
     * Returns categoryId, not the id field, so setId does not change what this method reports.
     */
    @Override
    public int getId() {
        return this.realmGet$categoryId();
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public final boolean getLocked() {
        return this.realmGet$locked();
    }

    public final void setLocked(boolean locked) {
        this.realmSet$locked(locked);
    }

    /**
     * Returns categoryName rather than title; setTitle changes only the title field.
     */
    @Override
    @NotNull
    public String getTitle() {
        return this.realmGet$categoryName();
    }

    public void setTitle(@NotNull String title) {
        this.realmSet$title(title);
    }

    @NotNull
    public final String getType() {
        return this.realmGet$type();
    }

    public final void setType(@NotNull String type) {
        this.realmSet$type(type);
    }

    public final int getOrder() {
        return this.realmGet$order();
    }

    public final void setOrder(int order) {
        this.realmSet$order(order);
    }


    // Each set bit in mask makes the matching argument take its default value.
    public Category(int categoryId, String categoryName, int parentId, boolean locked, String type, int order, int mask, DefaultConstructorMarker marker) {
        // Example: mask 18 (bits 2 and 16) replaces categoryName and type with empty strings and
        // keeps the other four arguments as passed.
        this((mask & 1) != 0 ? 0 : categoryId, (mask & 2) != 0 ? "" : categoryName, (mask & 4) != 0 ? 0 : parentId, (mask & 8) != 0 ? false : locked, (mask & 16) != 0 ? "" : type, (mask & 32) != 0 ? 0 : order);

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

    }

    public Category(int categoryId, @NotNull String categoryName, int parentId, boolean locked, @NotNull String type, int order) {
        super();

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.realmSet$categoryId(categoryId);
        this.realmSet$categoryName(categoryName);
        this.realmSet$parentId(parentId);
        this.realmSet$locked(locked);
        this.realmSet$type(type);
        this.realmSet$order(order);
        // These two copies read the values just stored, so they must stay after the categoryId and
        // categoryName setters.
        this.realmSet$id(this.realmGet$categoryId());
        this.realmSet$title(this.realmGet$categoryName());
    }

    /**
     * In an unmanaged object these accessors touch the fields directly; a managed proxy overrides
     * them.
     */
    @Override
    public int realmGet$categoryId() {
        return this.categoryId;
    }

    @Override
    public String realmGet$categoryName() {
        return this.categoryName;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$locked() {
        return this.locked;
    }

    @Override
    public int realmGet$order() {
        return this.order;
    }

    @Override
    public int realmGet$parentId() {
        return this.parentId;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$categoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$locked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$parentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
