/*
 * Supplies a shared one-argument Favorite callback that does nothing. FavoriteAdapter starts its
 * click handler with it, so a tap before setOnItemClick is ignored rather than failing.
 */
package app.home.adapters;

import androidx.annotation.NonNull;

import com.brabetor.core.data.Favorite;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class NoOpFavoriteAction extends Lambda<Unit> implements Function1<Favorite, Unit> {
    public static final NoOpFavoriteAction INSTANCE = new NoOpFavoriteAction();

    NoOpFavoriteAction() {
        super(1);
    }

    @Override
    public Unit invoke(@NonNull Favorite favorite) {
        // No Action
        return Unit.INSTANCE;
    }
}
