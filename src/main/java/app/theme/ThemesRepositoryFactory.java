/*
 * Dagger factory for KeyboardThemeRepository. It holds seven providers; on each get it pulls one
 * value from every provider and passes them to provideRepository, which constructs a new
 * repository. Nothing is cached, so each get yields a separate repository and calls get on every
 * provider.
 */
package app.theme;

import android.content.Context;

import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import keyboard.setup.ConfigLoader;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ThemesRepositoryFactory implements Factory {
    private final Provider contextProvider;
    private final Provider databaseProvider;
    private final Provider helperProvider;
    private final Provider ioDispatcherProvider;
    private final Provider mainDispatcherProvider;
    private final Provider serviceProvider;
    private final Provider settingsProvider;

    /**
     * Arguments must follow provideRepository's order: context, analytics, preferences, database,
     * config loader, main dispatcher, IO dispatcher.
     */
    public ThemesRepositoryFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        // Each position maps to one field. get casts provider2's value to Moshi, provider3's to
        // ThemePreferences, provider4's to ThemesDatabase, provider5's to ConfigLoader, and
        // provider6's and provider7's to the main and IO CoroutineDispatchers.
        this.contextProvider = provider;
        this.serviceProvider = provider2;
        this.helperProvider = provider3;
        this.databaseProvider = provider4;
        this.settingsProvider = provider5;
        this.mainDispatcherProvider = provider6;
        this.ioDispatcherProvider = provider7;
    }

    public static ThemesRepositoryFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new ThemesRepositoryFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static KeyboardThemeRepository provideRepository(Context context, Moshi moshi, ThemePreferences themePreferences, ThemesDatabase themesDatabase, ConfigLoader configLoader, CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
        return new KeyboardThemeRepository(context, moshi, themePreferences, themesDatabase, configLoader, mainDispatcher, ioDispatcher);
    }

    @Override
    public KeyboardThemeRepository get() {
        // Each cast throws ClassCastException if a provider supplies another type. Swapping the
        // two dispatcher providers would still compile but give the main and IO roles to the wrong
        // dispatchers.
        return provideRepository((Context) this.contextProvider.get(), (Moshi) this.serviceProvider.get(), (ThemePreferences) this.helperProvider.get(), (ThemesDatabase) this.databaseProvider.get(), (ConfigLoader) this.settingsProvider.get(), (CoroutineDispatcher) this.mainDispatcherProvider.get(), (CoroutineDispatcher) this.ioDispatcherProvider.get());
    }
}
