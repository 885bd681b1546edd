/*
 * Builds the app-level graph that the keyboard graphs draw their repositories from. Each getter
 * returns a value memoized in this component, and the emoji repository and the sticker download
 * service share providers with the rest of the graph. The context is not cached: every use reads
 * it from the AppContainer singleton again.
 */
package emoji;

import android.content.Context;

import app.di.AppContainer;
import app.di.AppModule;
import app.emoji.EmojiDataSourceImpl;
import app.emoji.EmojiRepository;
import app.emoji.EmojiRepositoryImpl;
import app.stickers.StickerRepository;
import app.vibes.VibeCache;
import com.qualeren.keyboard.framework.vibes.internal.db.VibesDB;
import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.Dispatchers;

/**
 * The app-wide emoji and sticker graph: one sticker repository (the pack cache) and one emoji
 * repository (recents in the vibes database, emoji data from the SDK), over the application context.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This is a plain provider with no memoization, so each get() asks AppContainer for its current
   * context.
   */
  private final Provider<Context> contextProvider = () -> AppContainer.getInstance().getContext();

  /**
   * DoubleCheck memoizes the first result under double-checked locking. The database is opened at
   * most once per component and only when the emoji repository first needs it.
   */
  private final Provider<VibesDB> databaseProvider =
      DoubleCheck.provider(() -> StorageModule.Companion.provideDatabase(contextProvider.get()));

  private final Provider<StickerRepository> stickerRepoProvider =
      DoubleCheck.provider(() -> new VibeCache(contextProvider.get()));

  /**
   * The IO dispatcher and the DAO from the memoized database go in here. As a result, repeated
   * getEmojiRepo() calls share one repository and one database.
   */
  private final Provider<EmojiRepository> emojiRepoProvider =
      DoubleCheck.provider(() -> new EmojiRepositoryImpl(
          Dispatchers.getIO(),
          StorageModule.Companion.getVibesDao(databaseProvider.get()),
          new EmojiDataSourceImpl(),
          StorageModule.Companion.getPreferences(contextProvider.get())));

  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public StickerRepository getStickerRepo() {
    return stickerRepoProvider.get();
  }

  @Override
  public EmojiRepository getEmojiRepo() {
    return emojiRepoProvider.get();
  }

  @Override
  public void inject(StickerPackDownloadService service) {
    // The service gets the same memoized sticker repository that getStickerRepo() returns
    // elsewhere, so downloads and readers see one cache.
    service.repository = getStickerRepo();
    service.schedulers = AppModule.Companion.provideSchedulers();
  }

  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    @Override
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // appModule must be set before build(), or checkBuilderRequirement throws
      // IllegalStateException. The module is not passed on to the component.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent();
    }
  }
}
