/*
 * Supplies one shared three-argument callback over a Realm item, a title TextView and a poster
 * ImageView that does nothing and returns Unit.INSTANCE. CategoryAdapter stores it as its initial
 * item-click value, and super(3) gives the Kotlin Lambda base its arity.
 */
package app.home.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmModel;

import kotlin.Unit;

final class NoOpCategoryAction extends Lambda<Unit> implements Function3<RealmModel, TextView, ImageView, Unit> {
    public static final NoOpCategoryAction INSTANCE = new NoOpCategoryAction();

    NoOpCategoryAction() {
        super(3);
    }

    @Override
    public Unit invoke(@NonNull RealmModel data, @NonNull TextView title, @NonNull ImageView poster) {
        // No Action
        return Unit.INSTANCE;
    }
}
