package app.emoji;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds an EmojiLookup from the ioDispatcher value, an Android context and the emoji repository.
 */
public final class ServiceFactory implements jv.d_2 {
  private final Provider<s00.g0_2> ioDispatcherProvider;

  private final Provider<Context> androidContextProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public ServiceFactory(Provider<s00.g0_2> ioDispatcherProvider,
      Provider<Context> androidContextProvider, Provider<EmojiRepository> emojiRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.androidContextProvider = androidContextProvider;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public EmojiLookup get() {
    // All three providers are read on every call. The argument order must match the EmojiLookup
    // constructor: dispatcher, context, repository.
    return newInstance(ioDispatcherProvider.get(), androidContextProvider.get(), emojiRepositoryProvider.get());
  }

  public static ServiceFactory create(Provider<s00.g0_2> ioDispatcherProvider,
      Provider<Context> androidContextProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new ServiceFactory(ioDispatcherProvider, androidContextProvider, emojiRepositoryProvider);
  }

  public static EmojiLookup newInstance(s00.g0_2 ioDispatcher,
      Context androidContext, EmojiRepository emojiRepository) {
    return new EmojiLookup(ioDispatcher, androidContext, emojiRepository);
  }
}
