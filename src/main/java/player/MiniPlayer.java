package player;

import android.view.SurfaceHolder;

/**
 * The small video of the home screen, started and stopped as the home screen's player becomes
 * active or inactive.
 */
public interface MiniPlayer {

    void start();

    void stopPlayback();

    /** The surface the home screen's player renders into. */
    SurfaceHolder getHolder();
}
