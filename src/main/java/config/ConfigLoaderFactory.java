/*
 * Supplies ConfigLoader instances to Dagger: create() stores the context, Moshi and dispatcher
 * providers, and get() resolves all three only when a loader is asked for.
 */
package config;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import keyboard.setup.ConfigLoader;
import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a new ConfigLoader from the current values of its providers.
 */
public final class ConfigLoaderFactory implements Factory<ConfigLoader> {
    private final Provider<Context> contextProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Private, so create() is the only way to build one; the providers are kept here unresolved.
     */
    private ConfigLoaderFactory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ConfigLoaderFactory create(Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new ConfigLoaderFactory(contextProvider, moshiProvider, dispatcherProvider);
    }

    @Override
    public ConfigLoader get() {
        // Values are fetched in constructor order (context, Moshi, dispatcher); a provider that
        // throws makes get() throw before any loader exists.
        return new ConfigLoader(contextProvider.get(), moshiProvider.get(), dispatcherProvider.get());
    }
}
