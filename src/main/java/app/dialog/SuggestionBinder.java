/*
 * Binds one suggestion string to its row. The row shows the text, and a tap hands that string to
 * the search fragment's onSubmit callback and then closes the fragment. The callback is read at
 * tap time through SearchDialogFragment.getOnSubmit.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import databinding.SuggestionItemBinding;

import kotlin.Unit;

final class SuggestionBinder extends Lambda implements kotlin.jvm.functions.Function3 {
    final SearchDialogFragment fragment;

    SuggestionBinder(SearchDialogFragment fragment) {
        // The arity 3 matches invoke(binding, position, item) below.
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object suggestionItemBinding, Object num, Object str) {
        bind((SuggestionItemBinding) suggestionItemBinding, ((Number) num).intValue(), (String) str);
        return Unit.INSTANCE;
    }

    /**
     * A null callback still closes the dialog. dismissAllowingStateLoss lets the close run even
     * after the host has saved its state.
     */
    private static final void bind$lambda$1(SearchDialogFragment this$0, String $data, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($data, "$data");
        Function1 function1 = SearchDialogFragment.getOnSubmit(this$0);
        if (function1 != null) {
            function1.invoke($data);
        }
        this$0.dismissAllowingStateLoss();
    }

    /**
     * The position is not used. Each click listener captures this row's string, so a row that is
     * bound again submits its new text.
     */
    public final void bind(SuggestionItemBinding binding, int position, final String data) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        binding.suggestionText.setText(data);
        View view = binding.itemRoot;
        final SearchDialogFragment searchDialogFragment = this.fragment;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SuggestionBinder.bind$lambda$1(searchDialogFragment, data, view2);
            }
        });
    }
}
