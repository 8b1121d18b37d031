package utils;

import android.os.Environment;

/** Where folder choosing starts when no recording path is stored. */
public final class DefaultPathProvider {
    public static final DefaultPathProvider INSTANCE = new DefaultPathProvider();

    private DefaultPathProvider() {
    }

    /** The external storage root. */
    public final String getDefaultPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
