/*
 * Opens the subtitle dialog with two tracks and a PlayerController that is playing nothing. It
 * checks which row is highlighted and focused, that a tap reports the tapped track through the
 * callback and that the dialog then closes.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.q4uthreeltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import model.SubtitleItem;
import player.PlayerController;

@RunWith(RobolectricTestRunner.class)
public class SubtitleDialogTest {
    @Test
    public void listsTracksHighlightsThePlayersOneAndReportsTheTap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<SubtitleItem> picked = new ArrayList<>();
        // The first track has id "disable" and label Off. The second has id "2" and label English.
        List<SubtitleItem> tracks = List.of(new SubtitleItem("disable", "Off"), new SubtitleItem("2", "English"));
        // nothing plays, so the player has no subtitle selected
        SubtitleDialog dialog = SubtitleDialog.FACTORY.create(tracks, new PlayerController(), item -> { picked.add((SubtitleItem) item); return Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "subtitles");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        // View holders are found by adapter position, so each track's row is reached regardless of
        // its place among the children.
        View off = list.findViewHolderForAdapterPosition(0).itemView;
        View english = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("English", ((TextView) english.findViewById(R.id.tvTitle)).getText().toString());
        // With no subtitle selected in the player, the Off row is the one highlighted with a
        // non-zero colour and given focus, and English is not.
        assertTrue(off.getBackground() instanceof ColorDrawable);
        assertNotEquals(0, ((ColorDrawable) off.getBackground()).getColor());
        assertFalse(english.getBackground() instanceof ColorDrawable);
        assertTrue(off.hasFocus());

        english.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback receives the tapped track, identified by its id "2", and the dialog then
        // dismisses.
        assertEquals("2", picked.get(0).getId());
        assertFalse(dialog.isAdded());
    }
}
