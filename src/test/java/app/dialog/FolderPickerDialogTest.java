/*
 * Drives the folder picker dialog in Robolectric against a temporary directory tree. It checks
 * which subfolders are listed, that a tap highlights one row, that Select stores the chosen folder
 * and calls back once, and that Up, Cancel and Close behave as expected. Every open goes through
 * show(), which attaches a fresh dialog whose callback increments notified. The recording path in
 * LocalDataStore carries over between the three opens, so the second open relies on what the first
 * open's Select stored.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brabetor.core.common.LocalDataStore;
import com.q4uthreeltq2.ltq.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class FolderPickerDialogTest {
    /**
     * JUnit gives each test its own empty directory and deletes it afterwards, so the listed
     * folders are exactly those the test creates.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Counts callback invocations across every dialog this test opens, so the second Select-free
     * open must leave it at 1.
     */
    private int notified;

    private FolderPickerDialog show() {
        FolderPickerDialog dialog = FolderPickerDialog.Companion.create(u -> { notified++; return Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "folders");
        // Idling runs the pending fragment transaction, so the view exists before the caller's
        // requireView, which would otherwise throw.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * A sorted set makes the comparison independent of row order. Only attached children are read,
     * so only rows that have been laid out count.
     */
    private Set<String> rows(RecyclerView list) {
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameText)).getText().toString());
        }
        return names;
    }

    /**
     * The loop has no bound, so the name must be among the attached rows.
     */
    private View row(RecyclerView list, String name) {
        for (int i = 0; ; i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.nameText)).getText().toString().equals(name)) {
                return row;
            }
        }
    }

    @Test
    public void listsSubFoldersTapHighlightsSelectStoresUpAndCancel() throws Exception {
        File root = temp.getRoot();
        // mkdirs also creates movies, so root holds movies, shows and the plain file notes.txt.
        new File(root, "movies/old").mkdirs();
        new File(root, "shows").mkdirs();
        new File(root, "notes.txt").createNewFile();
        LocalDataStore.INSTANCE.setRecordingPath(root.getPath());

        FolderPickerDialog dialog = show();
        View view = dialog.requireView();
        RecyclerView list = view.findViewById(R.id.folderList);
        // Only direct subfolders appear: the file notes.txt and the nested old are both absent.
        assertEquals(Set.of("movies", "shows"), rows(list));
        assertEquals(root.getPath(), ((TextView) view.findViewById(R.id.pathText)).getText().toString());

        row(list, "movies").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A highlighted row carries a non-zero ColorDrawable background, while an unselected row
        // has some other background.
        assertNotEquals(0, ((ColorDrawable) row(list, "movies").getBackground()).getColor());
        assertFalse(row(list, "shows").getBackground() instanceof ColorDrawable);
        view.findViewById(R.id.selectButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored path is the tapped folder, not the root the dialog opened at.
        assertEquals(new File(root, "movies").getPath(), LocalDataStore.INSTANCE.getRecordingPath());
        assertEquals(1, notified);
        assertFalse(dialog.isAdded());

        // the next open starts at the stored folder; Up goes to its parent
        dialog = show();
        view = dialog.requireView();
        list = view.findViewById(R.id.folderList);
        // Because Select stored movies, the dialog now opens there and lists its only child, old.
        assertEquals(Set.of("old"), rows(list));
        view.findViewById(R.id.upButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Set.of("movies", "shows"), rows(list));
        view.findViewById(R.id.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        // Cancel leaves the stored path at movies, even though Up had moved the view to root.
        assertEquals(new File(root, "movies").getPath(), LocalDataStore.INSTANCE.getRecordingPath());

        // A third open checks that the close button also dismisses.
        dialog = show();
        dialog.requireView().findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
