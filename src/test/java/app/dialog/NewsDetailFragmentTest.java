/*
 * Opens the news detail dialog for an AppNotification built by show(). It checks how the title,
 * the HTML description and the action button are shown, and that the button hands the item back
 * through the callback and dismisses. The button's label and visibility depend on the item's type
 * and reference.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brabetor.core.data.AppNotification;
import com.q4uthreeltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailFragmentTest {
    private final List<AppNotification> handedBack = new ArrayList<>();

    /**
     * The title is fixed, while type, reference and description vary per case. The callback
     * collects every handed-back item into handedBack.
     */
    private NewsDetailFragment show(String type, String reference, String description) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppNotification news = new AppNotification();
        news.setTitle("New movie");
        news.setDescription(description);
        news.setType(type);
        news.setReference(reference);
        NewsDetailFragment dialog = NewsDetailFragment.Companion.create(news, item -> { handedBack.add(item); return Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "news");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheItemAndWatchHandsItBackAndCloses() {
        NewsDetailFragment dialog = show("Movie", "1234", "<i>Out</i> now");
        View view = dialog.requireView();
        assertEquals("New movie", ((TextView) view.findViewById(R.id.title)).getText().toString());
        // The description is rendered as HTML, so "<i>Out</i> now" shows as "Out now".
        assertEquals("Out now", ((TextView) view.findViewById(R.id.description)).getText().toString());
        Button watch = view.findViewById(R.id.watchButton);
        // A Movie with a reference gets the WATCH NOW label.
        assertEquals("WATCH NOW", watch.getText().toString());
        watch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handedBack.size());
        // The handed-back item is the one that was built, identified by its reference 1234.
        assertEquals("1234", handedBack.get(0).getReference());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void blankReferenceHidesTheButtonAndAnAnnouncementWithoutDescriptionVisitsTheLink() {
        // A whitespace-only reference counts as blank and hides the button, while keeping its
        // place.
        assertEquals(View.INVISIBLE, show("Announcement", " ", "x").requireView().findViewById(R.id.watchButton).getVisibility());
        // A null reference is treated differently from a blank one. The button stays visible,
        // labelled VISIT LINK for an Announcement, and a null description shows as empty text.
        View view = show("Announcement", null, null).requireView();
        assertEquals("", ((TextView) view.findViewById(R.id.description)).getText().toString());
        Button nullReference = view.findViewById(R.id.watchButton);
        assertEquals(View.VISIBLE, nullReference.getVisibility());
        assertEquals("VISIT LINK", nullReference.getText().toString());
    }
}
