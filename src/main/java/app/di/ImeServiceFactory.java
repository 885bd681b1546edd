package app.di;

import com.qualeren.keyboard.framework.MochaIME;

import app.keyboard.LifecycleOwner;

public abstract class ImeServiceFactory implements jv.d_2 {
	/**
	 * Abstract; returns the IME's LifecycleOwner from ImeModule for the given IME.
	 */
	public static LifecycleOwner provideImeService(MochaIME ime) {
		return (LifecycleOwner) jv.f_2.f(ImeModule.INSTANCE.provideLifecycleOwner(ime));
	}
}
