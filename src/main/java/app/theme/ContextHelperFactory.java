/*
 * Dagger factory for ThemePreferences. Each get pulls a Context from the provider and builds a new
 * ThemePreferences with it, so nothing is cached here.
 */
package app.theme;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextHelperFactory implements Factory {
    private final Provider contextProvider;

    public ContextHelperFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static ContextHelperFactory create(Provider provider) {
        return new ContextHelperFactory(provider);
    }

    /**
     * Static form lets callers build one without a factory instance.
     */
    public static ThemePreferences provideHelper(Context context) {
        return new ThemePreferences(context);
    }

    @Override
    public ThemePreferences get() {
        return provideHelper((Context) this.contextProvider.get());
    }
}
