/*
 * Binds one suggestion_item row: the FrameLayout root and its suggestion text. The text view is
 * looked up once when bind wraps a view from inflate or one supplied by the caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.q4uthreeltq2.ltq.R;

/** View binding of R.layout.suggestion_item, as the view-binding generator would write it. */
public final class SuggestionItemBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout itemRoot;
    public final TextView suggestionText;

    private SuggestionItemBinding(FrameLayout root) {
        this.root = root;
        // itemRoot is the root itself, so it and getRoot() are one view. Only suggestionText comes
        // from a lookup, and it is null if the id is missing.
        this.itemRoot = root;
        this.suggestionText = root.findViewById(R.id.suggestionText);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SuggestionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(Inflation.inflate(inflater, R.layout.suggestion_item, parent, attachToParent));
    }

    public static SuggestionItemBinding bind(View view) {
        return new SuggestionItemBinding((FrameLayout) view);
    }
}
