/*
 * Dagger factory for EmojiLookup, which needs an IO coroutine dispatcher, an Android Context and
 * the emoji repository. create() only stores the three providers. get() resolves them on each call
 * and hands the values to newInstance, which runs the constructor, so every get() yields a new
 * EmojiLookup.
 */
package app.emoji;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceFactory implements dagger.internal.Factory {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> androidContextProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public ServiceFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> androidContextProvider, Provider<EmojiRepository> emojiRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.androidContextProvider = androidContextProvider;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public EmojiLookup get() {
    return newInstance(ioDispatcherProvider.get(), androidContextProvider.get(), emojiRepositoryProvider.get());
  }

  public static ServiceFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> androidContextProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new ServiceFactory(ioDispatcherProvider, androidContextProvider, emojiRepositoryProvider);
  }

  /**
   * Builds an EmojiLookup directly when the dispatcher, context and repository are already at
   * hand.
   */
  public static EmojiLookup newInstance(kotlinx.coroutines.CoroutineDispatcher ioDispatcher,
      Context androidContext, EmojiRepository emojiRepository) {
    return new EmojiLookup(ioDispatcher, androidContext, emojiRepository);
  }
}
