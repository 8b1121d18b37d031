/*
 * Checks LocalDataStore as the application sets it up. The preference setters and getters are
 * tested first. Next come saving, listing, choosing and deleting profiles, including what happens
 * to the current profile. Last, saved user and server info must each stay a single Realm row
 * holding the newest values.
 */
package com.brabetor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmResults;

/** LocalDataStore as the App readies it (preferences and Realm). */
@RunWith(RobolectricTestRunner.class)
public class LocalDataStoreTest {
    private final LocalDataStore store = LocalDataStore.INSTANCE;

    @Test
    public void preferences() {
        store.setEpgUpdateTime(11L);
        store.setPlaylistUpdateTime(22L);
        store.setRecordingPath("/sdcard/rec");
        store.setServerUrl("http://portal/");
        assertEquals(11L, store.getEpgUpdateTime());
        assertEquals(22L, store.getPlaylistUpdateTime());
        assertEquals("/sdcard/rec", store.getRecordingPath());
        // The server URL goes into default shared preferences under "server_url", where other code
        // can read it directly.
        assertEquals("http://portal/", PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).getString("server_url", null));
    }

    @Test
    public void profilesSavedListedMadeCurrentAndDeleted() {
        Profile home = new Profile(1, "Home", "demo", "pw", "http://a/", null, 32, null);
        Profile work = new Profile(2, "Work", "bob", "pw2", "http://b/", null, 32, null);
        store.saveProfile(home);
        store.saveProfile(work);
        // The results are live, so their size drops after the delete without a new query.
        RealmResults profiles = store.getProfiles();
        assertEquals(2, profiles.size());
        // No profile is current until setCurrentProfile is called, even when profiles are stored.
        assertNull(store.getCurrentProfile());

        store.setCurrentProfile(work);
        assertEquals("Work", store.getCurrentProfile().getName());
        assertEquals("http://b/bob", store.getCurrentProfile().getKey());

        store.deleteProfile(work);
        assertEquals(1, profiles.size());
        assertEquals("Home", ((Profile) profiles.get(0)).getName());
        // Deleting the current profile also clears the current selection.
        assertNull(store.getCurrentProfile());
    }

    @Test
    public void serverAndUserInfoKeepOneRow() {
        // Before any save, both getters return objects, and the server info has a null URL.
        assertNotNull(store.getUserInfo());
        assertNull(store.getServerInfo().getUrl());
        Gson gson = new Gson();
        store.saveUserInfo(gson.fromJson("{\"username\":\"old\"}", UserInfo.class));
        // exp_date arrives as the string "99" and is read as the long 99.
        store.saveUserInfo(gson.fromJson("{\"username\":\"new\",\"exp_date\":\"99\"}", UserInfo.class));
        store.saveServerInfo(gson.fromJson("{\"url\":\"a\"}", ServerInfo.class));
        store.saveServerInfo(gson.fromJson("{\"url\":\"b\",\"port\":\"80\"}", ServerInfo.class));
        try (Realm realm = Realm.getDefaultInstance()) {
            // Two saves of each kind still leave one row, so a save replaces the earlier row.
            assertEquals(1, realm.where(UserInfo.class).findAll().size());
            assertEquals(1, realm.where(ServerInfo.class).findAll().size());
        }
        assertEquals("new", store.getUserInfo().getUsername());
        assertEquals(99L, store.getUserInfo().getExpDate());
        assertEquals("b", store.getServerInfo().getUrl());
        assertEquals("80", store.getServerInfo().getPort());
    }
}
