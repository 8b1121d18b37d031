/*
 * Checks that the stream format dialog preselects the format stored through AccessChecker, and
 * that Save stores the checked choice while Ok closes without storing. Both buttons call back. The
 * stored format persists between the two opens in the first test, so the second open's
 * preselection shows what Save wrote.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.q4uthreeltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import utils.AccessChecker;

@RunWith(RobolectricTestRunner.class)
public class StreamFormatDialogTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final AccessChecker checker = new AccessChecker(activity);
    /**
     * Counts callbacks, which both Save and Ok trigger.
     */
    private int selected;

    private StreamFormatDialog show() {
        StreamFormatDialog dialog = StreamFormatDialog.FACTORY.create(u -> { selected++; return Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "format");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Each click is followed by idling so any dismissal has committed before assertions.
     */
    private void click(StreamFormatDialog dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void preselectsTheStoredFormatSaveStoresTheChoiceOkOnlyCloses() {
        StreamFormatDialog dialog = show();
        // With nothing stored yet, TS is preselected.
        assertEquals(R.id.rbTs, ((RadioGroup) dialog.requireView().findViewById(R.id.rgFormat)).getCheckedRadioButtonId());
        click(dialog, R.id.rbHls);
        click(dialog, R.id.btnSave);
        // Choosing HLS and saving stores "m3u8".
        assertEquals("m3u8", checker.getFormat());
        assertEquals(1, selected);
        assertFalse(dialog.isAdded());

        dialog = show();
        assertEquals(R.id.rbHls, ((RadioGroup) dialog.requireView().findViewById(R.id.rgFormat)).getCheckedRadioButtonId());
        click(dialog, R.id.rbTs);
        // Ok after switching to TS leaves the stored "m3u8" in place, yet it still calls back,
        // taking selected to 2.
        click(dialog, R.id.btnOk);
        assertEquals("m3u8", checker.getFormat());
        assertEquals(2, selected);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anUnknownFormatOrNoChoiceFallsBackToTs() {
        // A stored value other than the two known formats still preselects TS.
        checker.setFormat("mp4");
        StreamFormatDialog dialog = show();
        RadioGroup group = dialog.requireView().findViewById(R.id.rgFormat);
        assertEquals(R.id.rbTs, group.getCheckedRadioButtonId());
        // With no radio checked, Save stores "ts".
        group.clearCheck();
        click(dialog, R.id.btnSave);
        assertEquals("ts", checker.getFormat());
    }
}
