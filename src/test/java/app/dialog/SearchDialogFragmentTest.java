/*
 * Checks the search dialog's two outputs. onTextChanged reports each edit of the input, and a
 * submission, either through the keyboard's search action or a tapped suggestion, reaches the
 * create callback and dismisses the dialog. show() wires both callbacks, collecting into submitted
 * and typed.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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

@RunWith(RobolectricTestRunner.class)
public class SearchDialogFragmentTest {
    private final List<String> submitted = new ArrayList<>();
    private final List<String> typed = new ArrayList<>();

    private SearchDialogFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchDialogFragment dialog = SearchDialogFragment.Companion.create(q -> { submitted.add(q); return Unit.INSTANCE; });
        // The text listener is attached before show, so it is in place when the view is created.
        dialog.setOnTextChanged(q -> { typed.add(q); return Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "search");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void typingReachesOnTextChangedAndTheSearchActionSubmits() {
        SearchDialogFragment dialog = show();
        EditText input = dialog.requireView().findViewById(R.id.searchInput);
        input.setText("star");
        // One setText gives exactly one report, carrying the full text.
        assertEquals(List.of("star"), typed);
        dialog.clearInput("");
        assertEquals("", input.getText().toString());
        // clearInput replaces the text, so the search action below submits "matrix" rather than
        // "star".
        dialog.clearInput("matrix");
        // This simulates the keyboard's search key on the input.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("matrix"), submitted);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void suggestionsAreListedAndATapSubmitsOne() {
        SearchDialogFragment dialog = show();
        dialog.setSuggestions(List.of("Matrix", "Matrix Reloaded"));
        RecyclerView list = dialog.requireView().findViewById(R.id.suggestionList);
        // RecyclerView creates row views only during layout, so a measure and layout pass is
        // forced before the children are counted.
        list.measure(0, 0);
        list.layout(0, 0, 800, 600);
        assertEquals(2, list.getChildCount());
        // Tapping the second row submits its text, "Matrix Reloaded", and closes the dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Matrix Reloaded"), submitted);
        assertFalse(dialog.isAdded());
    }
}
