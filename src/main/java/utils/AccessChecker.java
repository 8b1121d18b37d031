package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.UserInfo;

/**
 * The app's lock and account checks: the parental password, the chosen stream format and whether
 * the stored account may be used.
 */
public final class AccessChecker {
    private static final String PASSWORD = "access_password";
    private static final String FORMAT = "stream_format";

    private final SharedPreferences preferences;

    public AccessChecker(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Until a password is stored, the current profile's password is the one. */
    private String getPassword() {
        String stored = preferences.getString(PASSWORD, null);
        if (stored != null) {
            return stored;
        }
        Profile profile = LocalDataStore.INSTANCE.getCurrentProfile();
        return profile != null ? profile.getPassword() : null;
    }

    public boolean verifyPassword(String password) {
        return password != null && password.equals(getPassword());
    }

    public void updatePassword(String password) {
        preferences.edit().putString(PASSWORD, password).apply();
    }

    /** "ts" or "m3u8"; "ts" until one is set. */
    public String getFormat() {
        return preferences.getString(FORMAT, "ts");
    }

    public void setFormat(String format) {
        preferences.edit().putString(FORMAT, format).apply();
    }

    /**
     * The stored account is authenticated, "Active" and not expired; an expiry date of 0 or less
     * (seconds since the epoch) never ends.
     */
    public boolean hasAccess() {
        UserInfo user = LocalDataStore.INSTANCE.getUserInfo();
        long expDate = user.getExpDate();
        return user.getAuth() == 1
                && "Active".equals(user.getStatus())
                && (expDate <= 0L || expDate * 1000L > System.currentTimeMillis());
    }
}
