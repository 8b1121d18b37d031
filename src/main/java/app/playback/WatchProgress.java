package app.playback;

import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.PlayerPosition;
import com.brabetor.core.data.Profile;

import io.realm.Realm;

/**
 * How far a stream has been watched, from the PlayerPosition the player stored for it.
 */
public final class WatchProgress {
    public static final WatchProgress INSTANCE = new WatchProgress();

    private WatchProgress() {
    }

    /**
     * The stored percent of url for the current profile, 0 when nothing is stored. PlayerPosition
     * stores url with the current profile's key appended, so the lookup appends it the same way.
     */
    public final int percentOf(String url) {
        Profile profile = LocalDataStore.INSTANCE.getCurrentProfile();
        try (Realm realm = Realm.getDefaultInstance()) {
            PlayerPosition position = realm.where(PlayerPosition.class)
                    .equalTo("url", url + (profile != null ? profile.getKey() : null)).findFirst();
            return position != null ? position.getPercent() : 0;
        }
    }
}
