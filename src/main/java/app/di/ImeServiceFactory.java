/*
 * Obtains a LifecycleOwner for a given MochaIME from ImeModule.INSTANCE. A null return throws an
 * exception instead of being injected.
 */
package app.di;

import com.qualeren.keyboard.framework.MochaIME;

import app.keyboard.LifecycleOwner;

public abstract class ImeServiceFactory implements dagger.internal.Factory {
	public static LifecycleOwner provideImeService(MochaIME ime) {
		return (LifecycleOwner) dagger.internal.Preconditions.checkNotNullFromProvides(ImeModule.INSTANCE.provideLifecycleOwner(ime));
	}
}
