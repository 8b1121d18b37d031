package player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The app's player around android.media.MediaPlayer: plays one stream URL at a time into the
 * display it is given and reports the selected subtitle track.
 */
public class PlayerController {
    public static final Companion Companion = new Companion();
    /** The id SubtitleDialog lists for "no subtitles". */
    public static final String SUBTITLE_DISABLED = "disable";

    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    private boolean displayCreated;

    /** Renders into holder from now on: at once if its surface exists, else once it is created. */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        displayCreated = holder.getSurface() != null && holder.getSurface().isValid();
        holder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder created) {
                if (created != display) return;
                displayCreated = true;
                attachDisplay();
            }

            public void surfaceChanged(SurfaceHolder changed, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder destroyed) {
                if (destroyed != display) return;
                displayCreated = false;
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
        attachDisplay();
    }

    private void attachDisplay() {
        if (mediaPlayer != null && displayCreated) mediaPlayer.setDisplay(display);
    }

    /** Stops what plays and starts url once it is prepared. */
    public void play(String url) {
        stop();
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            player.release();
            return;
        }
        this.mediaPlayer = player;
        attachDisplay();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Index of the selected subtitle track, -1 for none or while nothing plays. */
    int selectedSubtitleTrack() {
        if (mediaPlayer == null) {
            return -1;
        }
        try {
            return mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The selected subtitle track's index as an id; with none selected "disable", or null when
         * disabledAsNull.
         */
        public final String getSubtitleId(PlayerController controller, boolean disabledAsNull) {
            int track = controller.selectedSubtitleTrack();
            if (track >= 0) {
                return String.valueOf(track);
            }
            return disabledAsNull ? null : SUBTITLE_DISABLED;
        }

        /** Default-argument bridge: bit 0 of mask set means disabledAsNull takes its default, false. */
        public static String getSubtitleId$default(PlayerController controller, boolean disabledAsNull, int mask, Object marker) {
            if ((mask & 1) != 0) {
                disabledAsNull = false;
            }
            return Companion.getSubtitleId(controller, disabledAsNull);
        }
    }
}
