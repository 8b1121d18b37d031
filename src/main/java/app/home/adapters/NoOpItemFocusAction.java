/*
 * Supplies a shared callback taking a Realm item and a View that does nothing. StreamSeriesAdapter
 * starts its long-press handler with it, so a long press before setOnItemLongClick is consumed
 * with no effect.
 */
package app.home.adapters;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmModel;

import kotlin.Unit;

final class NoOpItemFocusAction extends Lambda<Unit> implements Function2<RealmModel, View, Unit> {
    public static final NoOpItemFocusAction INSTANCE = new NoOpItemFocusAction();

    NoOpItemFocusAction() {
        super(2);
    }

    @Override
    public Unit invoke(@NonNull RealmModel data, @NonNull View view) {
        // No Action
        return Unit.INSTANCE;
    }
}
