/*
 * Dagger factory for InputViewHolder: get() pulls the IME from the provider, and the static
 * provide method returns it only upcast, which compiles because MochaIME implements
 * InputViewHolder.
 */
package app.di;

import com.qualeren.keyboard.framework.MochaIME;

import javax.inject.Provider;

import keyboard.InputViewHolder;

/**
 * Gives the IME's InputViewHolder: the MochaIME itself.
 */
public final class InputViewHolderFactory implements dagger.internal.Factory<InputViewHolder> {
	private final Provider<MochaIME> imeProvider;

	public InputViewHolderFactory(Provider<MochaIME> imeProvider) {
		this.imeProvider = imeProvider;
	}

	public static InputViewHolderFactory create(Provider<MochaIME> imeProvider) {
		return new InputViewHolderFactory(imeProvider);
	}

	public static InputViewHolder provideInputViewHolder(MochaIME ime) {
		return ime;
	}

	@Override public InputViewHolder get() {
		// The provider is asked on every call, so the holder is whatever IME the provider gives at
		// that moment.
		return provideInputViewHolder(imeProvider.get());
	}
}
