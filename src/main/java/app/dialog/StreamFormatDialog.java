/*
 * Lets the user pick the stream format, ts or m3u8, and stores the choice through AccessChecker.
 * onViewCreated wires focus scaling on both radio buttons, checks and focuses the one matching the
 * stored format, and hooks up the OK and Save buttons. Save writes the checked format, dismisses
 * and notifies onSelected; OK dismisses and notifies without writing anything. The AccessChecker
 * is built lazily from the context, and Factory.create supplies the callback.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.q4uthreeltq2.ltq.R;

import databinding.StreamFormatBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import utils.AccessChecker;
import utils.ViewUtils;

public final class StreamFormatDialog extends BaseDialogFragment {
    public static final Factory FACTORY = new Factory(null);
    private StreamFormatBinding binding;
    /**
     * Called with Unit after either button closes the dialog; when null nobody is notified.
     */
    private Function1 onSelected;
    private final Lazy accessCheckerLazy;

    public StreamFormatDialog() {
        final class AccessCheckerInitializer extends Lambda implements Function0 {
            AccessCheckerInitializer() {
                super(0);
            }

            @Override
            public final AccessChecker invoke() {
                return new AccessChecker(StreamFormatDialog.this.getContext());
            }
        }

        // Built on the first getAccessChecker() call using getContext(), which is null until the
        // fragment is attached, so it must be read only after attach.
        this.accessCheckerLazy = LazyKt.lazy(new AccessCheckerInitializer());
    }

    /**
     * Closes without touching the stored format; dismiss is called before the callback, so the
     * callback runs with the dismissal already under way.
     */
    private static final void onOkClick$lambda$2(StreamFormatDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
        Function1 function1 = this$0.onSelected;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
    }

    private static final void onSaveClick$lambda$3(StreamFormatDialog this$0, StreamFormatBinding this_apply, View view) {
        String str;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        AccessChecker accessChecker = this$0.getAccessChecker();
        // Only rbHls maps to m3u8; any other checked id, including rbTs or the -1 returned when
        // nothing is checked, maps to ts. Example: with rbHls checked, m3u8 is passed to setFormat
        // before the dialog closes.
        if (this_apply.rgFormat.getCheckedRadioButtonId() != R.id.rbHls)
            str = "ts";
        else
            str = "m3u8";
        accessChecker.setFormat(str);
        this$0.dismiss();
        // The callback gets Unit, not the format; a listener that needs the new value has to read
        // it back from AccessChecker.
        Function1 function1 = this$0.onSelected;
        if (function1 != null) {
            function1.invoke(Unit.INSTANCE);
        }
    }

    /**
     * Passes the view, its focus state and a 1.1 factor to the function from
     * ViewUtils.getScaleOnFocus; the m3u8 handler below makes the identical call.
     */
    private static final void onTsFocusChange$lambda$0(View v, boolean hasFocus) {
        ViewUtils.getScaleOnFocus().invoke(v, hasFocus, 1.1F);
    }

    private static final void onM3u8FocusChange$lambda$1(View v, boolean hasFocus) {
        ViewUtils.getScaleOnFocus().invoke(v, hasFocus, 1.1F);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        StreamFormatBinding inflated = StreamFormatBinding
                .inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        FrameLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        StreamFormatBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }

        // Each radio button gets its own listener, though both handlers make the same call.
        current.rbHls.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                StreamFormatDialog.onM3u8FocusChange$lambda$1(v, hasFocus);
            }
        });

        current.rbTs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                StreamFormatDialog.onTsFocusChange$lambda$0(v, hasFocus);
            }
        });

        // Preselect the stored format; anything unknown falls back to ts
        String format = this.getAccessChecker().getFormat();
        // This is the dialog's first use of getAccessChecker, and it comes after attach, when
        // getContext() is available to the lazy initializer.
        if (Intrinsics.areEqual(format, "ts")) {
            current.rgFormat.check(R.id.rbTs);
            // Focus goes to the checked button so keyboard navigation starts on the current
            // choice.
            current.rbTs.requestFocus();
        } else if (Intrinsics.areEqual(format, "m3u8")) {
            current.rgFormat.check(R.id.rbHls);
            current.rbHls.requestFocus();
        } else {
            current.rgFormat.check(R.id.rbTs);
            current.rbTs.requestFocus();
        }

        current.btnOk.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                StreamFormatDialog.onOkClick$lambda$2(
                        StreamFormatDialog.this, v);
            }
        });
        // Final copy captured by the Save listener so it can read rgFormat.
        final StreamFormatBinding applied = current;
        current.btnSave.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                StreamFormatDialog.onSaveClick$lambda$3(
                        StreamFormatDialog.this, applied, v);
            }
        });
    }

    public static final void setOnSelected(StreamFormatDialog dialog, Function1 onSelected) {
        dialog.onSelected = onSelected;
    }

    /**
     * Public, unlike the private getter in PasswordDialog, so code outside the dialog can read the
     * same lazily built AccessChecker.
     */
    public final AccessChecker getAccessChecker() {
        return (AccessChecker) this.accessCheckerLazy.getValue();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * The callback is kept in a field only, not in the fragment's arguments.
         */
        public final StreamFormatDialog create(Function1 onSelected) {
            StreamFormatDialog dialog = new StreamFormatDialog();
            StreamFormatDialog.setOnSelected(dialog, onSelected);
            return dialog;
        }
    }
}
