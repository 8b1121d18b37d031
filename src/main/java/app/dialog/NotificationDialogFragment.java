/*
 * Displays a notification's title and its description rendered as HTML. A Factory is built with a
 * FragmentManager and creates the fragment at once. create then attaches the notification, and
 * show() uses the stored manager. The call order is therefore Factory(manager), then
 * create(notification), then show().
 */
package app.dialog;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brabetor.core.data.AppNotification;

import utils.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import databinding.MessageDialogBinding;

/**
 * Message dialog that renders an AppNotification's message as HTML. It shows itself through the
 * FragmentManager given to its Factory.
 */
public final class NotificationDialogFragment extends BaseDialogFragment {

    private AppNotification notification;
    private FragmentManager fragmentManager;
    private MessageDialogBinding binding;

    public static final class Factory {
        /**
         * One Factory holds one fragment, so calling create twice returns the same instance with
         * the newer notification.
         */
        private NotificationDialogFragment fragment;

        public Factory(FragmentManager manager) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            NotificationDialogFragment fragment = new NotificationDialogFragment();
            // Kept on the fragment so that show() needs no arguments.
            fragment.fragmentManager = manager;
            this.fragment = fragment;
        }

        public final NotificationDialogFragment create(AppNotification notification) {
            Intrinsics.checkNotNullParameter(notification, "notification");
            this.fragment.notification = notification;
            return this.fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MessageDialogBinding messageDialogBindingInflate = MessageDialogBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(messageDialogBindingInflate, "inflate(inflater, container, false)");
        this.binding = messageDialogBindingInflate;
        if (messageDialogBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            messageDialogBindingInflate = null;
        }
        FrameLayout root = messageDialogBindingInflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        MessageDialogBinding messageDialogBinding = this.binding;
        if (messageDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            messageDialogBinding = null;
        }
        TextView textView = messageDialogBinding.messageText;
        Intrinsics.checkNotNullExpressionValue(textView, "message");
        AppNotification current = this.notification;
        // The description is null when no notification is set, and its display is then up to
        // ViewUtils.setHtmlText.
        ViewUtils.setHtmlText(textView, current != null ? current.getDescription() : null);
        // Lets a long message scroll inside its own text view.
        messageDialogBinding.messageText.setMovementMethod(new ScrollingMovementMethod());
        AppNotification titleSource = this.notification;
        messageDialogBinding.titleText.setText(titleSource != null ? titleSource.getTitle() : null);
    }

    /**
     * Throws IllegalStateException unless the fragment came from a Factory, since only the Factory
     * sets fragmentManager. The tag is null, so the fragment cannot later be found by tag.
     */
    public final void show() {
        if (this.fragmentManager == null) {
            throw new IllegalStateException("No FragmentManager Provided");
        }
        FragmentManager fragmentManager = this.fragmentManager;
        Intrinsics.checkNotNull(fragmentManager);
        show(fragmentManager, null);
    }
}
