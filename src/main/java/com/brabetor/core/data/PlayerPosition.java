/*
 * Stores a playback position in Realm, keyed by a URL string. The full constructor stores position
 * and percent as given but appends the current profile's key, taken from LocalDataStore, to the
 * URL. The same media therefore gets a separate record per profile, and matching a stored record
 * needs that same suffix.
 */
package com.brabetor.core.data;

import com.brabetor.core.common.LocalDataStore;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brabetor_core_data_PlayerPositionRealmProxyInterface;

import org.jetbrains.annotations.NotNull;

public class PlayerPosition extends RealmObject implements com_brabetor_core_data_PlayerPositionRealmProxyInterface {

    /**
     * Stored as given; nothing here limits it to 0..100.
     */
    private int percent;

    private long position;

    @NotNull
    private String url;

    /**
     * Sets url to empty so an unmanaged instance does not start with a null url.
     */
    public PlayerPosition() {

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.realmSet$url("");
    }

    public final int getPercent() {
        return this.realmGet$percent();
    }

    public final void setPercent(int percent) {
        this.realmSet$percent(percent);
    }

    public final long getPosition() {
        return this.realmGet$position();
    }

    public final void setPosition(long position) {
        this.realmSet$position(position);
    }

    @NotNull
    public final String getUrl() {
        return this.realmGet$url();
    }

    public final void setUrl(@NotNull String url) {
        this.realmSet$url(url);
    }


    public PlayerPosition(@NotNull String url, long position, int percent) {
        this();

        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        this.realmSet$position(position);
        // The stored url is suffixed with the current profile's key.
        Profile profile = LocalDataStore.INSTANCE.getCurrentProfile();
        // With url "abc" and a profile key "k1" the stored url is "abck1"; with no current profile
        // the concatenation appends the text null, giving "abcnull".
        this.realmSet$url(url + (profile != null ? profile.getKey() : null));
        this.realmSet$percent(percent);
    }

    @Override
    public int realmGet$percent() {
        return this.percent;
    }

    @Override
    public long realmGet$position() {
        return this.position;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$percent(int percent) {
        this.percent = percent;
    }

    @Override
    public void realmSet$position(long position) {
        this.position = position;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
