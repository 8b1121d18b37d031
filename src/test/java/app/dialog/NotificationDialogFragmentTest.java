/*
 * Checks that a notification dialog made through Factory shows the notification's title and
 * renders its description as HTML.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brabetor.core.data.AppNotification;
import com.q4uthreeltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationDialogFragmentTest {
    @Test
    public void showsTheNotificationsTitleAndHtmlMessage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppNotification notification = new AppNotification();
        notification.setTitle("Maintenance");
        notification.setDescription("Servers down <b>tonight</b>");
        // The Factory is given the fragment manager, which is why show() below needs no arguments.
        NotificationDialogFragment dialog = new NotificationDialogFragment.Factory(activity.getSupportFragmentManager()).create(notification);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.requireView();
        assertEquals("Maintenance", ((TextView) view.findViewById(R.id.titleText)).getText().toString());
        CharSequence message = ((TextView) view.findViewById(R.id.messageText)).getText();
        // The tags are gone from the text, but the bold survives as formatting. The single <b>
        // element gives exactly one StyleSpan.
        assertEquals("Servers down tonight", message.toString());
        assertEquals(1, ((Spanned) message).getSpans(0, message.length(), StyleSpan.class).length);
    }
}
