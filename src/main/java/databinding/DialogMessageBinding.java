/*
 * Holds a dialog layout's title, message and three buttons, found under its root once in the
 * constructor. bind wraps an existing view, and inflate first builds one through the shared
 * Inflation step, so both give the same fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.dialog_message, as the view-binding generator would write it. */
public final class DialogMessageBinding implements ViewBinding {
    private final FrameLayout root;
    public final TextView title;
    public final TextView message;
    public final Button button1;
    public final Button button2;
    public final Button button3;

    private DialogMessageBinding(FrameLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        // The fields are final, so a binding keeps the views found here even if the hierarchy
        // changes later.
        this.button1 = root.findViewById(R.id.button1);
        this.button2 = root.findViewById(R.id.button2);
        this.button3 = root.findViewById(R.id.button3);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DialogMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a parent is needed, since the root is added to it after
        // inflating.
        return bind(Inflation.inflate(inflater, R.layout.dialog_message, parent, attachToParent));
    }

    public static DialogMessageBinding bind(View view) {
        // Casting to FrameLayout fails with ClassCastException for any other root.
        return new DialogMessageBinding((FrameLayout) view);
    }
}
