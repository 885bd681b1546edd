package app.di;

import com.qualeren.keyboard.framework.KeyboardHost;
import com.qualeren.keyboard.framework.MochaIME;

public abstract class ImeFrameworkFactory implements jv.d_2 {
	/**
	 * Abstract; returns the KeyboardHost that ImeModule builds from the given IME.
	 */
	public static KeyboardHost provideImeFramework(MochaIME ime) {
		return (KeyboardHost) jv.f_2.f(ImeModule.INSTANCE.provideKeyboardHost(ime));
	}
}
