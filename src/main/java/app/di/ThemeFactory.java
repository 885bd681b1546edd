/*
 * Fetches Schedulers from AppModule.Companion.provideSchedulers and raises an exception if the
 * module returns null.
 */
package app.di;

import app.keyboard.utils.Schedulers;

public abstract class ThemeFactory implements dagger.internal.Factory {
	public static Schedulers provideSettings() {
		return (Schedulers) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideSchedulers());
	}
}
