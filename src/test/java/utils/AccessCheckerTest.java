/*
 * Tests AccessChecker.hasAccess against the user info stored in LocalDataStore. With nothing
 * stored, access is refused. With a Gson-parsed account, access needs auth 1, status "Active", and
 * an exp_date that is either null or a future time in epoch seconds.
 */
package utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessCheckerTest {
    private boolean accessWith(String account) {
        // Each call overwrites the stored account, then builds a new checker that reads it.
        LocalDataStore.INSTANCE.saveUserInfo(new Gson().fromJson(account, UserInfo.class));
        return new AccessChecker(RuntimeEnvironment.getApplication()).hasAccess();
    }

    @Test
    public void accessNeedsAnActiveAuthenticatedAccountThatHasNotExpired() {
        AccessChecker checker = new AccessChecker(RuntimeEnvironment.getApplication());
        assertFalse("no account stored", checker.hasAccess());
        // Epoch seconds: inAnHour is now + 3,600, so anHourAgo = inAnHour - 7,200 = now - 3,600.
        long inAnHour = System.currentTimeMillis() / 1000 + 3600;
        long anHourAgo = inAnHour - 7200;
        assertTrue(accessWith("{auth:1,status:'Active',exp_date:'" + inAnHour + "'}"));
        assertTrue("unlimited", accessWith("{auth:1,status:'Active',exp_date:null}"));
        assertFalse("expired", accessWith("{auth:1,status:'Active',exp_date:'" + anHourAgo + "'}"));
        assertFalse("inactive", accessWith("{auth:1,status:'Disabled',exp_date:'" + inAnHour + "'}"));
        assertFalse("not authenticated", accessWith("{auth:0,status:'Active',exp_date:'" + inAnHour + "'}"));
    }
}
