/*
 * Dagger factory for KeyboardPanels: get() reads the IME from the provider, and
 * provideKeyboardPanels returns that object typed as KeyboardPanels, since MochaIME implements
 * that interface.
 */
package app.di;

import com.qualeren.keyboard.framework.MochaIME;

import javax.inject.Provider;

import keyboard.KeyboardPanels;

/**
 * Gives the IME's KeyboardPanels: the MochaIME itself.
 */
public final class KeyboardPanelsFactory implements dagger.internal.Factory<KeyboardPanels> {
	private final Provider<MochaIME> imeProvider;

	public KeyboardPanelsFactory(Provider<MochaIME> imeProvider) {
		this.imeProvider = imeProvider;
	}

	public static KeyboardPanelsFactory create(Provider<MochaIME> imeProvider) {
		return new KeyboardPanelsFactory(imeProvider);
	}

	public static KeyboardPanels provideKeyboardPanels(MochaIME ime) {
		return ime;
	}

	@Override public KeyboardPanels get() {
		// There is no caching here; each call goes back to the provider.
		return provideKeyboardPanels(imeProvider.get());
	}
}
