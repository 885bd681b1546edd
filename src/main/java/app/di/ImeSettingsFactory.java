/*
 * Obtains the ViewsHandler for a given MochaIME from KeyboardModule.INSTANCE, throwing
 * NullPointerException if the module returns null.
 */
package app.di;

import com.qualeren.keyboard.framework.MochaIME;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.keyboard.ViewsHandler;

public abstract class ImeSettingsFactory implements Factory<ViewsHandler> {
  public static ViewsHandler imeSettings(MochaIME ime) {
    return Preconditions.checkNotNullFromProvides(KeyboardModule.INSTANCE.viewsHandler(ime));
  }
}
