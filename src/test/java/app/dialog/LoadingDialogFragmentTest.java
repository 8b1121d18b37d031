/*
 * Checks that the loading dialog shows a message set before it is shown, and that a later change
 * reaches the on-screen text.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.q4uthreeltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogFragmentTest {

    @Test
    public void showsMessageSetBeforeAndAfterTheViewExists() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        // The message is set before any view exists, so the fragment has to keep it until its view
        // is created.
        dialog.setMessage("Loading channels");
        dialog.show(activity.getSupportFragmentManager(), "loading");
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = dialog.requireView().findViewById(R.id.message);
        assertEquals("Loading channels", message.getText().toString());

        // No looper idling is needed: the new text reaches the existing TextView at once.
        dialog.setMessage("Almost done");
        assertEquals("Almost done", message.getText().toString());
    }
}
