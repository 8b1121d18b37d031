package app.menu;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brabetor.ltq.activity.HomeActivity;

/**
 * A fragment of the home screen: it may take new arguments while shown, and hears the keys and
 * back presses its host passes on. Nothing is handled unless a subclass says so.
 */
public abstract class ContentFragment extends Fragment {

    public void onNewArguments(Bundle args) {
    }

    public boolean handleBack() {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The host when it is the HomeActivity, else null.
     */
    public final HomeActivity getHomeActivity() {
        final FragmentActivity activity = getActivity();
        return activity instanceof HomeActivity ? (HomeActivity) activity : null;
    }
}
