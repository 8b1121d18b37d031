/*
 * Supplies a shared one-argument Favorite callback that only returns Unit.INSTANCE. It is the
 * initial item-selected value in FavoriteAdapter, and super(1) gives the Kotlin Lambda its arity.
 */
package app.home.adapters;

import androidx.annotation.NonNull;

import com.brabetor.core.data.Favorite;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class NoOpFavoriteSelected extends Lambda<Unit> implements Function1<Favorite, Unit> {
    public static final NoOpFavoriteSelected INSTANCE = new NoOpFavoriteSelected();

    NoOpFavoriteSelected() {
        super(1);
    }

    @Override
    public Unit invoke(@NonNull Favorite it) {
        // no action
        return Unit.INSTANCE;
    }
}
