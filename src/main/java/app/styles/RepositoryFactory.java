/*
 * Builds BackgroundStyles for Dagger from the ThemeRepository returned by its single Provider,
 * which is called again on each get, so sharing is left to that provider.
 */
package app.styles;

import javax.inject.Provider;

import dagger.internal.Factory;
import theme.ThemeRepository;

public final class RepositoryFactory implements Factory {
   private final Provider repositoryProvider;

   public RepositoryFactory(Provider repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   public static RepositoryFactory create(Provider repositoryProvider) {
      return new RepositoryFactory(repositoryProvider);
   }

   public static BackgroundStyles newInstance(ThemeRepository repository) {
      return new BackgroundStyles(repository);
   }

   @Override
   public BackgroundStyles get() {
      // The cast is needed because the field is a raw Provider.
      return newInstance((ThemeRepository)this.repositoryProvider.get());
   }
}
