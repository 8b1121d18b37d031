package utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Leaves spacing pixels between neighbouring items of a list, along orientation: between the
 * cards of a horizontal row (the default) or between the rows of a vertical list.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int orientation;

    public SpacingItemDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    public SpacingItemDecoration(int spacing) {
        this(spacing, RecyclerView.HORIZONTAL);
    }

    // Bit 2 of mask makes orientation take its default value, horizontal.
    public SpacingItemDecoration(int spacing, int orientation, int mask, DefaultConstructorMarker marker) {
        this(spacing, (mask & 2) != 0 ? RecyclerView.HORIZONTAL : orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item starts flush; every later one keeps spacing from the one before it.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.left = spacing;
            } else {
                outRect.top = spacing;
            }
        }
    }
}
