/*
 * Asks for a password and reports success to a callback the caller supplies. Factory.create builds
 * the dialog and stores that callback; onCreateView inflates the binding and onViewCreated wires
 * the OK and Cancel buttons to it. OK checks the typed text through an AccessChecker built lazily
 * from the context: a wrong password clears the field and shows an error while the dialog stays
 * open, a right one calls the callback and dismisses. Cancel only dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import databinding.PasswordDialogBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import utils.AccessChecker;

public final class PasswordDialog extends BaseDialogFragment {
    public static final Factory FACTORY = new Factory(null);
    private PasswordDialogBinding binding;
    /**
     * Success callback; it is passed Unit, and when null a correct password just closes the
     * dialog.
     */
    private Function1 onSubmit;
    private final Lazy accessCheckerLazy;

    public PasswordDialog() {
        final class AccessCheckerInitializer extends Lambda implements Function0 {
            AccessCheckerInitializer() {
                super(0);
            }

            @Override
            public final AccessChecker invoke() {
                return new AccessChecker(PasswordDialog.this.getContext());
            }
        }

        // Created lazily from getContext(), which is null before attach. getAccessChecker is reached
        // only from button clicks, after the view exists.
        this.accessCheckerLazy = LazyKt.lazy(new AccessCheckerInitializer());
    }

    /**
     * Reads the current text through the binding captured in onViewCreated. Example:
     * verifyPassword returns false, the field becomes empty with the error set, and onSubmit is
     * not called.
     */
    private static final void onOkClick$lambda$1(PasswordDialog this$0, PasswordDialogBinding $this_apply, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        if (!this$0.getAccessChecker().verifyPassword($this_apply.etPassword.getText().toString())) {
            $this_apply.etPassword.setText("");
            $this_apply.etPassword.setError("Please enter valid password");
        } else {
            // The callback runs before dismiss, while the fragment is still attached.
            Function1 callback = this$0.onSubmit;
            if (callback != null) {
                callback.invoke(Unit.INSTANCE);
            }

            this$0.dismiss();
        }
    }

    private static final void onCancelClick$lambda$2(PasswordDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PasswordDialogBinding inflated = PasswordDialogBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already stored the binding, since the framework calls it before
        // onViewCreated.
        PasswordDialogBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        // Final copy captured by the OK listener so the handler can reach the password field.
        final PasswordDialogBinding applied = current;
        current.btnOk.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                PasswordDialog.onOkClick$lambda$1(
                        PasswordDialog.this, applied, v);
            }
        });

        current.btnCancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                PasswordDialog.onCancelClick$lambda$2(
                        PasswordDialog.this, v);
            }
        });
    }

    /**
     * Static setter used by Factory.create; calling it again replaces the callback.
     */
    public static final void setOnSubmit(PasswordDialog dialog, Function1 onSubmit) {
        dialog.onSubmit = onSubmit;
    }

    /**
     * The first call builds the AccessChecker from getContext() and later calls reuse that
     * instance.
     */
    private final AccessChecker getAccessChecker() {
        return (AccessChecker) this.accessCheckerLazy.getValue();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * The callback lives only in a field, not in the arguments Bundle, so an instance the
         * framework re-creates through the no-argument constructor has no onSubmit.
         */
        public final PasswordDialog create(Function1 onSubmit) {
            PasswordDialog dialog = new PasswordDialog();
            PasswordDialog.setOnSubmit(dialog, onSubmit);
            return dialog;
        }
    }
}
