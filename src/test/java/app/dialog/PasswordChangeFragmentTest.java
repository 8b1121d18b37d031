/*
 * Drives the password change dialog through its three fields, checking the order of validation and
 * that only a complete, valid change replaces the password held by AccessChecker. Missing fields
 * are reported as EditText errors with no alert. Password checks report through an AlertDialog,
 * whose message change() returns. view is set once the fragment is shown, and both helpers read
 * from it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.q4uthreeltq2.ltq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.AccessChecker;

@RunWith(RobolectricTestRunner.class)
public class PasswordChangeFragmentTest {
    private View view;

    /** Types the three fields, presses Change and returns the info dialog's message, if any. */
    private String change(String old, String next, String confirm) {
        // Resetting makes getLatestAlertDialog reflect only this press. Without it, an earlier
        // alert's message would be returned for a press that raised none.
        ShadowAlertDialog.reset();
        ((EditText) view.findViewById(R.id.oldPasswordInput)).setText(old);
        ((EditText) view.findViewById(R.id.newPasswordInput)).setText(next);
        ((EditText) view.findViewById(R.id.confirmPasswordInput)).setText(confirm);
        view.findViewById(R.id.changeButton).performClick();
        // null means no alert appeared, so validation stopped at a field error.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private CharSequence error(int id) {
        return ((EditText) view.findViewById(id)).getError();
    }

    @Test
    public void checksRunInOrderAndAValidChangeStoresTheNewPassword() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccessChecker checker = new AccessChecker(activity);
        // Seeds "old" as the stored password, against which the old-password field is checked.
        checker.updatePassword("old");
        PasswordChangeFragment fragment = new PasswordChangeFragment();
        fragment.show(activity.getSupportFragmentManager(), "change");
        shadowOf(Looper.getMainLooper()).idle();
        view = fragment.requireView();

        // A whitespace-only old password counts as empty. Each later call fills one more field, so
        // validation moves on to the next one.
        assertNull(change(" ", "", ""));
        assertEquals("Please enter old password", error(R.id.oldPasswordInput).toString());
        assertNull(change("x", " ", ""));
        assertEquals("Please enter new password", error(R.id.newPasswordInput).toString());
        // An empty confirmation is caught as a field error before any password is compared.
        assertNull(change("x", "new", ""));
        assertEquals("Please confirm new password", error(R.id.confirmPasswordInput).toString());
        // a wrong old password is reported before a mismatched confirmation
        assertEquals("Invalid Old Password", change("x", "new", "other"));
        assertEquals("Password doesn't match", change("old", "new", "other"));
        // Neither failed attempt changed the stored password.
        assertTrue(checker.verifyPassword("old"));

        // Only when all three checks pass is the new password stored and "Password Updated" shown.
        assertEquals("Password Updated", change("old", "new", "new"));
        assertTrue(checker.verifyPassword("new"));
        assertFalse(checker.verifyPassword("old"));
    }
}
