/*
 * Supplies a shared callback for an item and a RecyclerView that does nothing. CategoryAdapter
 * invokes it on every bind until setOnRowBind is called, so until then the nested list gets no
 * content from it.
 */
package app.home.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmModel;

import kotlin.Unit;

final class NoOpRowAction extends Lambda<Unit> implements Function2<RealmModel, RecyclerView, Unit> {
    public static final NoOpRowAction INSTANCE = new NoOpRowAction();

    NoOpRowAction() {
        super(2);
    }

    @Override
    public Unit invoke(@NonNull RealmModel data, @NonNull RecyclerView recyclerView) {
        // No Action
        return Unit.INSTANCE;
    }
}
