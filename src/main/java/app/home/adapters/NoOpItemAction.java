package app.home.adapters;

import androidx.annotation.NonNull;

import functions.Function1;

import internal.Lambda;

import io.realm.d1_2;

import lang.Unit;

/**
 * Default single-argument item handler. It ignores the item and returns Unit.
 */
final class NoOpItemAction extends Lambda implements Function1<d1_2, Unit> {
    public static final NoOpItemAction INSTANCE = new NoOpItemAction();

    NoOpItemAction() {
        super(1);
    }

    @Override
    public Unit invoke(@NonNull d1_2 it) {
        // no action
        return Unit.INSTANCE;
    }
}
