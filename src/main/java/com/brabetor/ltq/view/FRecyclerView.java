package com.brabetor.ltq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for D-pad use. When wrappable, moving focus on past the last item lands on the
 * first, and moving back from the first lands on the last.
 */
public class FRecyclerView extends RecyclerView {
    private boolean wrappable;

    public FRecyclerView(Context context) {
        super(context);
    }

    public FRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWrappable(boolean wrappable) {
        this.wrappable = wrappable;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        Adapter<?> adapter = getAdapter();
        View item = findContainingItemView(focused);
        if (!wrappable || adapter == null || item == null || (next != null && findContainingItemView(next) != null)) {
            return next;
        }
        boolean horizontal = getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
        int position = getChildAdapterPosition(item);
        int last = adapter.getItemCount() - 1;
        int target;
        if (position == last && direction == (horizontal ? FOCUS_RIGHT : FOCUS_DOWN)) {
            target = 0;
        } else if (position == 0 && direction == (horizontal ? FOCUS_LEFT : FOCUS_UP)) {
            target = last;
        } else {
            return next;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(target);
        if (holder != null) {
            return holder.itemView;
        }
        // The other end is not laid out yet: bring it in and focus it once it is.
        scrollToPosition(target);
        post(() -> {
            ViewHolder laidOut = findViewHolderForAdapterPosition(target);
            if (laidOut != null) {
                laidOut.itemView.requestFocus();
            }
        });
        return focused;
    }
}
