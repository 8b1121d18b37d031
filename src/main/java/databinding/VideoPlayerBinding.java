/*
 * Binds the video_player layout and exposes the YouTubePlayerView found by id inside its
 * FrameLayout root. inflate builds the tree through Inflation.inflate and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.video_player, as the view-binding generator would write it. */
public final class VideoPlayerBinding implements ViewBinding {
    private final FrameLayout root;
    public final YouTubePlayerView youtubePlayerView;

    /**
     * The player view is looked up once here. The binding does no player setup itself, so that
     * work stays with whoever uses it.
     */
    private VideoPlayerBinding(FrameLayout root) {
        this.root = root;
        this.youtubePlayerView = root.findViewById(R.id.youtubePlayerView);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.video_player, parent, attachToParent));
    }

    public static VideoPlayerBinding bind(View view) {
        return new VideoPlayerBinding((FrameLayout) view);
    }
}
