/*
 * Binds a message dialog's title and message texts; only these two are looked up, under the root,
 * when the binding is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.message_dialog, as the view-binding generator would write it. */
public final class MessageDialogBinding implements ViewBinding {
    private final FrameLayout root;
    public final TextView titleText;
    public final TextView messageText;

    private MessageDialogBinding(FrameLayout root) {
        this.root = root;
        // findViewById searches every level below the root, so the texts need not be direct
        // children.
        this.titleText = root.findViewById(R.id.titleText);
        this.messageText = root.findViewById(R.id.messageText);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent for its layout params and is added to it only if
        // attachToParent is true.
        return bind(Inflation.inflate(inflater, R.layout.message_dialog, parent, attachToParent));
    }

    public static MessageDialogBinding bind(View view) {
        return new MessageDialogBinding((FrameLayout) view);
    }
}
