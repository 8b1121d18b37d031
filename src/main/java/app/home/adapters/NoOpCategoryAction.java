package app.home.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import functions.ItemTripleCallback;

import internal.Lambda;

import io.realm.d1_2;

import lang.Unit;

/**
 * Default click handler with CategoryAdapter's signature of item, title and poster. It passes
 * arity 3 to Lambda and does nothing.
 */
final class NoOpCategoryAction extends Lambda implements ItemTripleCallback<d1_2, TextView, ImageView, Unit> {
    public static final NoOpCategoryAction INSTANCE = new NoOpCategoryAction();

    NoOpCategoryAction() {
        super(3);
    }

    @Override
    public Unit invoke(@NonNull d1_2 data, @NonNull TextView title, @NonNull ImageView poster) {
        // No Action
        return Unit.INSTANCE;
    }
}
