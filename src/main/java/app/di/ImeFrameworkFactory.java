/*
 * Turns a MochaIME into its KeyboardHost via ImeModule.INSTANCE and throws if the module returns
 * null instead of a host.
 */
package app.di;

import com.qualeren.keyboard.framework.KeyboardHost;
import com.qualeren.keyboard.framework.MochaIME;

public abstract class ImeFrameworkFactory implements dagger.internal.Factory {
	public static KeyboardHost provideImeFramework(MochaIME ime) {
		return (KeyboardHost) dagger.internal.Preconditions.checkNotNullFromProvides(ImeModule.INSTANCE.provideKeyboardHost(ime));
	}
}
