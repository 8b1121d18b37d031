/*
 * Stores an account profile in Realm and lets it travel between Android components as a
 * Parcelable. The six-argument constructor is the one that assigns fields; the no-argument and
 * mask constructors pick defaults and forward to it. The Parcel creator rebuilds an instance
 * through it from the same six values writeToParcel emits. Accessors pass through
 * realmGet$/realmSet$ so a Realm proxy can route them to the stored object.
 */
package com.brabetor.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brabetor_core_data_ProfileRealmProxyInterface;

import org.jetbrains.annotations.NotNull;

public class Profile extends RealmObject implements Parcelable, com_brabetor_core_data_ProfileRealmProxyInterface {

    /**
     * Android finds this CREATOR field by name to rebuild Profile objects from a Parcel.
     */
    @NotNull
    public static final android.os.Parcelable.Creator<Profile> CREATOR = new Profile.Creator();
    private int id;
    @NotNull
    private String name;
    @NotNull
    private String userName;
    @NotNull
    private String password;
    @NotNull
    private String portalUrl;
    /**
     * key is not recomputed when portalUrl or userName change later; only the mask constructor
     * derives it.
     */
    @NotNull
    private String key;

    public Profile() {
        // Mask 63 sets all six bits: id 0, every string empty, and key built from the two
        // defaulted empty strings, so also empty.
        this(0, null, null, null, null, null, 63, null);

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

    }

    // Each set bit in mask makes the matching argument take its default value; the default key is portalUrl + userName.
    public Profile(int id, String name, String userName, String password, String portalUrl, String key, int mask, DefaultConstructorMarker marker) {
        // Example: mask 32 with portalUrl "P" and userName "u" gives key "Pu"; if bit 16 or 4 is
        // also set, that part of the key uses the defaulted empty string instead of the passed
        // value.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : userName, (mask & 8) != 0 ? "" : password, (mask & 16) != 0 ? "" : portalUrl, (mask & 32) != 0 ? ((mask & 16) != 0 ? "" : portalUrl) + ((mask & 4) != 0 ? "" : userName) : key);

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

    }

    public Profile(int id, @NotNull String name, @NotNull String userName, @NotNull String password, @NotNull String portalUrl, @NotNull String key) {
        super();

        // As in the other constructors, the context injection applies only when this is a Realm
        // proxy and runs before any field is set.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.realmSet$id(id);
        this.realmSet$name(name);
        this.realmSet$userName(userName);
        this.realmSet$password(password);
        this.realmSet$portalUrl(portalUrl);
        this.realmSet$key(key);
    }

    public final int getId() {
        return this.realmGet$id();
    }

    public final void setId(int id) {
        this.realmSet$id(id);
    }

    @NotNull
    public final String getName() {
        return this.realmGet$name();
    }

    public final void setName(@NotNull String name) {
        this.realmSet$name(name);
    }

    @NotNull
    public final String getUserName() {
        return this.realmGet$userName();
    }

    public final void setUserName(@NotNull String userName) {
        this.realmSet$userName(userName);
    }

    @NotNull
    public final String getPassword() {
        return this.realmGet$password();
    }

    public final void setPassword(@NotNull String password) {
        this.realmSet$password(password);
    }

    @NotNull
    public final String getPortalUrl() {
        return this.realmGet$portalUrl();
    }

    public final void setPortalUrl(@NotNull String portalUrl) {
        this.realmSet$portalUrl(portalUrl);
    }

    @NotNull
    public final String getKey() {
        return this.realmGet$key();
    }

    public final void setKey(@NotNull String key) {
        this.realmSet$key(key);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints name, userName and portalUrl only, leaving out id, password and key.
        return "name " + this.realmGet$name() + "  userName " + this.realmGet$userName() + " Url " + this.realmGet$portalUrl();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Writes id then the five strings in a fixed order; createFromParcel reads them back in that
     * same order, so the two must change together.
     */
    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        out.writeInt(this.realmGet$id());
        out.writeString(this.realmGet$name());
        out.writeString(this.realmGet$userName());
        out.writeString(this.realmGet$password());
        out.writeString(this.realmGet$portalUrl());
        out.writeString(this.realmGet$key());
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$password() {
        return this.password;
    }

    @Override
    public String realmGet$portalUrl() {
        return this.portalUrl;
    }

    @Override
    public String realmGet$userName() {
        return this.userName;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$portalUrl(String portalUrl) {
        this.portalUrl = portalUrl;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    public static final class Creator implements android.os.Parcelable.Creator<Profile> {
        @Override
        @NotNull
        public Profile createFromParcel(@NotNull Parcel in) {
            // Java evaluates arguments left to right, so the reads map back to id, name, userName,
            // password, portalUrl and key exactly as written.
            return new Profile(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        @NotNull
        public Profile[] newArray(int size) {
            // Allocates an array of size slots, each null.
            return new Profile[size];
        }
    }
}
