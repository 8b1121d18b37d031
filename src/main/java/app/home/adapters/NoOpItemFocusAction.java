package app.home.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import functions.Function2;

import internal.Lambda;

import io.realm.d1_2;

import lang.Unit;

/**
 * Default long-click handler. It takes the item and the row's root view and does nothing.
 */
final class NoOpItemFocusAction extends Lambda implements Function2<d1_2, View, Unit> {
    public static final NoOpItemFocusAction INSTANCE = new NoOpItemFocusAction();

    NoOpItemFocusAction() {
        super(2);
    }

    @Override
    public Unit invoke(@NonNull d1_2 data, @NonNull View view) {
        // No Action
        return Unit.INSTANCE;
    }
}
