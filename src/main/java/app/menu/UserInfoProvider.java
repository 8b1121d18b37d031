/*
 * Supplies the user info stored in LocalDataStore to MenuFragment's lazy userInfo field, so each
 * fragment reads it once, on its first getUserInfo call.
 */
package app.menu;

import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.UserInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@SuppressWarnings("rawtypes")
final class UserInfoProvider extends Lambda implements Function0 {
    public static final UserInfoProvider instance;

    public final UserInfo handle() {
        return LocalDataStore.INSTANCE.getUserInfo();
    }

    UserInfoProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.handle();
    }

    static {
        instance = new UserInfoProvider();
    }
}
