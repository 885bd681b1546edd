/*
 * Derives the ImeLayout for a given MochaIME through ImeModule.INSTANCE and rejects a null result
 * with an exception.
 */
package app.di;

import com.qualeren.keyboard.framework.MochaIME;

import app.ime.ImeLayout;

public abstract class ImeLayoutFactory implements dagger.internal.Factory {
	public static ImeLayout provideImeLayout(MochaIME ime) {
		return (ImeLayout) dagger.internal.Preconditions.checkNotNullFromProvides(ImeModule.INSTANCE.provideImeLayout(ime));
	}
}
