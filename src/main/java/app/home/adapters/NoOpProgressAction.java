package app.home.adapters;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import functions.Function2;

import internal.Lambda;

import io.realm.d1_2;

import lang.Unit;

/**
 * Default progress binder. It leaves the ProgressBar unchanged, so the bar keeps whatever state it
 * already had.
 */
final class NoOpProgressAction extends Lambda implements Function2<d1_2, ProgressBar, Unit> {
    public static final NoOpProgressAction INSTANCE = new NoOpProgressAction();

    NoOpProgressAction() {
        super(2);
    }

    @Override
    public Unit invoke(@NonNull d1_2 data, @NonNull ProgressBar progressBar) {
        // No Action
        return Unit.INSTANCE;
    }
}
