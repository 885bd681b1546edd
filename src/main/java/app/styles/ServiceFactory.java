/*
 * Builds ThemeStyles for Dagger from a Context, a ThemeRepository and a BackgroundStyles, reading
 * all three providers afresh on every get call. The same ThemeRepository type also feeds
 * RepositoryFactory's BackgroundStyles, and ThemeStyles in turn feeds ControllerFactory's
 * ButtonStyles.
 */
package app.styles;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import theme.ThemeRepository;

public final class ServiceFactory implements Factory {
   private final Provider contextProvider;
   private final Provider repositoryProvider;
   private final Provider backgroundStylesProvider;

   public ServiceFactory(Provider contextProvider, Provider repositoryProvider, Provider backgroundStylesProvider) {
      this.contextProvider = contextProvider;
      this.repositoryProvider = repositoryProvider;
      this.backgroundStylesProvider = backgroundStylesProvider;
   }

   public static ServiceFactory create(Provider contextProvider, Provider repositoryProvider, Provider backgroundStylesProvider) {
      return new ServiceFactory(contextProvider, repositoryProvider, backgroundStylesProvider);
   }

   public static ThemeStyles newInstance(Context context, ThemeRepository repository, BackgroundStyles backgroundStyles) {
      return new ThemeStyles(context, repository, backgroundStyles);
   }

   @Override
   public ThemeStyles get() {
      // Providers are called in constructor argument order: context, then repository, then
      // background styles.
      return newInstance((Context)this.contextProvider.get(), (ThemeRepository)this.repositoryProvider.get(), (BackgroundStyles)this.backgroundStylesProvider.get());
   }
}
