package app.home.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import functions.ItemTripleCallback;

import internal.Lambda;

import io.realm.d1_2;

import lang.Unit;

/**
 * Default poster click handler that takes the item, its title and its poster, then returns Unit.
 * The 3 passed to Lambda is its arity.
 */
final class NoOpPosterAction extends Lambda implements ItemTripleCallback<d1_2, TextView, ImageView, Unit> {
    public static final NoOpPosterAction INSTANCE = new NoOpPosterAction();

    NoOpPosterAction() {
        super(3);
    }

    @Override
    public Unit invoke(@NonNull d1_2 data, @NonNull TextView title, @NonNull ImageView poster) {
        // No Action
        return Unit.INSTANCE;
    }
}
