/*
 * Base for dialogs that open without a title, fill the whole screen and keep the system bars
 * hidden. onCreateDialog sets the window up before returning the dialog, and a listener on the
 * decor view puts the hiding flags back after every system UI change. show skips the usual
 * DialogFragment path and commits its own add transaction.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * The visibility argument is not read; the same three flags are always set, so whatever state
     * the system reported is replaced.
     */
    private static final void reapplySystemUiFlags(View decorView, int visibility) {
        Intrinsics.checkNotNullParameter(decorView, "decorView");
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // Title removal is requested on the fresh dialog, before any content has been set on it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Reapplied whenever the system bars come back.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    public final void onSystemUiVisibilityChange(int visibility) {
                        BaseDialogFragment.reapplySystemUiFlags(
                                decorView, visibility);
                    }
                });
            }
        }

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // Both dimensions set to MATCH_PARENT make the dialog window cover the screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
        }

        return dialog;
    }

    @Override
    public void show(
            FragmentManager manager,
            String tag
    ) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // The tag argument is ignored and the fragment is added with a null tag;
        // commitAllowingStateLoss lets this run after the host's state is saved instead of
        // throwing, at the cost of the add being lost if that state is restored.
        manager.beginTransaction().add(this, null).commitAllowingStateLoss();
    }
}
