package app.di;

import com.qualeren.keyboard.framework.MochaIME;

import app.ime.ImeLayout;

public abstract class ImeLayoutFactory implements jv.d_2 {
	/**
	 * Abstract, so only this static method is used; the caller supplies the IME.
	 */
	public static ImeLayout provideImeLayout(MochaIME ime) {
		return (ImeLayout) jv.f_2.f(ImeModule.INSTANCE.provideImeLayout(ime));
	}
}
