/*
 * Builds ButtonStyles for Dagger from a Context and a ThemeStyles, each fetched from its own
 * Provider on every get call. create only wraps the two providers, while newInstance builds
 * directly from ready objects.
 */
package app.styles;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ControllerFactory implements Factory {
   private final Provider contextProvider;
   private final Provider themeStylesProvider;

   public ControllerFactory(Provider contextProvider, Provider themeStylesProvider) {
      this.contextProvider = contextProvider;
      this.themeStylesProvider = themeStylesProvider;
   }

   public static ControllerFactory create(Provider contextProvider, Provider themeStylesProvider) {
      return new ControllerFactory(contextProvider, themeStylesProvider);
   }

   public static ButtonStyles newInstance(Context context, ThemeStyles themeStyles) {
      return new ButtonStyles(context, themeStyles);
   }

   @Override
   public ButtonStyles get() {
      // The fields are raw Provider types, so a binding that returns the wrong type fails here
      // with a ClassCastException.
      return newInstance((Context)this.contextProvider.get(), (ThemeStyles)this.themeStylesProvider.get());
   }
}
