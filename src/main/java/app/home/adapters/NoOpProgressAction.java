/*
 * Supplies a shared callback for an item and its ProgressBar that does nothing.
 * StreamSeriesAdapter calls it while binding each stream until setOnProgressBind supplies a real
 * one, and this default leaves the bar untouched.
 */
package app.home.adapters;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmModel;

import kotlin.Unit;

final class NoOpProgressAction extends Lambda<Unit> implements Function2<RealmModel, ProgressBar, Unit> {
    public static final NoOpProgressAction INSTANCE = new NoOpProgressAction();

    NoOpProgressAction() {
        super(2);
    }

    @Override
    public Unit invoke(@NonNull RealmModel data, @NonNull ProgressBar progressBar) {
        // No Action
        return Unit.INSTANCE;
    }
}
