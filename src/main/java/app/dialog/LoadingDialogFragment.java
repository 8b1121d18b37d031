/*
 * Shows a progress layout with a message that can be set before or after the view exists.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.q4uthreeltq2.ltq.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogFragment extends BaseDialogFragment {

    /**
     * Holds the latest message, so a value set before onViewCreated is applied once the text view
     * is found.
     */
    private String message = "";
    private TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.progress_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.messageView = view.findViewById(R.id.message);
        TextView messageView = this.messageView;
        if (messageView != null) {
            messageView.setText(this.message);
        }
    }

    /**
     * Until the view is created messageView is null and only the field is updated. After that the
     * text changes at once.
     */
    public final void setMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.message = msg;
        TextView messageView = this.messageView;
        if (messageView != null) {
            messageView.setText(this.message);
        }
    }
}
