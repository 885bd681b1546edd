/*
 * Builds ThemesPanel instances for Dagger from five dependencies: a context, a views handler, a
 * lifecycle owner, an overlay host and theme drawables. Each dependency has its own Provider
 * field, and get reads every provider once per call, so each panel receives whatever those
 * providers return at that moment, shared or new. create only wraps the providers, while
 * newInstance builds a panel from ready objects without touching any provider.
 */
package app.themepicker;

import android.content.Context;

import javax.inject.Provider;

import app.keyboard.LifecycleOwner;
import app.keyboard.ViewsHandler;
import app.keyboard.themes.OverlayHost;
import dagger.internal.Factory;
import themes.ui.ThemeDrawables;

public final class ViewFactory implements Factory {
   private final Provider contextProvider;
   private final Provider viewsHandlerProvider;
   private final Provider lifecycleOwnerProvider;
   private final Provider overlayHostProvider;
   private final Provider drawablesProvider;

   public ViewFactory(Provider contextProvider, Provider viewsHandlerProvider, Provider lifecycleOwnerProvider, Provider overlayHostProvider, Provider drawablesProvider) {
      this.contextProvider = contextProvider;
      this.viewsHandlerProvider = viewsHandlerProvider;
      this.lifecycleOwnerProvider = lifecycleOwnerProvider;
      this.overlayHostProvider = overlayHostProvider;
      this.drawablesProvider = drawablesProvider;
   }

   public static ViewFactory create(Provider contextProvider, Provider viewsHandlerProvider, Provider lifecycleOwnerProvider, Provider overlayHostProvider, Provider drawablesProvider) {
      return new ViewFactory(contextProvider, viewsHandlerProvider, lifecycleOwnerProvider, overlayHostProvider, drawablesProvider);
   }

   public static ThemesPanel newInstance(Context context, ViewsHandler viewsHandler, LifecycleOwner lifecycleOwner, OverlayHost overlayHost, ThemeDrawables drawables) {
      return new ThemesPanel(context, viewsHandler, lifecycleOwner, overlayHost, drawables);
   }

   @Override
   public ThemesPanel get() {
      // Providers are read in constructor argument order; because the fields are raw Provider
      // types, a wrong binding surfaces here as a ClassCastException.
      return newInstance((Context)this.contextProvider.get(), (ViewsHandler)this.viewsHandlerProvider.get(), (LifecycleOwner)this.lifecycleOwnerProvider.get(), (OverlayHost)this.overlayHostProvider.get(), (ThemeDrawables)this.drawablesProvider.get());
   }
}
