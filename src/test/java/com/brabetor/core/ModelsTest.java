/*
 * Checks rules that the data models enforce themselves. These include derived keys and ids, parcel
 * round trips, category fields that override setters, and Gson parsing of loosely typed JSON. Also
 * checked are the PlayerPosition URL, which depends on the current profile in LocalDataStore, and
 * the XMLTV URL format string.
 */
package com.brabetor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.common.XmltvUrls;
import com.brabetor.core.data.AppNotification;
import com.brabetor.core.data.Category;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.Info;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.core.data.PlayerPosition;
import com.brabetor.core.data.Profile;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the data models carry (JOBS 25). */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    private final Gson gson = new Gson();

    @Test
    public void profileKeyIsDerivedAndSurvivesAParcel() {
        Profile profile = new Profile(7, "Home", "demo", "pw", "http://a/", null, 32, null);
        assertEquals("http://a/demo", profile.getKey());
        Parcel parcel = Parcel.obtain();
        profile.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Rewinding to position 0 is needed because writing leaves the position at the end, where
        // reading would find no data.
        Profile copy = Profile.CREATOR.createFromParcel(parcel);
        assertEquals(7, copy.getId());
        assertEquals("Home", copy.getName());
        assertEquals("pw", copy.getPassword());
        assertEquals("http://a/demo", copy.getKey());
        // A profile built with no arguments has an empty key instead of null.
        assertEquals("", new Profile().getKey());
    }

    @Test
    public void favoriteIdJoinsProfileReferenceAndType() {
        long before = System.currentTimeMillis();
        Favorite favorite = new Favorite("p1", 23, Favorite.TYPE_LIVE, "icon", "name", 5L, 32, null);
        // Id = profile + reference + type: "p1" + 23 + "live" gives "p123live".
        assertEquals("p123live", favorite.getId());
        // added is set from the current time when the favorite is built.
        assertTrue(favorite.getAdded() >= before);
    }

    @Test
    public void categoryIdAndTitleComeFromTheCategoryFields() {
        Category empty = new Category();
        assertEquals(0, empty.getId());
        assertEquals("", empty.getTitle());
        assertEquals("", empty.getType());
        Category news = new Category(4, "News", 0, false, "live", 1);
        news.setTitle("Other");
        news.setId(9);
        // The setters leave getId and getTitle unchanged, because both read the category's own id
        // and name fields.
        assertEquals(4, news.getId());
        assertEquals("News", news.getTitle());
        // category_id comes as the string "3" and is read as the int 3.
        Category fromJson = gson.fromJson("{\"category_id\":\"3\",\"category_name\":\"Kids\"}", Category.class);
        assertEquals(3, fromJson.getId());
        assertEquals("Kids", fromJson.getTitle());
    }

    @Test
    public void playerPositionUrlCarriesTheCurrentProfileKey() {
        // With no current profile the URL gets "null" appended: "a.ts" + null gives "a.tsnull".
        assertEquals("a.tsnull", new PlayerPosition("a.ts", 1L, 2).getUrl());
        Profile profile = new Profile(1, "n", "u", "p", "k", "key1");
        LocalDataStore.INSTANCE.saveProfile(profile);
        LocalDataStore.INSTANCE.setCurrentProfile(profile);
        // With a current profile whose key is "key1", the URL is "a.ts" + "key1".
        assertEquals("a.tskey1", new PlayerPosition("a.ts", 1L, 2).getUrl());
    }

    @Test
    public void notificationLoginAndInfoFromJson() {
        AppNotification news = gson.fromJson(
                "{\"title\":\"T\",\"description\":\"<b>D</b>\",\"ntype\":\"Announcement\",\"dateCreated\":5}",
                AppNotification.class);
        assertEquals("Announcement", news.getType());
        assertEquals("<b>D</b>", news.getDescription());
        assertEquals(5L, news.getDateCreated());
        assertFalse(news.isDismissed());

        // A null exp_date is read as 0, and a missing server_info leaves the server info null.
        LoginResponse login = gson.fromJson("{\"user_info\":{\"username\":\"u\",\"exp_date\":null}}", LoginResponse.class);
        assertEquals("u", login.getUserInfo().getUsername());
        assertEquals(0L, login.getUserInfo().getExpDate());
        assertNull(login.getServerInfo());
        // Empty JSON leaves the nested info null.
        assertNull(gson.fromJson("{}", Info.class).getInfo());
    }

    @Test
    public void xmltvUrl() {
        // The format takes base URL, username and password in that order.
        assertEquals("http://h/xmltv.php?username=u&password=p",
                String.format(XmltvUrls.INSTANCE.getXmltvUrlFormat(), "http://h/", "u", "p"));
    }
}
