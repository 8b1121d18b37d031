/*
 * Robolectric test of FRecyclerView's D-pad focus wrapping. It fills the list with three focusable
 * rows from a fixed adapter and lays it out in an activity. It then asks focusSearch for the next
 * view down from the last row and up from the first. Before setWrappable(true), moving down from
 * the last row must not land on the first row. After it, down from the last row gives the first
 * and up from the first gives the last.
 */
package com.brabetor.ltq.view;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FRecyclerViewTest {

    @Test
    public void dpadFocusWrapsBetweenLastAndFirstRowOnlyWhenWrappable() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FRecyclerView list = new FRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setFocusable(true);
                // -1 is MATCH_PARENT for the width. Each row gets a fixed 60-px height, so layout
                // doesn't depend on the text.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 60));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("Row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Running the main looper's pending work lets the layout pass happen. Without it,
        // findViewHolderForAdapterPosition would find no holder for positions 0 and 2.
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View last = list.findViewHolderForAdapterPosition(2).itemView;

        // This only checks that the result is not the first row, so it passes whether the
        // unwrapped search returns null or some other view.
        assertNotSame(first, list.focusSearch(last, View.FOCUS_DOWN));
        list.setWrappable(true);
        assertSame(first, list.focusSearch(last, View.FOCUS_DOWN));
        assertSame(last, list.focusSearch(first, View.FOCUS_UP));
    }
}
