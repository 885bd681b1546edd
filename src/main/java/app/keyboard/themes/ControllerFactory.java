/*
 * Creates ThemePickerView objects from a Context, a ViewsHandler, a LifecycleOwner, an OverlayView
 * and ThemeDrawables, fetching each through its Provider whenever get runs. Nothing is cached, so
 * two get calls give two views, each with separately obtained dependencies.
 */
package app.keyboard.themes;

import android.content.Context;

import javax.inject.Provider;

import app.keyboard.LifecycleOwner;
import app.keyboard.ViewsHandler;
import themes.ui.ThemeDrawables;

import dagger.internal.Factory;

public final class ControllerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<ViewsHandler> viewsHandlerProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  /**
   * OverlayView is an interface, so the view gets whatever implementation the component binds for
   * it.
   */
  private final Provider<OverlayView> overlayProvider;

  private final Provider<ThemeDrawables> drawablesProvider;

  public ControllerFactory(Provider<Context> contextProvider,
      Provider<ViewsHandler> viewsHandlerProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<OverlayView> overlayProvider,
      Provider<ThemeDrawables> drawablesProvider) {
    this.contextProvider = contextProvider;
    this.viewsHandlerProvider = viewsHandlerProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.overlayProvider = overlayProvider;
    this.drawablesProvider = drawablesProvider;
  }

  public static ControllerFactory create(Provider<Context> contextProvider,
      Provider<ViewsHandler> viewsHandlerProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<OverlayView> overlayProvider,
      Provider<ThemeDrawables> drawablesProvider) {
    return new ControllerFactory(contextProvider, viewsHandlerProvider, lifecycleOwnerProvider, overlayProvider, drawablesProvider);
  }

  /**
   * Static builder used by get; callers that already hold the five objects can call it directly,
   * keeping the argument order of the ThemePickerView constructor.
   */
  public static ThemePickerView newInstance(Context context, ViewsHandler viewsHandler,
      LifecycleOwner lifecycleOwner, OverlayView overlay, ThemeDrawables drawables) {
    return new ThemePickerView(context, viewsHandler, lifecycleOwner, overlay, drawables);
  }

  @Override
  public ThemePickerView get() {
    // Providers are resolved in declaration order, the Context provider first.
    return newInstance(contextProvider.get(), viewsHandlerProvider.get(), lifecycleOwnerProvider.get(), overlayProvider.get(), drawablesProvider.get());
  }
}
