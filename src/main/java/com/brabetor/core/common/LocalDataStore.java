/*
 * Keeps app settings in SharedPreferences and records (profiles, server info, user info) in
 * Realm's default instance, behind one shared INSTANCE. initPreferences must run before the
 * preference methods: until then reads return their defaults (0 or null) and writes are silently
 * skipped. Except getProfiles, each Realm method opens the default instance and closes it within
 * the call, and reads return detached copies. Server and user info are kept to at most one row
 * each, by deleting and then inserting inside one transaction.
 */
package com.brabetor.core.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brabetor.core.data.Profile;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public final class LocalDataStore {

    public static final LocalDataStore INSTANCE = new LocalDataStore();
    /**
     * Static, so the value set by initPreferences is shared by every caller of INSTANCE.
     */
    private static SharedPreferences preferences;

    private LocalDataStore() {
    }

    /**
     * The Realm is left open because the returned results stay bound to it. findAllAsync returns
     * at once and fills in later, so the results may be empty when first read. Realm only allows
     * async queries on a thread with a Looper.
     */
    public final RealmResults getProfiles() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Profile.class);
        RealmResults profiles = query.findAllAsync();
        return profiles;
    }

    /**
     * 0 both when the key was never written and before initPreferences.
     */
    public final long getEpgUpdateTime() {
        SharedPreferences sharedPreferences = preferences;
        return sharedPreferences != null ? sharedPreferences.getLong("epg_update_time", 0) : 0;
    }

    public final long getPlaylistUpdateTime() {
        SharedPreferences sharedPreferences = preferences;
        return sharedPreferences != null ? sharedPreferences.getLong("playlist_update_time", 0) : 0;
    }

    public final Profile getCurrentProfile() {
        SharedPreferences sharedPreferences = preferences;
        String name;
        // Falls back to the empty default when preferences are missing or hold no current profile.
        if (sharedPreferences == null || (name = sharedPreferences.getString("current_profile", "")) == null) {
            name = "";
        }
        Profile profile;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery query = realm.where(Profile.class);
            RealmObject first = (Profile) query.equalTo("key", name).findFirst();
            // Detached copy, so it stays usable after the realm is closed.
            profile = first != null ? (Profile) first.getRealm().copyFromRealm(first) : null;
        }
        return profile;
    }

    public final String getRecordingPath() {
        SharedPreferences sharedPreferences = preferences;
        return sharedPreferences != null ? sharedPreferences.getString("recordingPath", null) : null;
    }

    public final void setCurrentProfile(Profile profile) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                // A null profile stores null, which SharedPreferences treats as removing the key,
                // so getCurrentProfile then uses its fallback.
                SharedPreferences.Editor putString = edit.putString("current_profile", profile != null ? profile.getKey() : null);
                if (putString != null) {
                    // apply writes to disk in the background; the setters below that use commit
                    // block until the write finishes.
                    putString.apply();
                }
            }
        }
    }

    public final void setEpgUpdateTime(long time) {
        SharedPreferences sharedPreferences = preferences;
        SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (edit != null) {
            edit.putLong("epg_update_time", time);
        }
        if (edit != null) {
            edit.apply();
        }
    }

    public final void setPlaylistUpdateTime(long time) {
        SharedPreferences sharedPreferences = preferences;
        SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (edit != null) {
            edit.putLong("playlist_update_time", time);
        }
        if (edit != null) {
            // commit is synchronous, so the new time is on disk when this returns.
            edit.commit();
        }
    }

    public final void setRecordingPath(String path) {
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString("recordingPath", path);
                if (putString != null) {
                    // Synchronous write, like setPlaylistUpdateTime.
                    putString.commit();
                }
            }
        }
    }

    public final void setServerUrl(String url) {
        SharedPreferences sharedPreferences = preferences;
        SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (edit != null) {
            edit.putString("server_url", url);
        }
        if (edit != null) {
            // Written synchronously under "server_url".
            edit.commit();
        }
    }

    public final ServerInfo getServerInfo() {
        ServerInfo serverInfo;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery query = realm.where(ServerInfo.class);
            RealmObject first = (ServerInfo) query.findFirst();
            if (first != null) {
                serverInfo = (ServerInfo) first.getRealm().copyFromRealm(first);
            } else {
                serverInfo = null;
            }
        }
        // Never returns null; with no stored row, callers get a new default ServerInfo.
        return serverInfo == null ? new ServerInfo() : serverInfo;
    }

    public final void saveServerInfo(ServerInfo serverInfo) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(it -> {
                // Clearing first, in the same transaction, keeps at most one ServerInfo row after
                // the insert.
                it.delete(ServerInfo.class);
                it.insert(serverInfo);
            });
        }
    }

    public final UserInfo getUserInfo() {
        UserInfo userInfo;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery query = realm.where(UserInfo.class);
            RealmObject first = (UserInfo) query.findFirst();
            if (first != null) {
                userInfo = (UserInfo) first.getRealm().copyFromRealm(first);
            } else {
                userInfo = null;
            }
        }
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public final void saveProfile(Profile profile) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Each call copies the object in as a new managed row. deleteProfile removes every row
            // with the same key, so repeated saves are removed together.
            realm.executeTransaction(it -> it.copyToRealm(profile));
        }
    }

    public final void saveUserInfo(UserInfo userInfo) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(it -> {
                // Same delete-then-insert pattern as saveServerInfo, keeping at most one UserInfo
                // row.
                it.delete(UserInfo.class);
                it.insert(userInfo);
            });
        }
    }

    public final void deleteProfile(Profile profile) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(it -> {
                // Reads profile.getKey(), so a null profile throws inside the transaction.
                Iterable profiles = it.where(Profile.class).equalTo("key", profile.getKey()).findAll();
                for (Object obj : profiles) {
                    RealmObject realmObject = (Profile) obj;
                    if (realmObject != null) {
                        realmObject.deleteFromRealm();
                    }
                }
            });
        }
    }

    public final void initPreferences(Context context) {
        // Call once, for example at app start, before any preference getter or setter; a later
        // call replaces the shared instance.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

}
