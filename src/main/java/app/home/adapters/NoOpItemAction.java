/*
 * Supplies a shared one-argument callback over any RealmModel that returns Unit.INSTANCE and does
 * nothing else. It is the initial onItemSelected value in StreamSeriesAdapter, and super(1)
 * records the arity.
 */
package app.home.adapters;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmModel;

import kotlin.Unit;

final class NoOpItemAction extends Lambda<Unit> implements Function1<RealmModel, Unit> {
    public static final NoOpItemAction INSTANCE = new NoOpItemAction();

    NoOpItemAction() {
        super(1);
    }

    @Override
    public Unit invoke(@NonNull RealmModel it) {
        // no action
        return Unit.INSTANCE;
    }
}
