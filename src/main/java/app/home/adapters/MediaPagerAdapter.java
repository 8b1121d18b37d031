/*
 * Supplies a two-page ViewPager2 with LiveChannelFragment pages that share one PlayerController
 * and one track-selected callback. Page 0 is built with true as its first argument and page 1 with
 * false. Any other position falls back to true. getItemCount is fixed at 2, so the pager never
 * asks for positions above 1.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.menu.LiveChannelFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import player.PlayerController;

public final class MediaPagerAdapter extends FragmentStateAdapter {

    private final PlayerController mediaPlayer;
    private final Function1<? super String, Unit> trackSelected;

    /**
     * The fragment manager and lifecycle go to FragmentStateAdapter, which owns the created
     * fragments and their saved state.
     */
    public MediaPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull PlayerController mediaPlayer, @NonNull Lifecycle lifecycle, @NonNull Function1<? super String, Unit> trackSelected) {
        super(fragmentManager, lifecycle);
        this.mediaPlayer = mediaPlayer;
        this.trackSelected = trackSelected;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new LiveChannelFragment(true, mediaPlayer, trackSelected);
            case 1:
                return new LiveChannelFragment(false, mediaPlayer, trackSelected);
            // Same arguments as position 0.
            default:
                return new LiveChannelFragment(true, mediaPlayer, trackSelected);
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
