/*
 * Full-screen search dialog. Each change to the typed text goes to the onTextChanged callback, and
 * setSuggestions replaces the strings shown in the list. Pressing the search key submits the typed
 * text to onSubmit and dismisses the dialog. Tapping a suggestion submits that string through
 * SuggestionBinder and dismisses it as well. onSubmit comes from Factory.create and onTextChanged
 * from its setter, and neither has to be set.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.q4uthreeltq2.ltq.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.home.adapters.MenuAdapter;

import databinding.SearchDialogBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class SearchDialogFragment extends BaseDialogFragment {

    public static final Factory Companion = new Factory(null);
    /**
     * Read both by the editor action and, through getOnSubmit, by tapped suggestions.
     */
    private Function1<? super String, Unit> onSubmit;
    /**
     * Read on every text change, so setting it after the view is created still takes effect.
     */
    private Function1<? super String, Unit> onTextChanged;
    /**
     * Created on first use. setSuggestions can therefore fill it before the view exists, and
     * onViewCreated attaches that same adapter.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return adapter_delegate$lambda$0(SearchDialogFragment.this);
        }
    });
    private SearchDialogBinding binding;

    public static final class Factory {

        public final SearchDialogFragment create(Function1<? super String, Unit> onSubmit) {
            SearchDialogFragment fragment = new SearchDialogFragment();
            fragment.onSubmit = onSubmit;
            return fragment;
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Factory() {
        }
    }

    /**
     * A null onSubmit still dismisses the dialog, so the search action always closes it.
     */
    private static final boolean onEditorAction$lambda$2(SearchDialogFragment this$0, SearchDialogBinding $this_apply, TextView view, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        // Returning false for other actions leaves them to the default editor handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        Function1<? super String, Unit> function1 = this$0.onSubmit;
        if (function1 != null) {
            // String.valueOf turns the Editable into the full typed text, untrimmed.
            function1.invoke(String.valueOf($this_apply.searchInput.getText()));
        }
        // dismiss throws if the host has already saved its state, unlike the
        // dismissAllowingStateLoss used for suggestion taps.
        this$0.dismiss();
        return true;
    }

    /**
     * Replaces the query with text ("" clears it). Throws if called before onCreateView has set
     * the binding.
     */
    public final void clearInput(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        SearchDialogBinding searchDialogBinding = this.binding;
        if (searchDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchDialogBinding = null;
        }
        searchDialogBinding.searchInput.setText(text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SearchDialogBinding searchDialogBindingInflate = SearchDialogBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(searchDialogBindingInflate, "inflate(inflater, container, false)");
        this.binding = searchDialogBindingInflate;
        if (searchDialogBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchDialogBindingInflate = null;
        }
        return searchDialogBindingInflate.getRoot();
    }

    /**
     * Replaces the whole list and redraws every row. An empty list clears it.
     */
    public final void setSuggestions(List<String> suggestions) {
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        getAdapter().setItems(suggestions);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SearchDialogBinding searchDialogBinding = this.binding;
        if (searchDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchDialogBinding = null;
        }
        final SearchDialogBinding binding = searchDialogBinding;
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return SearchDialogFragment.onEditorAction$lambda$2(SearchDialogFragment.this, binding, textView, i, keyEvent);
            }
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str;
                // A null callback makes the watcher do nothing, and a null CharSequence is passed
                // on as "".
                Function1 onTextChanged = SearchDialogFragment.this.onTextChanged;
                if (onTextChanged == null) {
                    return;
                }
                if (s == null || (str = s.toString()) == null) {
                    str = "";
                }
                onTextChanged.invoke(str);
            }
        });
        binding.suggestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Attaching the adapter from the lazy field keeps any suggestions set before the view
        // existed.
        binding.suggestionList.setAdapter(getAdapter());
    }

    /**
     * Centres the window over a translucent black background. Together with the theme from
     * getTheme and the full-size layout, this makes the dialog cover the whole screen.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog it = super.onCreateDialog(savedInstanceState);
        Window window = it.getWindow();
        if (window != null) {
            window.getAttributes().gravity = Gravity.CENTER;
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#bb000000")));
            // The window fills the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return it;
    }

    // Accessor used by SuggestionBinder.
    public static final Function1 getOnSubmit(SearchDialogFragment fragment) {
        return fragment.onSubmit;
    }

    private final MenuAdapter getAdapter() {
        return (MenuAdapter) this.adapter$delegate.getValue();
    }

    public final void setOnTextChanged(Function1<? super String, Unit> onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    /**
     * DialogFragment builds its dialog with this theme, which has no action bar.
     */
    @Override
    public int getTheme() {
        return R.style.Theme_AppCompat_NoActionBar;
    }

    /**
     * Pairs the suggestion row factory with a binder that holds this fragment, so row taps can
     * reach onSubmit and dismiss the dialog.
     */
    private static final MenuAdapter adapter_delegate$lambda$0(SearchDialogFragment searchDialogFragment) {
        return new MenuAdapter(SuggestionViewHolderFactory.INSTANCE, new SuggestionBinder(searchDialogFragment));
    }
}
