/*
 * Checks that WatchProgress.percentOf reads a stored PlayerPosition's percentage only for the
 * current profile. Under "home" the stored URL gives 42 and an unknown URL gives 0. Once "work" is
 * current, the same URL gives 0 again.
 */
package app.playback;

import static org.junit.Assert.assertEquals;

import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.PlayerPosition;
import com.brabetor.core.data.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class WatchProgressTest {
    @Test
    public void percentOfTheCurrentProfilesPosition() {
        Profile home = new Profile(1, "Home", "u", "p", "http://a/", "home");
        Profile work = new Profile(2, "Work", "u", "p", "http://b/", "work");
        LocalDataStore.INSTANCE.saveProfile(home);
        LocalDataStore.INSTANCE.saveProfile(work);
        LocalDataStore.INSTANCE.setCurrentProfile(home);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(it -> it.insert(new PlayerPosition("http://s/1.mkv", 60000L, 42)));
        }
        assertEquals(42, WatchProgress.INSTANCE.percentOf("http://s/1.mkv"));
        assertEquals(0, WatchProgress.INSTANCE.percentOf("http://s/2.mkv"));
        LocalDataStore.INSTANCE.setCurrentProfile(work);
        assertEquals(0, WatchProgress.INSTANCE.percentOf("http://s/1.mkv"));
    }
}
