/*
 * Plays one YouTube video, given by id, inside the full-screen base dialog and tells the caller
 * when the dialog's view goes away. onViewCreated initialises the YouTubePlayerView with a
 * listener: when the player is ready it loads the video from the start, and when playback ends or
 * fails the dialog dismisses itself, with a toast on failure. onDestroyView then invokes onDismiss
 * and releases the player.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import databinding.VideoPlayerBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerDialog extends BaseDialogFragment {
    private VideoPlayerBinding binding;
    private final String videoId;
    /**
     * Required non-null; it is invoked with no arguments and its result is ignored.
     */
    private final Function0 onDismiss;

    /**
     * Both values are kept in final fields, not in the fragment's arguments.
     */
    public VideoPlayerDialog(String videoId, Function0 onDismiss) {
        super();
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        this.videoId = videoId;
        this.onDismiss = onDismiss;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        VideoPlayerBinding inflated = VideoPlayerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        FrameLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View) root;
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown, whichever path closed the dialog: end of playback, an error
        // or user dismissal. It fires before the base class tears down the view. The manually
        // initialised player is released with the view.
        this.onDismiss.invoke();
        this.binding.youtubePlayerView.release();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        VideoPlayerBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        // The listener is registered before loading starts; controls(0) in the options asks the
        // IFrame player to hide its on-screen controls.
        current.youtubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                // The second argument is the start time in seconds, so playback begins at 0.
                youTubePlayer.loadVideo(VideoPlayerDialog.getVideoId(VideoPlayerDialog.this),
                        0.0F);
            }

            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                Intrinsics.checkNotNullParameter(state, "state");
                // Only ENDED closes the dialog; playing, paused, buffering and the other states
                // are ignored.
                if (state == PlayerConstants.PlayerState.ENDED) {
                    // dismissAllowingStateLoss lets the dialog close even after the host has saved
                    // its state, where dismiss would throw.
                    VideoPlayerDialog.this.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
                Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
                Intrinsics.checkNotNullParameter(error, "error");
                // requireContext throws if the fragment is no longer attached when the error
                // arrives.
                Toast.makeText(
                        VideoPlayerDialog.this.requireContext(),
                        "There is an error playing this video",
                        Toast.LENGTH_SHORT
                ).show();
                VideoPlayerDialog.this.dismissAllowingStateLoss();
            }
        }, new IFramePlayerOptions.Builder().controls(0).build());
    }

    /**
     * Static getter used by the player listener to read videoId.
     */
    public static final String getVideoId(VideoPlayerDialog dialog) {
        return dialog.videoId;
    }
}
