package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Each get() asks the module for a new client; ComponentFactory wraps it in DoubleCheck.
 */
public final class NetworkModuleApiClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private NetworkModuleApiClientFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkModuleApiClientFactory create(NetworkModule module) {
        return new NetworkModuleApiClientFactory(module);
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNullFromProvides(module.provideApiClient());
    }
}
