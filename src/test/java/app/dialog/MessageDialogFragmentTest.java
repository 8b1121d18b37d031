/*
 * Builds message dialogs through the Builder and checks the title and message text, the index each
 * button reports and when buttons are hidden or removed. show() builds a fresh activity on every
 * call, so a single test can open several dialogs. Both button handlers append the index they
 * receive to clicked.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.q4uthreeltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogFragmentTest {
    private final List<Integer> clicked = new ArrayList<>();

    /**
     * Only the title and button2's text vary. button1 is always "Yes" and the message is always
     * "Playback paused".
     */
    private View show(String title, String button2) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageDialogFragment dialog = new MessageDialogFragment.Builder(activity.getSupportFragmentManager())
                .title(title).message("Playback paused")
                .button1("Yes", (d, which) -> { clicked.add(which); return Unit.INSTANCE; })
                .button2(button2, (d, which) -> { clicked.add(which); return Unit.INSTANCE; })
                .build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView();
    }

    @Test
    public void showsTextAndButtonsReportTheirIndex() {
        View view = show("Exit", "No");
        assertEquals("Exit", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals("Playback paused", ((TextView) view.findViewById(R.id.message)).getText().toString());
        view.findViewById(R.id.button1).performClick();
        view.findViewById(R.id.button2).performClick();
        // Indices are zero-based: button1 reports 0 and button2 reports 1.
        assertEquals(List.of(0, 1), clicked);
        // no text for button 3: hidden, keeping its place
        assertEquals(View.INVISIBLE, view.findViewById(R.id.button3).getVisibility());
    }

    @Test
    public void emptyTextHidesAButtonAndStillWatchingRemovesButton2() {
        // Empty text makes the button INVISIBLE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, show("Exit", "").findViewById(R.id.button2).getVisibility());
        // The button texts match the Exit dialog of the first test, yet with this title button2
        // becomes GONE and button1 stays visible.
        View view = show("Are you still watching?", "No");
        assertEquals(View.GONE, view.findViewById(R.id.button2).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.button1).getVisibility());
    }
}
