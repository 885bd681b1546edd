/*
 * Gets the RichInputMethodManager for a MochaIME from KeyboardModule.INSTANCE; a null result from
 * the module fails with NullPointerException instead of being returned.
 */
package app.di;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RichInputMethodManagerFactory implements Factory<RichInputMethodManager> {
  public static RichInputMethodManager richInputMethodManager(MochaIME ime) {
    return Preconditions.checkNotNullFromProvides(KeyboardModule.INSTANCE.richInputMethodManager(ime));
  }
}
