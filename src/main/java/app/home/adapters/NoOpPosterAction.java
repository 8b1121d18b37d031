/*
 * Supplies a shared callback for an item, its title TextView and its poster ImageView that does
 * nothing. StreamSeriesAdapter uses it as the poster-click default, so taps before
 * setOnPosterClick do nothing; super(3) records the arity.
 */
package app.home.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmModel;

import kotlin.Unit;

final class NoOpPosterAction extends Lambda<Unit> implements Function3<RealmModel, TextView, ImageView, Unit> {
    public static final NoOpPosterAction INSTANCE = new NoOpPosterAction();

    NoOpPosterAction() {
        super(3);
    }

    @Override
    public Unit invoke(@NonNull RealmModel data, @NonNull TextView title, @NonNull ImageView poster) {
        // No Action
        return Unit.INSTANCE;
    }
}
