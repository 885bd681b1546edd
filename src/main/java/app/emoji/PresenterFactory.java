/*
 * Dagger factory that builds an EmojiTextInserter from four providers: an IO coroutine dispatcher,
 * the editor, the emoji repository and a search view. create() only wraps the providers and
 * resolves none of them. get() pulls one value from each provider per call and passes them to
 * newInstance. Whether those values are shared between inserters depends on how the providers
 * themselves are scoped.
 */
package app.emoji;

import analytics.SearchView;

import javax.inject.Provider;

import app.keyboard.Editor;

public final class PresenterFactory implements dagger.internal.Factory {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Editor> editorProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  private final Provider<SearchView> searchViewProvider;

  public PresenterFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider,
      Provider<Editor> editorProvider, Provider<EmojiRepository> emojiRepositoryProvider,
      Provider<SearchView> searchViewProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.editorProvider = editorProvider;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
    this.searchViewProvider = searchViewProvider;
  }

  @Override
  public EmojiTextInserter get() {
    // Providers are resolved in constructor-argument order on every call, and a new
    // EmojiTextInserter is returned each time.
    return newInstance(ioDispatcherProvider.get(), editorProvider.get(), emojiRepositoryProvider.get(), searchViewProvider.get());
  }

  public static PresenterFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider,
      Provider<Editor> editorProvider, Provider<EmojiRepository> emojiRepositoryProvider,
      Provider<SearchView> searchViewProvider) {
    return new PresenterFactory(ioDispatcherProvider, editorProvider, emojiRepositoryProvider, searchViewProvider);
  }

  /**
   * Skips the providers entirely; ready values go straight to the EmojiTextInserter constructor in
   * this order.
   */
  public static EmojiTextInserter newInstance(kotlinx.coroutines.CoroutineDispatcher ioDispatcher, Editor editor,
      EmojiRepository emojiRepository, SearchView searchView) {
    return new EmojiTextInserter(ioDispatcher, editor, emojiRepository, searchView);
  }
}
