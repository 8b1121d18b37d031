/*
 * Returns the UserInfo held by LocalDataStore; EpisodeListFragment wraps this in a lazy, so the
 * store is read once on first use.
 */
package app.episodes;

import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.UserInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserInfoProvider extends Lambda implements Function0 {
    public static final UserInfoProvider INSTANCE = new UserInfoProvider();

    @Override
    public final UserInfo invoke() {
        return LocalDataStore.INSTANCE.getUserInfo();
    }

    UserInfoProvider() {
        super(0);
    }
}
