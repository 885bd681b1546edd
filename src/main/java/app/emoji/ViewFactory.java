/*
 * Dagger factory that assembles an EmojiView from a Context, a ViewsHandler, an EmojiSectionsView
 * and an EmojiState.Impl. get() resolves each provider once per call and passes the values through
 * newInstance to the constructor, so each call yields a new view. The sections view and state are
 * whatever their providers return, and may be shared if those providers are scoped.
 */
package app.emoji;

import android.content.Context;

import javax.inject.Provider;

import app.keyboard.ViewsHandler;

public final class ViewFactory implements dagger.internal.Factory {
  private final Provider<Context> contextProvider;

  private final Provider<ViewsHandler> viewsHandlerProvider;

  private final Provider<EmojiSectionsView> sectionsViewProvider;

  /**
   * Typed as the concrete Impl, the same type StateFactory's get() returns.
   */
  private final Provider<EmojiState.Impl> stateProvider;

  public ViewFactory(Provider<Context> contextProvider, Provider<ViewsHandler> viewsHandlerProvider,
      Provider<EmojiSectionsView> sectionsViewProvider, Provider<EmojiState.Impl> stateProvider) {
    this.contextProvider = contextProvider;
    this.viewsHandlerProvider = viewsHandlerProvider;
    this.sectionsViewProvider = sectionsViewProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public EmojiView get() {
    return newInstance(contextProvider.get(), viewsHandlerProvider.get(), sectionsViewProvider.get(), stateProvider.get());
  }

  public static ViewFactory create(Provider<Context> contextProvider,
      Provider<ViewsHandler> viewsHandlerProvider,
      Provider<EmojiSectionsView> sectionsViewProvider,
      Provider<EmojiState.Impl> stateProvider) {
    return new ViewFactory(contextProvider, viewsHandlerProvider, sectionsViewProvider, stateProvider);
  }

  public static EmojiView newInstance(Context context, ViewsHandler viewsHandler,
      EmojiSectionsView sectionsView, EmojiState.Impl state) {
    return new EmojiView(context, viewsHandler, sectionsView, state);
  }
}
