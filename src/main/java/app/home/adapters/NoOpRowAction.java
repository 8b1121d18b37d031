package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import functions.Function2;

import internal.Lambda;

import io.realm.d1_2;

import lang.Unit;

/**
 * Default row binder. It leaves the nested RecyclerView untouched until setOnRowBind supplies a
 * real binder.
 */
final class NoOpRowAction extends Lambda implements Function2<d1_2, RecyclerView, Unit> {
    public static final NoOpRowAction INSTANCE = new NoOpRowAction();

    NoOpRowAction() {
        super(2);
    }

    @Override
    public Unit invoke(@NonNull d1_2 data, @NonNull RecyclerView recyclerView) {
        // No Action
        return Unit.INSTANCE;
    }
}
