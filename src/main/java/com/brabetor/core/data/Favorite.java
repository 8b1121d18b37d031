/*
 * Stores a favourite entry in Realm, tied to a profile, with a composite string id built from
 * profile, reference and type. The no-argument constructor sets every string to empty and stamps
 * added with the current time. The full constructor runs it first and then overwrites each field,
 * and the mask constructor forwards to the full one. Accessors go through the realmGet$/realmSet$
 * methods so a Realm proxy can redirect them to the stored object.
 */
package com.brabetor.core.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brabetor_core_data_FavoriteRealmProxyInterface;

import org.jetbrains.annotations.NotNull;

public class Favorite extends RealmObject implements com_brabetor_core_data_FavoriteRealmProxyInterface {

    /**
     * These are values for the type field; the class itself never checks that type is one of them.
     */
    @NotNull
    public static final String TYPE_ALL = "all";
    @NotNull
    public static final String TYPE_LIVE = "live";
    @NotNull
    public static final String TYPE_MOVIE = "movie";
    @NotNull
    public static final String TYPE_SERIES = "series";
    /**
     * The Companion instance has no fields or methods of its own.
     */
    @NotNull
    public static final Favorite.Companion Companion = new Favorite.Companion((DefaultConstructorMarker)null);
    @NotNull
    private String id;
    @NotNull
    private String profileId;
    private int reference;
    @NotNull
    private String type;
    @NotNull
    private String icon;
    @NotNull
    private String name;
    /**
     * Milliseconds since the epoch, as returned by System.currentTimeMillis when defaulted.
     */
    private long added;

    /**
     * The injection happens before the setters so a proxy's context is in place when they run; on
     * a plain Favorite the instanceof check is false.
     */
    public Favorite() {

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.realmSet$id("");
        this.realmSet$profileId("");
        this.realmSet$type("");
        this.realmSet$icon("");
        this.realmSet$name("");
        this.realmSet$added(System.currentTimeMillis());
    }

    @NotNull
    public final String getId() {
        return this.realmGet$id();
    }

    public final void setId(@NotNull String id) {
        this.realmSet$id(id);
    }

    @NotNull
    public final String getProfileId() {
        return this.realmGet$profileId();
    }

    public final void setProfileId(@NotNull String profileId) {
        this.realmSet$profileId(profileId);
    }

    public final int getReference() {
        return this.realmGet$reference();
    }

    public final void setReference(int reference) {
        this.realmSet$reference(reference);
    }

    @NotNull
    public final String getType() {
        return this.realmGet$type();
    }

    public final void setType(@NotNull String type) {
        this.realmSet$type(type);
    }

    @NotNull
    public final String getIcon() {
        return this.realmGet$icon();
    }

    public final void setIcon(@NotNull String icon) {
        this.realmSet$icon(icon);
    }

    @NotNull
    public final String getName() {
        return this.realmGet$name();
    }

    public final void setName(@NotNull String name) {
        this.realmSet$name(name);
    }

    public final long getAdded() {
        return this.realmGet$added();
    }

    public final void setAdded(long added) {
        this.realmSet$added(added);
    }


    // Bit 0x20 of mask makes "added" default to the current time.
    public Favorite(String profileId, int reference, String type, String icon, String name, long added, int mask, DefaultConstructorMarker marker) {
        // Only bit 32 is tested; every other argument is passed through unchanged, whatever the
        // rest of the mask holds.
        this(profileId, reference, type, icon, name, (mask & 32) != 0 ? System.currentTimeMillis() : added);

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

    }

    public Favorite(@NotNull String profileId, int reference, @NotNull String type, @NotNull String icon, @NotNull String name, long added) {
        // this() already set added to the current time; the last setter below replaces it with the
        // argument.
        this();

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // String concatenation joins the three parts with no separator: profileId "p1", reference
        // 42 and type "movie" give id "p142movie".
        this.realmSet$id(profileId + reference + type);
        this.realmSet$profileId(profileId);
        this.realmSet$reference(reference);
        this.realmSet$type(type);
        this.realmSet$icon(icon);
        this.realmSet$name(name);
        this.realmSet$added(added);
    }

    @Override
    public long realmGet$added() {
        return this.added;
    }

    @Override
    public String realmGet$icon() {
        return this.icon;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$profileId() {
        return this.profileId;
    }

    @Override
    public int realmGet$reference() {
        return this.reference;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$added(long added) {
        this.added = added;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$profileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public void realmSet$reference(int reference) {
        this.reference = reference;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    /**
     * The private constructor plus a marker-taking one leave only the marker form callable from
     * outside, and the static field above calls it with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
