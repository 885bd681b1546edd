/*
 * Builds an Editor from a MochaIME through ImeModule.INSTANCE.provideEditor. The instance form
 * keeps a Provider and resolves the IME again on every get() call, so no IME is captured at
 * construction.
 */
package app.di;

import com.qualeren.keyboard.framework.MochaIME;

import javax.inject.Provider;

import app.keyboard.Editor;

public final class ImeDelegateFactory implements dagger.internal.Factory {
	private final Provider<MochaIME> imeProvider;

	public ImeDelegateFactory(Provider<MochaIME> imeProvider) {
		this.imeProvider = imeProvider;
	}

	public static ImeDelegateFactory create(Provider<MochaIME> imeProvider) {
		return new ImeDelegateFactory(imeProvider);
	}

	public static Editor provideImeDelegate(MochaIME ime) {
		// A null Editor from the module throws instead of being injected.
		return (Editor) dagger.internal.Preconditions.checkNotNullFromProvides(ImeModule.INSTANCE.provideEditor(ime));
	}

	@Override public Editor get() {
		return provideImeDelegate(imeProvider.get());
	}
}
