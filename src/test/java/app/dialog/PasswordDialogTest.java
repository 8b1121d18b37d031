/*
 * Checks that the password dialog accepts only the current profile's password. A wrong entry is
 * cleared and flagged without calling back, and the right one calls back once and dismisses the
 * dialog.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.Profile;
import com.q4uthreeltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {
    @Test
    public void theProfilesPasswordSubmitsAndAWrongOneIsClearedWithAnError() {
        // The profile is saved and made current so the dialog reads it. The entry accepted later,
        // 1234, is the constructor's fourth argument.
        Profile profile = new Profile(1, "Home", "demo", "1234", "http://portal/", null, 32, null);
        LocalDataStore.INSTANCE.saveProfile(profile);
        LocalDataStore.INSTANCE.setCurrentProfile(profile);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array serves as a counter, because the lambda can capture only effectively
        // final locals.
        int[] submitted = {0};
        PasswordDialog dialog = PasswordDialog.FACTORY.create(u -> { submitted[0]++; return Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "password");
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.requireView();
        EditText input = view.findViewById(R.id.etPassword);
        input.setText("0000");
        view.findViewById(R.id.btnOk).performClick();
        // A wrong entry is handled at once on click: the input is emptied and the error set, with
        // no callback.
        assertEquals("", input.getText().toString());
        assertEquals("Please enter valid password", input.getError().toString());
        assertEquals(0, submitted[0]);

        input.setText("1234");
        view.findViewById(R.id.btnOk).performClick();
        // Idling lets the dismissal commit before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, submitted[0]);
        assertFalse(dialog.isAdded());
    }
}
