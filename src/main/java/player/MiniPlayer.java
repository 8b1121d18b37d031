package player;

/**
 * The small video of the home screen, started and stopped as the home screen's player becomes
 * active or inactive.
 */
public interface MiniPlayer {

    void start();

    void stopPlayback();
}
