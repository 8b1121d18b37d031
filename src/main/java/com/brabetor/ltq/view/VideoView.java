package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;

import player.MiniPlayer;

/**
 * The home screen's mini player: a platform VideoView.
 */
public class VideoView extends android.widget.VideoView implements MiniPlayer {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
