package app.di;

import app.keyboard.utils.Schedulers;

/**
 * Abstract; the static method returns AppModule's Schedulers.
 */
public abstract class ThemeFactory implements jv.d_2 {
	public static Schedulers provideSettings() {
		return (Schedulers) jv.f_2.f(AppModule.Companion.provideSchedulers());
	}
}
