/*
 * Wraps the root of the password_change layout and resolves its three password fields and change
 * button by id, once, in the constructor. inflate goes through Inflation.inflate and then bind, so
 * both paths end in the same private constructor.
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

/** View binding of R.layout.password_change, as the view-binding generator would write it. */
public final class PasswordChangeBinding implements ViewBinding {
    private final FrameLayout root;
    public final EditText oldPasswordInput;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    public final Button changeButton;

    /**
     * The fields are final and are found only here. If the layout renames an id, the matching
     * field is null rather than causing an error at construction.
     */
    private PasswordChangeBinding(FrameLayout root) {
        this.root = root;
        this.oldPasswordInput = root.findViewById(R.id.oldPasswordInput);
        this.newPasswordInput = root.findViewById(R.id.newPasswordInput);
        this.confirmPasswordInput = root.findViewById(R.id.confirmPasswordInput);
        this.changeButton = root.findViewById(R.id.changeButton);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PasswordChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.password_change, parent, attachToParent));
    }

    public static PasswordChangeBinding bind(View view) {
        return new PasswordChangeBinding((FrameLayout) view);
    }
}
