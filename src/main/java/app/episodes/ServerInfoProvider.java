/*
 * Returns the ServerInfo held by LocalDataStore; EpisodeListFragment wraps this in a lazy, so the
 * store is read once on first use.
 */
package app.episodes;

import com.brabetor.core.common.LocalDataStore;
import com.brabetor.core.data.ServerInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ServerInfoProvider extends Lambda implements Function0 {
    public static final ServerInfoProvider INSTANCE = new ServerInfoProvider();

    @Override
    public final ServerInfo invoke() {
        return LocalDataStore.INSTANCE.getServerInfo();
    }

    ServerInfoProvider() {
        super(0);
    }
}
