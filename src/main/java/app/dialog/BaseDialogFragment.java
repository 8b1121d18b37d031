package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Full-screen, title-less base dialog. It keeps the system bars hidden and is shown through a
 * transaction that tolerates state loss.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Ignores the reported visibility and reapplies the same flags on every change, so the bars
     * hide again after each reveal.
     */
    private static final void onCreateDialog$lambda$0(View $this_run, int visibility) {
        Intrinsics.checkNotNullParameter($this_run, "$this_run");
        $this_run.setSystemUiVisibility(4102);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title request below must come before the dialog gets its content view;
        // DialogFragment attaches that view only after this method returns.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // 1 = Window.FEATURE_NO_TITLE
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // 4102 = immersive sticky, fullscreen, hidden navigation; reapplied whenever the system bars come back
                decorView.setSystemUiVisibility(4102);
                decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    public final void onSystemUiVisibilityChange(int visibility) {
                        BaseDialogFragment.onCreateDialog$lambda$0(
                                decorView, visibility);
                    }
                });
            }
        }

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // -1 = MATCH_PARENT
            params.width = -1;
            params.height = -1;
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
        // The tag argument is not used and the fragment is added with a null tag. Committing with
        // state loss lets it show even after the host saved its state, but then it is not
        // restored.
        manager.beginTransaction().add(this, (String) null).commitAllowingStateLoss();
    }
}
