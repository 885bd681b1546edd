/*
 * Wires each toolbar button to its presenter in both directions without a construction loop. A
 * button gets only a Lazy of its presenter through the get*Analytics methods, while the presenter
 * takes the already-memoized button. A presenter's panel view is built by a provider that reads
 * the presenter back from its memoized provider, so the view is created only after the presenter
 * exists. The keyboard components, the sticker repository and the emoji repository come in through
 * the builder. Everything else is read from the AppContainer singleton or built fresh per call.
 */
package emoji;

import android.content.Context;
import android.os.Handler;

import app.camera.mode.CaptureMode;
import app.di.AppContainer;
import app.di.AppModule;
import app.di.ImeServiceFactory;
import app.emoji.EmojiPanel;
import app.emoji.EmojiRepository;
import app.emoji.EmojiSearchPresenter;
import app.emoji.EmojiSectionsView;
import app.emoji.EmojisAdapterFactory;
import app.emoji.PresenterFactory;
import app.emoji.VibesEmojiView;
import app.gifs.GifVibesPanel;
import app.gifs.GifsCapabilityResolver;
import app.gifs.GifsPanelPresenter;
import app.keyboard.Editor;
import app.keyboard.LifecycleOwner;
import app.keyboard.ViewsHandler;
import app.keyboard.errors.ErrorPresenter;
import app.keyboard.utils.LongPressHandler;
import app.keyboard.utils.ToastPresenter;
import app.stickers.StickerRepository;
import app.stickers.StickersPlugin;
import app.stickers.StickersViewModel;
import app.stickers.VibesCapabilityResolver;
import app.style.ClickAnimatorFactory;
import app.style.EmojiStyles;
import app.styles.BackgroundStyles;
import app.styles.ButtonStyles;
import app.styles.PanelStyles;
import app.styles.ThemeStyles;
import app.vibes.PlaceholderAdapter;
import app.vibes.ShareIntentHelper;
import app.vibes.VibeFileCache;
import app.vibes.VibeInserter;
import app.vibes.VibesBasePresenter;
import app.vibes.VibesPanelView;
import app.vibes.VibesScreen;
import browser.BrowserHolder;
import com.qualeren.keyboard.framework.KeyboardHost;
import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.sdk.MochaSdk;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import styles.Analytics;
import theme.ThemeRepository;
import vibe.VibeButtons;

/**
 * The graph of one keyboard's emoji, GIF and sticker panels: each toolbar button opens its
 * presenter (built on first click, then kept), and each presenter builds its panel view when it is
 * attached, with itself as the view's presenter. The keyboard components are the input method
 * service the toolbar was made for.
 */
public final class DaggerKeyboardComponents implements KeyboardComponents {
  /**
   * The singleton is captured once, when the graph is created. Context, handler, theme repository,
   * schedulers, session manager and settings store are all read through it on each use.
   */
  private final AppContainer app = AppContainer.getInstance();

  private final app.keyboard.KeyboardComponents components;

  private final StickerRepository stickerRepo;

  private final EmojiRepository emojiRepo;

  /**
   * The three presenter providers are memoized per graph: the first get() builds the presenter and
   * later calls, including the Lazy wrappers below, return it.
   */
  private final Provider<EmojiSearchPresenter> emojiPresenter = DoubleCheck.provider(this::emojiSearchPresenter);

  private final Provider<GifVibesPanel> gifsPresenter = DoubleCheck.provider(this::gifVibesPanel);

  private final Provider<StickersPlugin> stickersPresenter = DoubleCheck.provider(this::stickersPlugin);

  /**
   * The button receives getEmojiAnalytics(), a Lazy over emojiPresenter. Creating that Lazy does
   * not build the presenter, so building this button does not build the presenter either.
   */
  private final Provider<EmojiPanel> emojiButton = DoubleCheck.provider(() -> new EmojiPanel(
      editor(), getEmojiAnalytics(), host(), lifecycleOwner()));

  private final Provider<GifsPanelPresenter> gifsButton = DoubleCheck.provider(() -> new GifsPanelPresenter(
      editor(), new GifsCapabilityResolver(context()), getVibesAnalytics(), host(), lifecycleOwner()));

  /**
   * The sticker button gets its own new MainScope, separate from the scopes that vibeInserter()
   * creates.
   */
  private final Provider<StickersViewModel> stickersButton = DoubleCheck.provider(() -> new StickersViewModel(
      context(), editor(), lifecycleOwner(), new VibesCapabilityResolver(context()), getStickerAnalytics(),
      host(), stickerRepo(), app.schedulers(), CoroutineScopeKt.MainScope()));

  private DaggerKeyboardComponents(app.keyboard.KeyboardComponents components,
      StickerRepository stickerRepo, EmojiRepository emojiRepo) {
    this.components = components;
    this.stickerRepo = stickerRepo;
    this.emojiRepo = emojiRepo;
  }

  public static KeyboardComponents.Builder builder() {
    return new Builder();
  }

  @Override
  public VibeButtons getVibeButtons() {
    // A new VibeButtons is built on each call, but it holds method references to the memoized
    // providers. The buttons are therefore built on first use and shared across calls.
    return new VibeButtons(emojiButton::get, gifsButton::get, stickersButton::get);
  }

  @Override
  public Lazy<?> getEmojiAnalytics() {
    // DoubleCheck.lazy wraps the already memoized provider, so every Lazy handed out resolves to
    // the same emoji presenter.
    return DoubleCheck.lazy(emojiPresenter);
  }

  @Override
  public Lazy<?> getVibesAnalytics() {
    return DoubleCheck.lazy(gifsPresenter);
  }

  @Override
  public Lazy<?> getStickerAnalytics() {
    return DoubleCheck.lazy(stickersPresenter);
  }

  @Override
  public Lazy<?> getDatadogAnalytics() {
    return notInThisGraph("datadogAnalytics");
  }

  @Override
  public Lazy<?> getSuggestionAnalytics() {
    return notInThisGraph("suggestionAnalytics");
  }

  @Override
  public Lazy<?> getSearchAnalytics() {
    return notInThisGraph("searchAnalytics");
  }

  /** No panel of this tree is known to stand behind these three; nothing reads them. */
  private static Lazy<?> notInThisGraph(String name) {
    // Getting the Lazy does not throw. Only its get() throws, and it does so on every call.
    return () -> {
      throw new UnsupportedOperationException(name + " is not provided by this graph");
    };
  }

  private StickerRepository stickerRepo() {
    return stickerRepo;
  }

  private Context context() {
    // The context is read from AppContainer on every call rather than stored in the graph.
    return app.getContext();
  }

  private Editor editor() {
    return components.editor();
  }

  private KeyboardHost host() {
    return components.keyboardHost();
  }

  private ViewsHandler viewsHandler() {
    return components.viewsHandler();
  }

  private LifecycleOwner lifecycleOwner() {
    // This cast, and the one in keyboardAnalytics(), require that the keyboard components passed
    // to the builder be a MochaIME. Otherwise they throw ClassCastException when first used.
    return ImeServiceFactory.provideImeService((MochaIME) components);
  }

  private Handler handler() {
    return app.getHandler();
  }

  private ThemeRepository repo() {
    return app.themeRepository();
  }

  private ErrorPresenter errorPresenter() {
    // A new error presenter, with its own toast presenter, is built per call, so each panel
    // presenter owns one.
    return new ErrorPresenter(new ToastPresenter(context(), handler()));
  }

  private analytics.SearchView keyboardAnalytics() {
    return ((MochaIME) components).toolbarAnalytics();
  }

  private VibeInserter vibeInserter() {
    // Each call builds a new inserter with a new MainScope, so the GIF and sticker presenters do
    // not share one.
    return new VibeInserter(editor(), new ShareIntentHelper(context()), new VibeFileCache(context()),
        keyboardAnalytics(), CoroutineScopeKt.MainScope());
  }

  private EmojiSearchPresenter emojiSearchPresenter() {
    // One EmojiStyles serves both the presenter and every emoji view its provider builds, while
    // BackgroundStyles is created anew for each view.
    EmojiStyles styles = new EmojiStyles(repo(), context());
    // The view is built only when this provider is invoked, not here. By then emojiPresenter has
    // memoized the presenter returned below, so the view is given that same instance.
    Provider<VibesEmojiView> view = () -> {
      BackgroundStyles backgroundStyles = new BackgroundStyles(repo());
      EmojiSectionsView sections = new EmojiSectionsView(context(), viewsHandler(), editor(), styles,
          backgroundStyles, handler(), new LongPressHandler(handler(), context()),
          new PanelStyles(repo(), context()),
          new ButtonStyles(context(), new ThemeStyles(context(), repo(), backgroundStyles)), repo());
      VibesEmojiView emojiView = new VibesEmojiView(context(), viewsHandler(), sections, new EmojisAdapterFactory());
      emojiView.setPresenter(emojiPresenter.get());
      emojiView.update(Unit.INSTANCE);
      // The preview list a picked skin tone is applied to (EmojiSectionsView.onVibeLongPressed).
      emojiView.showContentPreview(CaptureMode.PhotoMode.INSTANCE);
      return emojiView;
    };
    // emojiButton.get() returns the memoized button, which holds only a Lazy of this presenter, so
    // building the presenter does not build a second button.
    return new EmojiSearchPresenter(Dispatchers.getMain(), context(), editor(), lifecycleOwner(),
        app.schedulers(), host(), errorPresenter(), viewsHandler(), emojiButton.get(), styles, emojiRepo,
        view, PresenterFactory.newInstance(Dispatchers.getMain(), editor(), emojiRepo, keyboardAnalytics()),
        app.settingsStore(), BrowserHolder.browserComponent.popupListeners());
  }

  /**
   * The panel view of a GIF or sticker presenter, with that presenter set on it and its preview list
   * (the featured items the search shows before a query) set up as [previewMode].
   */
  private VibesScreen vibesScreen(VibesBasePresenter presenter, CaptureMode previewMode) {
    // One styles.Analytics instance is shared by the panel, its placeholder adapter factory and
    // the screen. Each panel presenter gets a separate instance.
    Analytics styles = new Analytics(context(), repo());
    VibesPanelView panel = new VibesPanelView(context(), viewsHandler(), editor(), styles,
        new BackgroundStyles(repo()), handler(), new LongPressHandler(handler(), context()),
        new PanelStyles(repo(), context()), new PlaceholderAdapter.Factory(styles));
    VibesScreen screen = new VibesScreen(context(), viewsHandler(), panel, new ClickAnimatorFactory(), styles);
    screen.setPresenter(presenter);
    // The view-type params are read from the same presenter that was set on the screen on the line
    // above.
    screen.bindParams(presenter.getViewTypeParams());
    panel.showContentPreview(previewMode);
    return screen;
  }

  private GifVibesPanel gifVibesPanel() {
    return new GifVibesPanel(Dispatchers.getMain(), context(), editor(), lifecycleOwner(), app.schedulers(),
        host(), errorPresenter(), viewsHandler(), gifsButton.get(), new Analytics(context(), repo()),
        new GifsCapabilityResolver(context()), vibeInserter(), () -> vibesScreen(gifsPresenter.get(), CaptureMode.VideoMode.INSTANCE),
        app.sessionManager(), app.settingsStore(), BrowserHolder.browserComponent.popupListeners(),
        MochaSdk.Adverts().getNimbusFullscreenAdvert());
  }

  private StickersPlugin stickersPlugin() {
    return new StickersPlugin(Dispatchers.getMain(), context(), editor(), lifecycleOwner(), app.schedulers(),
        host(), errorPresenter(), viewsHandler(), stickersButton.get(), new Analytics(context(), repo()),
        stickerRepo, new VibesCapabilityResolver(context()), vibeInserter(),
        () -> vibesScreen(stickersPresenter.get(), CaptureMode.BurstMode.INSTANCE), app.settingsStore(),
        BrowserHolder.browserComponent.popupListeners(), MochaSdk.Adverts().getNimbusFullscreenAdvert());
  }

  private static final class Builder implements KeyboardComponents.Builder {
    private app.keyboard.KeyboardComponents keyboardComponents;

    private StickerRepository stickerRepo;

    private EmojiRepository emojiRepo;

    @Override
    public Builder keyboardComponents(app.keyboard.KeyboardComponents keyboardComponents) {
      this.keyboardComponents = Preconditions.checkNotNull(keyboardComponents);
      return this;
    }

    @Override
    public Builder stickerRepo(StickerRepository stickerRepo) {
      this.stickerRepo = Preconditions.checkNotNull(stickerRepo);
      return this;
    }

    @Override
    public Builder emojiRepo(EmojiRepository emojiRepo) {
      this.emojiRepo = Preconditions.checkNotNull(emojiRepo);
      return this;
    }

    @Override
    public Builder appModule(AppModule appModule) {
      // The module is checked for null and then dropped. build() does not require this call.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public KeyboardComponents build() {
      // Each of the three inputs must be set before build(), or checkBuilderRequirement throws
      // IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(keyboardComponents, app.keyboard.KeyboardComponents.class);
      Preconditions.checkBuilderRequirement(stickerRepo, StickerRepository.class);
      Preconditions.checkBuilderRequirement(emojiRepo, EmojiRepository.class);
      return new DaggerKeyboardComponents(keyboardComponents, stickerRepo, emojiRepo);
    }
  }
}
