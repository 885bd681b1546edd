/*
 * Dagger factory for ThemesDatabase. Each get takes a Context from the provider and calls
 * ThemesDatabaseFactory.Companion.createDatabase; this class keeps no instance between calls.
 */
package app.theme;

import android.content.Context;

import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ThemesDatabaseFactory2 implements Factory {
    private final Provider contextProvider;

    public ThemesDatabaseFactory2(Provider provider) {
        this.contextProvider = provider;
    }

    public static ThemesDatabaseFactory2 create(Provider provider) {
        return new ThemesDatabaseFactory2(provider);
    }

    public static ThemesDatabase provideThemesDatabase(Context context) {
        // A null database from createDatabase is turned into an exception here.
        return (ThemesDatabase) Preconditions.checkNotNullFromProvides(ThemesDatabaseFactory.Companion.createDatabase(context));
    }

    @Override
    public ThemesDatabase get() {
        return provideThemesDatabase((Context) this.contextProvider.get());
    }
}
