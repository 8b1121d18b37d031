/*
 * Lets the user change the app password. The Change button reads three inputs and checks them in a
 * fixed order. If every check passes, it stores the new password through AccessChecker and shows a
 * confirmation. AccessChecker is built lazily with the fragment's context, so it is first created
 * when getAuthManager is first called, which here is a click on Change.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.q4uthreeltq2.ltq.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import utils.AccessChecker;
import utils.ViewUtils;

import databinding.PasswordChangeBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PasswordChangeFragment extends BaseDialogFragment {

    private PasswordChangeBinding binding;
    /**
     * The lambda reads getContext() when it first runs, so forcing it before the fragment is
     * attached would pass null.
     */
    private final Lazy authManager$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return PasswordChangeFragment.authManager_delegate$lambda$0(PasswordChangeFragment.this);
        }
    });

    /**
     * Stops at the first failing check, in this order: blank old password, blank new password,
     * empty confirmation, wrong old password, mismatch. The first three put an error on the input;
     * the last two and success use an info dialog. The dialog stays open after success.
     */
    private static final void onChangePasswordClicked$lambda$1$lambda$0(PasswordChangeBinding binding, PasswordChangeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String oldPassword = binding.oldPasswordInput.getText().toString();
        String newPassword = binding.newPasswordInput.getText().toString();
        String confirmPassword = binding.confirmPasswordInput.getText().toString();
        if (kotlin.text.StringsKt.isBlank(oldPassword)) {
            binding.oldPasswordInput.setError("Please enter old password");
        } else if (kotlin.text.StringsKt.isBlank(newPassword)) {
            binding.newPasswordInput.setError("Please enter new password");
        } else if (confirmPassword.length() == 0) {
            binding.confirmPasswordInput.setError("Please confirm new password");
        } else if (!this$0.getAuthManager().verifyPassword(oldPassword)) {
            Context contextRequireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
            ViewUtils.createInfoDialog(contextRequireContext, "INFO", "Invalid Old Password", R.drawable.ic_info).show();
        } else if (!Intrinsics.areEqual(newPassword, confirmPassword)) {
            Context contextRequireContext2 = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext()");
            ViewUtils.createInfoDialog(contextRequireContext2, "INFO", "Password doesn't match", R.drawable.ic_info).show();
        } else {
            this$0.getAuthManager().updatePassword(newPassword);
            Context contextRequireContext3 = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext3, "requireContext()");
            ViewUtils.createInfoDialog(contextRequireContext3, "INFO", "Password Updated", R.drawable.ic_info).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PasswordChangeBinding passwordChangeBindingInflate = PasswordChangeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(passwordChangeBindingInflate, "inflate(inflater, container, false)");
        this.binding = passwordChangeBindingInflate;
        if (passwordChangeBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            passwordChangeBindingInflate = null;
        }
        FrameLayout root = passwordChangeBindingInflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PasswordChangeBinding passwordChangeBinding = this.binding;
        if (passwordChangeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            passwordChangeBinding = null;
        }
        // Captured so that the click handler reads the inputs of this view's binding.
        final PasswordChangeBinding binding = passwordChangeBinding;
        binding.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                PasswordChangeFragment.onChangePasswordClicked$lambda$1$lambda$0(binding, PasswordChangeFragment.this, view2);
            }
        });
    }

    public final AccessChecker getAuthManager() {
        return (AccessChecker) this.authManager$delegate.getValue();
    }

    private static final AccessChecker authManager_delegate$lambda$0(PasswordChangeFragment passwordChangeFragment) {
        return new AccessChecker(passwordChangeFragment.getContext());
    }
}
