/*
 * Holds typed references into the password_dialog layout, found by id when bind wraps a view. That
 * view can come from inflate or from anywhere else.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.password_dialog, as the view-binding generator would write it. */
public final class PasswordDialogBinding implements ViewBinding {
    private final FrameLayout root;
    public final EditText etPassword;
    public final Button btnOk;
    public final Button btnCancel;

    private PasswordDialogBinding(FrameLayout root) {
        this.root = root;
        this.etPassword = root.findViewById(R.id.etPassword);
        this.btnOk = root.findViewById(R.id.btnOk);
        this.btnCancel = root.findViewById(R.id.btnCancel);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.password_dialog, parent, attachToParent));
    }

    public static PasswordDialogBinding bind(View view) {
        // The root must be a FrameLayout or the cast throws. Every lookup happens in the
        // constructor, so the binding reflects the view tree as it stood at bind time.
        return new PasswordDialogBinding((FrameLayout) view);
    }
}
