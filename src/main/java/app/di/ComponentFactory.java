/*
 * Builds the application's object graph in three layers: an application-wide component made from a
 * Context and an SDK config, a keyboard component made per MochaIME, and an activation component
 * made per ActivationActivity, which hands out one injector per activation fragment. Child
 * components keep a reference to their parent and read its providers mostly through static
 * accessors, so objects cached in the parent are shared downward. Bindings wrapped in
 * DoubleCheck.provider are created once per component instance, while every other accessor builds
 * a new object on each call. Builders must receive their required input before build(), and each
 * component wires its providers in initialize() in dependency order.
 */
package app.di;

import android.content.Context;
import android.os.Handler;

import app.abtest.AbTestVariant;
import activation.ActivationActivityInjector;
import activation.ActivationFragmentSubcomponent;
import app.activation.ActivationLifecycleObserver;
import app.activation.ActivationNavigator;
import activation.ActivationNavigatorFactory;
import activation.ActivationTrackerFactory;
import activation.CollectDataFragmentSubcomponent;
import app.activation.InputMethodStatus;
import activation.IntroFragmentSubcomponent;
import activation.OnboardingFragmentSubcomponent;
import app.activation.OnboardingPreferences;
import activation.OnboardingPreferencesFactory;
import activation.SplashFragmentSubcomponent;
import activation.SwitchKeyboardFragmentSubcomponent;
import ads.AdClickedListener;
import ads.AdClickedListenerFactory;
import ads2.AdPresenter;
import app.network.NetworkObserver;
import com.squareup.moshi.Moshi;
import app.analytics.DatadogInitializer;
import analytics.DatadogSettingsFactory;
import app.keyboard.ui.KeyboardBackgroundDrawables;
import app.ui.banner.AdBannerController;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.qualeren.keyboard.framework.KeyboardHost;
import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity;
import com.qualeren.keyboard.framework.activation.internal.ActivationComponent;
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider;
import com.qualeren.sdk.MochaSdkConfig;
import keyboard.setup.ConfigLoader;
import config.ConfigLoaderFactory;
import consent.CollectDataDefaultsFactory;
import app.consent.CollectDataFragment;
import consent.CollectDataFragmentInjector;
import consent.CollectDataOptionsFactory;
import app.consent.CollectDataPresenter;
import content.KeyboardContent;
import analytics2.ContextBoundFactory;
import analytics2.EngineFactory;
import analytics2.StatelessFactory;
import analytics2.PlainFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import expand.ExpandButtonController;
import expand.ExpandButtonStyles;
import expand.ExpandState;
import expand.ExpandStateFactory;
import expand.ExpandedButtonScreenState;
import expand.ExpandedButtonScreenStateFactory;
import intro.IntroFragmentInjector;
import app.onboarding.AdFactories;
import app.onboarding.OnboardingPresenterImpl;
import app.onboarding.SuccessAdAnalytics;
import app.keyboard.Editor;
import keyboard.InputViewHolder;
import keyboard.KeyboardPanels;
import app.keyboard.SpaceBarTooltip;
import keyboard.SuggestionSource;
import app.keyboard.ViewsHandler;
import app.ads.NimbusAdPresenter;
import onboarding.OnboardingFragment;
import onboarding.OnboardingFragmentInjector;
import onboarding.OnboardingViewModel;
import keyboard.quicklinks.QuickLinkHandler;
import keyboard.quicklinks.QuickLinksPanel;
import keyboard.quicklinks.QuickLinksView;
import quicklinks.QuickLinksViewInjector;
import keyboard.quicklinks.QuickLinksViewModel;
import analytics.SearchView;
import settings.FeatureController;
import analytics.SettingsStore;
import app.activation2.ActivationFragment;
import app.activation2.LifecycleBinder;
import app.activation2.ActivationPresenterImpl;
import activation.ui.SplashFragment;
import splash.SplashFragmentInjector;
import activation.ui.ActivationController;
import state.ActivationState;
import state.ActivationTracker;
import app.styles.BackgroundStyles;
import app.styles.ButtonStyles;
import app.styles.PanelStyles;
import app.styles.ThemeStyles;
import switcher.SwitchKeyboardFragment;
import switcher.SwitchKeyboardFragmentInjector;
import switcher.SwitchKeyboardPresenter;
import theme.ThemeRepository;
import app.theme.ContextHelperFactory;
import app.theme.ThemesDatabaseFactory2;
import app.theme.ThemesRepositoryFactory;
import app.keyboard.utils.LinkOpener;
import utils.LinkOpenerFactory;
import app.keyboard.utils.Schedulers;

import java.util.Map;
import java.util.Set;

/**
 * The only public entry point is builder(); every concrete component, builder and factory is a
 * private nested class.
 */
public abstract class ComponentFactory {

    /**
     * Returns a fresh builder on every call; nothing is shared between builders until build()
     * creates a component.
     */
    public static AppContainer.Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two required inputs for the application component before it can be built.
     */
    private static final class Builder implements AppContainer.Builder {

        private Context context;
        private MochaSdkConfig config;

        @Override
        public AppContainer build() {
            // Both checks run before construction and throw IllegalStateException for a missing
            // input, so a component is never created with a null context or config; calling
            // build() twice yields two independent components, each with its own cached objects.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(config, MochaSdkConfig.class);
            // A new NetworkModule is made per build and is only consumed inside initialize() to
            // create the API client provider.
            return new AppComponent(new NetworkModule(), context, config);
        }

        @Override
        public Builder setContext(Context context) {
            // Rejects null at once with NullPointerException rather than waiting for build().
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder setConfig(MochaSdkConfig config) {
            // Same immediate null check as setContext(); a later call overwrites the earlier
            // value.
            this.config = Preconditions.checkNotNull(config);
            return this;
        }
    }

    /**
     * Application-wide component. Its providers are filled in once from the constructor and then
     * read by the keyboard and activation components, which hold a reference to this instance.
     */
    private static final class AppComponent implements AppContainer {
        /**
         * Cached by syncStatuses() on its first call and null until then.
         */
        private AppContainer.SyncStatuses syncStatuses;


        /**
         * Raw provider fields: those wrapped in DoubleCheck.provider hand back one shared instance
         * per component, the rest add no caching of their own.
         */
        private Provider searchViewProvider;
        private Provider contextProvider;
        private Provider linkOpenerProvider;
        private Provider activationTrackerProvider;
        private Provider configProvider;
        private Provider sdkConfigProvider;
        private Provider contextBoundProvider;
        private Provider settingsStoreFactoryProvider;
        private Provider settingsProvider;
        private Provider apiClientProvider;
        private Provider contextHelperProvider;
        private Provider themesDatabaseProvider;
        private Provider configLoaderProvider;
        private Provider themeRepositoryFactoryProvider;
        private Provider themeRepositoryProvider;
        private Provider sessionProvider;
        private Provider datadogSettingsProvider;
        private Provider adClickedProvider;
        /**
         * Passed to the child builders so every child component points back to this same instance.
         */
        private final AppComponent self = this;
        private final Context context;
        private final MochaSdkConfig config;

        /**
         * Stores the context and config before initialize() runs, because helper methods called
         * later read these fields directly instead of going through providers.
         */
        private AppComponent(NetworkModule networkModule, Context arg1, MochaSdkConfig arg2) {
            this.context = arg1;
            this.config = arg2;
            initialize(networkModule, arg1, arg2);
        }

        /**
         * Static accessors let the nested component and subcomponent classes reach this
         * component's providers and helpers; for example ImeComponent reads contextProvider and
         * settingsProvider while wiring its FeatureController.
         */
        static Provider contextProvider(AppComponent arg0) {
            return arg0.contextProvider;
        }

        static MochaSdkConfig config(AppComponent arg0) {
            return arg0.config;
        }

        static Provider themeRepositoryProvider(AppComponent arg0) {
            return arg0.themeRepositoryProvider;
        }

        /**
         * Gives child components a new InputMethodStatus through this component's private helper.
         */
        static InputMethodStatus inputMethodStatus(AppComponent arg0) {
            return arg0.inputMethodStatus();
        }

        /**
         * Hands children the same freshly built loader that configLoader() returns, not the
         * factory held in configLoaderProvider.
         */
        static ConfigLoader configLoader(AppComponent arg0) {
            return arg0.configLoader();
        }

        static Provider adClickedProvider(AppComponent arg0) {
            return arg0.adClickedProvider;
        }

        static Provider settingsProvider(AppComponent arg0) {
            return arg0.settingsProvider;
        }

        static Provider sessionProvider(AppComponent arg0) {
            return arg0.sessionProvider;
        }

        static Context context(AppComponent arg0) {
            return arg0.context;
        }

        /**
         * Each call makes a new initializer, but the Lazy wrapper delays building the Datadog
         * settings until the initializer first asks for them and then reuses that value.
         */
        private DatadogInitializer datadogInitializer() {
            return new DatadogInitializer(DoubleCheck.lazy(datadogSettingsProvider), this.context);
        }

        /**
         * Built fresh on every call around the shared SettingsStore; activationState() and the
         * activation screens all obtain their status through here.
         */
        private InputMethodStatus inputMethodStatus() {
            return new InputMethodStatus(this.context, (SettingsStore) settingsProvider.get());
        }

        /**
         * Order matters: each provider must be assigned before a later line passes it as a
         * dependency, otherwise that factory would capture null. contextProvider and
         * configProvider are assigned inline for that reason.
         */
        private void initialize(NetworkModule networkModule, Context context, MochaSdkConfig mochaSdkConfig) {
            // One SearchView per component, created on the first get().
            this.searchViewProvider = DoubleCheck.provider(SearchViewFactory.create());
            // Assigns contextProvider inside the argument list, so it exists before the next line
            // hands it to the activation tracker factory; InstanceFactory returns the same Context
            // on every get().
            this.linkOpenerProvider = DoubleCheck.provider(LinkOpenerFactory.create(this.contextProvider = InstanceFactory.create(context)));
            this.activationTrackerProvider = DoubleCheck.provider(ActivationTrackerFactory.create(contextProvider));
            // The config wrapper is kept both as configProvider and as a Factory-typed local,
            // which the analytics config factory on the next line receives.
            dagger.internal.Factory configFactory = (dagger.internal.Factory) (this.configProvider = InstanceFactory.create(mochaSdkConfig));
            // Not wrapped in DoubleCheck, so no caching is added here for the analytics config.
            this.sdkConfigProvider = analytics2.ConfigFactory.create(contextProvider, configFactory);
            ContextBoundFactory contextBoundFactory = (ContextBoundFactory) (this.contextBoundProvider = ContextBoundFactory.create(contextProvider));
            // The settings store receives the context, the analytics config, the context-bound
            // factory, a log listener and a handler; DoubleCheck makes one SettingsStore per
            // component, which every presenter and controller below then shares.
            this.settingsProvider = DoubleCheck.provider(this.settingsStoreFactoryProvider = analytics2.ComponentFactory.create(contextProvider, sdkConfigProvider, contextBoundFactory, PlainFactory.instance(), InstanceFactory.create(new analytics.LogAnalyticsListener()), HandlerFactory.create()));
            // The API client comes from the NetworkModule created in Builder.build() and is kept
            // as one instance per component.
            this.apiClientProvider = DoubleCheck.provider(NetworkModuleApiClientFactory.create(networkModule));
            this.contextHelperProvider = ContextHelperFactory.create(contextProvider);
            this.themesDatabaseProvider = DoubleCheck.provider(ThemesDatabaseFactory2.create(contextProvider));
            // Two separate Moshi instances are built, here and on the next line, and each
            // InstanceFactory keeps returning its own one. The config loader factory is not
            // cached, and configLoader() below builds yet another loader by hand.
            ConfigLoaderFactory configLoaderFactory = (ConfigLoaderFactory) (this.configLoaderProvider = ConfigLoaderFactory.create(contextProvider, InstanceFactory.create(new Moshi.Builder().build()), IoScopeFactory.create()));
            // The theme repository takes the database and the config loader factory assigned on
            // the previous lines, so those must come first; the repository itself is one instance
            // per component.
            this.themeRepositoryProvider = DoubleCheck.provider(this.themeRepositoryFactoryProvider = ThemesRepositoryFactory.create(contextProvider, InstanceFactory.create(new Moshi.Builder().build()), contextHelperProvider, themesDatabaseProvider, configLoaderFactory, MainScopeFactory.create(), IoScopeFactory.create()));
            // One session object per component, built from the context and a handler factory.
            this.sessionProvider = DoubleCheck.provider(SessionFactory.create(contextProvider, HandlerFactory.create()));
            // Must follow settingsProvider, which it receives; it has no DoubleCheck wrapper, so
            // reuse of the settings depends on the Lazy created in datadogInitializer().
            this.datadogSettingsProvider = DatadogSettingsFactory.create(settingsProvider, contextProvider);
            // One AdClickedListener per component, returned by getInputViewManager().
            this.adClickedProvider = DoubleCheck.provider(AdClickedListenerFactory.create(contextProvider));
        }

        /**
         * Sets the view's model and theme repository; the view model is new per injection while
         * the repository is the shared instance.
         */
        private QuickLinksView injectQuickLinksView(QuickLinksView quickLinksView) {
            QuickLinksViewInjector.injectViewModel(quickLinksView, quickLinksViewModel());
            QuickLinksViewInjector.injectThemeRepository(quickLinksView, (ThemeRepository) themeRepositoryProvider.get());
            return quickLinksView;
        }

        /**
         * New per call, so themeStyles(), expandButtonStyles() and backgroundDrawables() each get
         * their own BackgroundStyles over the same repository.
         */
        private BackgroundStyles backgroundStyles() {
            return new BackgroundStyles((ThemeRepository) themeRepositoryProvider.get());
        }

        /**
         * Builds a new loader with its own Moshi and the IO dispatcher on every call, separate
         * from configLoaderProvider used by the theme repository.
         */
        private ConfigLoader configLoader() {
            return new ConfigLoader(this.context, new Moshi.Builder().build(), IoScopeFactory.provideIoDispatcher());
        }

        private QuickLinksViewModel quickLinksViewModel() {
            // Each view model gets the main dispatcher, a fresh QuickLinkHandler and the shared
            // settings store.
            return new QuickLinksViewModel(MainScopeFactory.provideMainDispatcher(), new QuickLinkHandler(), (SettingsStore) settingsProvider.get());
        }

        @Override
        public AdClickedListener getInputViewManager() {
            // Returns this component's single AdClickedListener, created on the first call.
            return (AdClickedListener) adClickedProvider.get();
        }

        @Override
        public MochaSdkConfig getSdkConfig() {
            return this.config;
        }

        @Override
        public ThemeStyles themeStyles() {
            // Each call builds a new ThemeStyles with a new BackgroundStyles; buttonStyles() calls
            // this too, so it also gets fresh instances.
            return new ThemeStyles(this.context, (ThemeRepository) themeRepositoryProvider.get(), backgroundStyles());
        }

        @Override
        public ActivationState activationState() {
            // No caching: each call returns a new InputMethodStatus typed as ActivationState.
            return inputMethodStatus();
        }

        @Override
        public kotlinx.coroutines.CoroutineScope applicationScope() {
            return DefaultScopeFactory.provideDefaultDispatcher();
        }

        @Override
        public SearchView searchView() {
            return (SearchView) searchViewProvider.get();
        }

        @Override
        public LinkOpener linkOpener() {
            return (LinkOpener) linkOpenerProvider.get();
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public Handler getHandler() {
            // Asks HandlerFactory on every call rather than returning a stored handler.
            return HandlerFactory.provideHandler();
        }

        @Override
        public Set initializers() {
            // A new one-element set per call, holding the initializer built just above.
            return ImmutableSet.of(datadogInitializer());
        }

        @Override
        public NetworkObserver sessionManager() {
            return (NetworkObserver) sessionProvider.get();
        }

        /**
         * Each call returns a new builder; every keyboard component built from it shares this
         * application component's cached objects.
         */
        @Override
        public KeyboardComponent.ComponentBuilder imeComponentBuilder() {
            return new ImeComponentBuilder(self);
        }

        @Override
        public ActivationTracker activationTracker() {
            return (ActivationTracker) activationTrackerProvider.get();
        }

        @Override
        public ThemeRepository themeRepository() {
            return (ThemeRepository) themeRepositoryProvider.get();
        }

        @Override
        public void inject(QuickLinksView quickLinksView) {
            injectQuickLinksView(quickLinksView);
        }

        /**
         * Built once: the primary registry fires when keyboard themes were synced, the secondary
         * one when vibes were.
         */
        @Override
        public AppContainer.SyncStatuses syncStatuses() {
            if (syncStatuses == null) {
                // Each registry receives a function that picks its own item list out of a sync
                // status: the keyboard themes list for the first, the vibes list for the second.
                final sync.SyncCallbackRegistry themes = new sync.SyncCallbackRegistry(status -> status.getKeyboardThemes().getItems());
                final sync.SyncCallbackRegistry vibes = new sync.SyncCallbackRegistry(status -> status.getVibes().getItems());
                // The anonymous holder captures the two final locals, so primarySyncStatus() and
                // secondarySyncStatus() return the same registry objects on every call.
                syncStatuses = new AppContainer.SyncStatuses() {
                    @Override
                    public callbacks.SyncCallbacks primarySyncStatus() {
                        return themes;
                    }

                    @Override
                    public callbacks.SyncCallbacks secondarySyncStatus() {
                        return vibes;
                    }
                };
            }
            return syncStatuses;
        }

        @Override
        public Schedulers schedulers() {
            return ThemeFactory.provideSettings();
        }

        @Override
        public ExpandButtonStyles expandButtonStyles() {
            // New per call, built over the shared theme repository, a fresh BackgroundStyles and
            // the application context.
            return new ExpandButtonStyles((ThemeRepository) themeRepositoryProvider.get(), backgroundStyles(), this.context);
        }

        @Override
        public SettingsStore settingsStore() {
            return (SettingsStore) settingsProvider.get();
        }

        @Override
        public PanelStyles panelStyles() {
            // Unlike the other style classes, panel styles take no BackgroundStyles.
            return new PanelStyles((ThemeRepository) themeRepositoryProvider.get(), this.context);
        }

        @Override
        public KeyboardBackgroundDrawables backgroundDrawables() {
            // New per call, with its own BackgroundStyles over the shared repository.
            return new KeyboardBackgroundDrawables(backgroundStyles(), (ThemeRepository) themeRepositoryProvider.get(), this.context);
        }

        @Override
        public kotlinx.coroutines.CoroutineDispatcher dispatcher() {
            return IoScopeFactory.provideIoDispatcher();
        }

        @Override
        public ActivationComponent.Builder activationComponentBuilder() {
            // Each call makes a new builder; withActivity() must be called before build().
            return new ActivationComponentBuilder(self);
        }

        @Override
        public ButtonStyles buttonStyles() {
            // Builds a fresh ThemeStyles, and thus a fresh BackgroundStyles, for every
            // ButtonStyles.
            return new ButtonStyles(this.context, themeStyles());
        }
    }

    /**
     * Keyboard-level component bound to one MochaIME. It keeps the FeatureController and the two
     * expand states as one instance each for its lifetime and builds every other object anew per
     * call from the IME and the parent's providers.
     */
    private static final class ImeComponent implements KeyboardComponent {

        private Provider featureControllerFactoryProvider;
        private Provider featureControllerProvider;
        private Provider expandStateProvider;
        private Provider expandedButtonScreenStateProvider;
        private Provider imeProvider;
        private Provider editorProvider;
        private Provider onboardingPreferencesProvider;
        private final ImeComponent self = this;
        private final AppComponent app;
        private final MochaIME ime;

        /**
         * The fields are set before initialize() because the accessors called later read this.ime
         * and this.app.
         */
        private ImeComponent(AppComponent arg1, MochaIME mochaIME) {
            this.app = arg1;
            this.ime = mochaIME;
            initialize(mochaIME);
        }

        /**
         * New per call, so each object built below that needs preferences gets its own instance.
         */
        private OnboardingPreferences onboardingPreferences() {
            return new OnboardingPreferences(AppComponent.context(app));
        }

        private AdPresenter adController() {
            // Built fresh per call.
            return new AdPresenter(viewsHandler(), AppComponent.context(app), app.getSdkConfig(), app.getInputViewManager());
        }

        /**
         * imeProvider and onboardingPreferencesProvider are assigned before the FeatureController
         * line so its factory receives non-null providers.
         */
        private void initialize(MochaIME mochaIME) {
            // imeProvider is assigned inline, and the editor provider is derived from it on the
            // same line.
            editorProvider = ImeDelegateFactory.create(imeProvider = InstanceFactory.create(mochaIME));
            this.onboardingPreferencesProvider = OnboardingPreferencesFactory.create(AppComponent.contextProvider(app));
            // The FeatureController factory draws context, settings, the editor and the theme
            // repository from the parent and this component; DoubleCheck keeps one
            // FeatureController per keyboard component, shared by featureController() and
            // expandButtonController().
            featureControllerProvider = DoubleCheck.provider(featureControllerFactoryProvider = EngineFactory.create(AppComponent.contextProvider(app), AppComponent.settingsProvider(app), editorProvider, AppComponent.themeRepositoryProvider(app), HandlerFactory.create(), KeyboardDefaultsFactory.create(), SearchServiceProvider.create(), ExtraKeysProvider.create(), this.onboardingPreferencesProvider, StatelessFactory.instance()));
            // Both expand states are created once per keyboard component on first use.
            expandStateProvider = DoubleCheck.provider(ExpandStateFactory.create());
            expandedButtonScreenStateProvider = DoubleCheck.provider(ExpandedButtonScreenStateFactory.create());
        }

        private KeyboardContent keyboardContent() {
            // Each call asks for editor(), viewsHandler() and keyboardHost() again, all derived
            // from the same IME.
            return new KeyboardContent(editor(), viewsHandler(), AppComponent.context(app), keyboardHost());
        }

        private AdBannerController adBannerController() {
            // Assembles a new banner controller per call with fresh onboarding preferences, ad
            // presenter, quick-links panel, Nimbus presenter and A/B variant, plus the parent's
            // shared session observer.
            return new AdBannerController(editor(), viewsHandler(), AppComponent.context(app), keyboardHost(), (NetworkObserver) AppComponent.sessionProvider(app).get(), onboardingPreferences(), adController(), quickLinksPanel(), nimbusAdPresenter(), abTestVariant());
        }

        private NimbusAdPresenter nimbusAdPresenter() {
            return new NimbusAdPresenter(AppComponent.context(app));
        }

        private SuggestionSource suggestionsView() {
            // The primary source wraps a new KeyboardContent on each call.
            return SuggestionsFactory.primarySuggestions(keyboardContent());
        }

        private SuggestionSource secondarySuggestions() {
            // The secondary source wraps a new AdBannerController on each call.
            return SecondarySuggestionsFactory.secondarySuggestions(adBannerController());
        }

        private QuickLinksPanel quickLinksPanel() {
            return new QuickLinksPanel(AppComponent.context(app));
        }

        private AbTestVariant abTestVariant() {
            // Derived from the SDK config held by the parent component.
            return ConfigStoreFactory.abTestVariant(AppComponent.config(app));
        }

        @Override
        public RichInputMethodManager richInputMethodManager() {
            return RichInputMethodManagerFactory.richInputMethodManager(ime);
        }

        @Override
        public ViewsHandler viewsHandler() {
            // Asked of the module afresh on every call; several builders in this class call it,
            // some more than once per object, as adBannerController() does through adController().
            return ImeSettingsFactory.imeSettings(ime);
        }

        @Override
        public Set suggestionSources() {
            // Two new sources per call; ImmutableSet.of drops duplicates, so if both sources were
            // equal the set would hold one element.
            return ImmutableSet.of(suggestionsView(), secondarySuggestions());
        }

        @Override
        public Editor editor() {
            // Obtained from the IME on every call; the FeatureController instead reaches its
            // editor through editorProvider, built from the same IME.
            return ImeDelegateFactory.provideImeDelegate(ime);
        }

        @Override
        public ConfigLoader configLoader() {
            // Delegates to the parent, which builds a new ConfigLoader each time.
            return AppComponent.configLoader(app);
        }

        @Override
        public KeyboardHost keyboardHost() {
            return ImeFrameworkFactory.provideImeFramework(ime);
        }

        @Override
        public FeatureController featureController() {
            // Same instance every call for this keyboard component.
            return (FeatureController) featureControllerProvider.get();
        }

        @Override
        public InputViewHolder inputViewHolder() {
            return InputViewHolderFactory.provideInputViewHolder(ime);
        }

        @Override
        public KeyboardPanels keyboardPanels() {
            return KeyboardPanelsFactory.provideKeyboardPanels(ime);
        }

        @Override
        public ExpandButtonController expandButtonController() {
            // New controller per call, but its expand state, expanded-screen state, settings store
            // and feature controller are the cached instances, so every controller and every
            // caller of expandState() sees the same state objects.
            return new ExpandButtonController((ExpandState) expandStateProvider.get(), app.expandButtonStyles(), AppComponent.context(app), viewsHandler(), ImeServiceFactory.provideImeService(ime), keyboardHost(), (ExpandedButtonScreenState) expandedButtonScreenStateProvider.get(), (SettingsStore) AppComponent.settingsProvider(app).get(), (FeatureController) featureControllerProvider.get());
        }

        @Override
        public ExpandState expandState() {
            return (ExpandState) expandStateProvider.get();
        }

        @Override
        public ImeLanguagesProvider languagesProvider() {
            return LanguagesProviderFactory.provideLanguagesProvider(ime);
        }

        @Override
        public ExpandedButtonScreenState expandedButtonScreenState() {
            return (ExpandedButtonScreenState) expandedButtonScreenStateProvider.get();
        }

        @Override
        public SpaceBarTooltip spaceBarTooltip() {
            // New tooltip per call, with a fresh languages provider taken from the IME.
            return new SpaceBarTooltip(AppComponent.context(app), languagesProvider());
        }
    }

    /**
     * Component for one ActivationActivity. It owns the single ActivationNavigator shared by the
     * activity and every fragment presenter, and registers a subcomponent factory for each of six
     * fragment classes.
     */
    private static final class ActivationComponentImpl implements ActivationComponent {

        private Provider splashFactoryProvider;
        private Provider onboardingFactoryProvider;
        private Provider switchKeyboardFactoryProvider;
        private Provider activationFactoryProvider;
        private Provider introFactoryProvider;
        private Provider collectDataFactoryProvider;
        private Provider activityProvider;
        private Provider navigatorProvider;
        private final ActivationComponentImpl self = this;
        private final AppComponent appComponent;
        private final ActivationActivity activity;

        private ActivationComponentImpl(AppComponent arg1, ActivationActivity activationActivity) {
            this.appComponent = arg1;
            this.activity = activationActivity;
            // initialize() runs after both fields are set, since the factory providers it creates
            // read them later.
            initialize(activationActivity);
        }

        /**
         * Static accessors used by the fragment subcomponents and their factories to reach this
         * component's navigator, itself, its parent, its activity and its preferences.
         */
        static Provider navigatorProvider(ActivationComponentImpl arg0) {
            return arg0.navigatorProvider;
        }

        static ActivationComponentImpl self(ActivationComponentImpl arg0) {
            return arg0.self;
        }

        static AppComponent appComponent(ActivationComponentImpl arg0) {
            return arg0.appComponent;
        }

        static ActivationActivity activity(ActivationComponentImpl arg0) {
            return arg0.activity;
        }

        static OnboardingPreferences onboardingPreferences(ActivationComponentImpl arg0) {
            return arg0.onboardingPreferences();
        }

        /**
         * New per call, so the activity and each fragment presenter get separate instances.
         */
        private OnboardingPreferences onboardingPreferences() {
            return new OnboardingPreferences(AppComponent.context(appComponent));
        }

        private ActivationLifecycleObserver lifecycleObserver() {
            // Wraps the same navigator the activity receives, so lifecycle events and navigation
            // act on one object.
            return new ActivationLifecycleObserver((ActivationNavigator) navigatorProvider.get());
        }

        private DispatchingAndroidInjector androidInjector() {
            // Rebuilt for each inject call from the class-keyed map below; the second, empty map
            // adds no further entries.
            return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), ImmutableMap.of());
        }

        /**
         * Every factory provider creates a new factory object on each get(), passing this
         * component and its parent so fragment subcomponents can reach the shared navigator.
         */
        private void initialize(final ActivationActivity activationActivity) {
            this.splashFactoryProvider = new Provider() {
                @Override
                public SplashFragmentSubcomponent.Factory get() {
                    return new SplashFragmentSubcomponentFactory(ActivationComponentImpl.appComponent(ActivationComponentImpl.this), ActivationComponentImpl.self(ActivationComponentImpl.this));
                }
            };
            this.onboardingFactoryProvider = new Provider() {
                @Override
                public OnboardingFragmentSubcomponent.Factory get() {
                    return new OnboardingFragmentSubcomponentFactory(ActivationComponentImpl.appComponent(ActivationComponentImpl.this), ActivationComponentImpl.self(ActivationComponentImpl.this));
                }
            };
            this.switchKeyboardFactoryProvider = new Provider() {
                @Override
                public SwitchKeyboardFragmentSubcomponent.Factory get() {
                    return new SwitchKeyboardFragmentSubcomponentFactory(ActivationComponentImpl.appComponent(ActivationComponentImpl.this), ActivationComponentImpl.self(ActivationComponentImpl.this));
                }
            };
            this.activationFactoryProvider = new Provider() {
                @Override
                public ActivationFragmentSubcomponent.Factory get() {
                    return new ActivationFragmentSubcomponentFactory(ActivationComponentImpl.appComponent(ActivationComponentImpl.this), ActivationComponentImpl.self(ActivationComponentImpl.this));
                }
            };
            this.introFactoryProvider = new Provider() {
                @Override
                public IntroFragmentSubcomponent.Factory get() {
                    return new IntroFragmentSubcomponentFactory(ActivationComponentImpl.appComponent(ActivationComponentImpl.this), ActivationComponentImpl.self(ActivationComponentImpl.this));
                }
            };
            this.collectDataFactoryProvider = new Provider() {
                @Override
                public CollectDataFragmentSubcomponent.Factory get() {
                    return new CollectDataFragmentSubcomponentFactory(ActivationComponentImpl.appComponent(ActivationComponentImpl.this), ActivationComponentImpl.self(ActivationComponentImpl.this));
                }
            };
            // activityProvider is assigned inline before the navigator factory receives it;
            // DoubleCheck makes the navigator one per activation component.
            navigatorProvider = DoubleCheck.provider(ActivationNavigatorFactory.create(activityProvider = InstanceFactory.create(activationActivity), ActivationConfigFactory.create()));
        }

        private ActivationActivity injectInto(ActivationActivity activationActivity) {
            // Fills the activity's fields; the navigator field and the lifecycle observer hold the
            // same navigator instance, while the injector, status and preferences are new on each
            // call.
            ActivationActivityInjector.injectAndroidInjector(activationActivity, androidInjector());
            ActivationActivityInjector.injectLifecycleObserver(activationActivity, lifecycleObserver());
            ActivationActivityInjector.injectNavigator(activationActivity, (ActivationNavigator) navigatorProvider.get());
            ActivationActivityInjector.injectInputMethodStatus(activationActivity, AppComponent.inputMethodStatus(appComponent));
            ActivationActivityInjector.injectOnboardingPreferences(activationActivity, onboardingPreferences());
            return activationActivity;
        }

        // Maps each fragment class to the provider of its injector factory.
        private Map injectorFactories() {
            // Six distinct Class keys: app.onboarding.OnboardingFragment and
            // onboarding.OnboardingFragment share a simple name but are different classes, mapped
            // to the intro and onboarding factories respectively. ImmutableMap's build() throws if
            // a key repeats.
            return ImmutableMap.builderWithExpectedSize(6).put(SplashFragment.class, splashFactoryProvider).put(OnboardingFragment.class, onboardingFactoryProvider).put(SwitchKeyboardFragment.class, switchKeyboardFactoryProvider).put(ActivationFragment.class, activationFactoryProvider).put(app.onboarding.OnboardingFragment.class, introFactoryProvider).put(CollectDataFragment.class, collectDataFactoryProvider).build();
        }

        @Override
        public void inject(ActivationActivity activationActivity) {
            injectInto(activationActivity);
        }
    }

    /**
     * Injector for one CollectDataFragment; it keeps references to both parent components and
     * builds a presenter per injection.
     */
    private static final class CollectDataFragmentSubcomponentImpl implements CollectDataFragmentSubcomponent {

        private final CollectDataFragmentSubcomponentImpl self = this;
        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private CollectDataFragmentSubcomponentImpl(AppComponent arg1, ActivationComponentImpl arg2, CollectDataFragment fragment) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        private CollectDataPresenter collectDataPresenter() {
            // The presenter gets the shared settings store, fresh onboarding preferences from the
            // activation component, and new options and defaults objects.
            return new CollectDataPresenter((SettingsStore) AppComponent.settingsProvider(appComponent).get(), ActivationComponentImpl.onboardingPreferences(component), CollectDataOptionsFactory.newInstance(), CollectDataDefaultsFactory.newInstance());
        }

        private CollectDataFragment injectCollectDataFragment(CollectDataFragment fragment) {
            CollectDataFragmentInjector.injectPresenter(fragment, collectDataPresenter());
            return fragment;
        }

        @Override
        public void inject(Object obj) {
            // Casts the argument, so passing another type throws ClassCastException; the same
            // holds for every fragment subcomponent below.
            injectFragment((CollectDataFragment) obj);
        }

        public void injectFragment(CollectDataFragment fragment) {
            injectCollectDataFragment(fragment);
        }
    }

    /**
     * Injector for app.onboarding.OnboardingFragment, created by the factory registered under that
     * class.
     */
    private static final class IntroFragmentSubcomponentImpl implements IntroFragmentSubcomponent {

        private final IntroFragmentSubcomponentImpl self = this;
        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private IntroFragmentSubcomponentImpl(AppComponent arg1, ActivationComponentImpl arg2, app.onboarding.OnboardingFragment fragment) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        private app.onboarding.OnboardingFragment injectIntroFragment(app.onboarding.OnboardingFragment fragment) {
            IntroFragmentInjector.injectPresenter(fragment, introPresenter());
            // The pages come from the full-screen ad factory on the AdFactories singleton.
            IntroFragmentInjector.injectPages(fragment, AdFactories.INSTANCE.fullscreenAdFactory());
            return fragment;
        }

        private SuccessAdAnalytics introTracker() {
            // New tracker per presenter, wrapping the shared settings store.
            return new SuccessAdAnalytics((SettingsStore) AppComponent.settingsProvider(appComponent).get());
        }

        private OnboardingPresenterImpl introPresenter() {
            // Collects the shared settings store and navigator, a fresh input method status, the
            // context, the activation config, the activity, new preferences, a new config loader,
            // the onboarding ad factory and a new tracker.
            return new OnboardingPresenterImpl((SettingsStore) AppComponent.settingsProvider(appComponent).get(), (ActivationNavigator) ActivationComponentImpl.navigatorProvider(component).get(), AppComponent.inputMethodStatus(appComponent), AppComponent.context(appComponent), ActivationConfigFactory.provideActivationConfig(), ActivationComponentImpl.activity(component), ActivationComponentImpl.onboardingPreferences(component), AppComponent.configLoader(appComponent), AdFactories.INSTANCE.onboardingAdFactory(), introTracker());
        }

        @Override
        public void inject(Object obj) {
            injectFragment((app.onboarding.OnboardingFragment) obj);
        }

        public void injectFragment(app.onboarding.OnboardingFragment fragment) {
            injectIntroFragment(fragment);
        }
    }

    /**
     * Injector for ActivationFragment; rather than a field injector it hands the new presenter to
     * LifecycleBinder as the fragment's callbacks.
     */
    private static final class ActivationFragmentSubcomponentImpl implements ActivationFragmentSubcomponent {

        private final ActivationFragmentSubcomponentImpl self = this;
        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private ActivationFragmentSubcomponentImpl(AppComponent arg1, ActivationComponentImpl arg2, ActivationFragment fragment) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        private ActivationFragment injectActivationFragment(ActivationFragment fragment) {
            LifecycleBinder.setCallbacks(fragment, activationPresenter());
            return fragment;
        }

        private ActivationPresenterImpl activationPresenter() {
            // The presenter shares the settings store and navigator with the other activation
            // screens and gets its own preferences.
            return new ActivationPresenterImpl(ActivationComponentImpl.onboardingPreferences(component), (SettingsStore) AppComponent.settingsProvider(appComponent).get(), ActivationConfigFactory.provideActivationConfig(), (ActivationNavigator) ActivationComponentImpl.navigatorProvider(component).get());
        }

        @Override
        public void inject(Object obj) {
            injectFragment((ActivationFragment) obj);
        }

        public void injectFragment(ActivationFragment fragment) {
            injectActivationFragment(fragment);
        }
    }

    private static final class SwitchKeyboardFragmentSubcomponentImpl implements SwitchKeyboardFragmentSubcomponent {

        private final SwitchKeyboardFragmentSubcomponentImpl self = this;
        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private SwitchKeyboardFragmentSubcomponentImpl(AppComponent arg1, ActivationComponentImpl arg2, SwitchKeyboardFragment fragment) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        private SwitchKeyboardPresenter switchKeyboardPresenter() {
            // The presenter shares the settings store and navigator and gets its own input method
            // status and preferences.
            return new SwitchKeyboardPresenter((SettingsStore) AppComponent.settingsProvider(appComponent).get(), (ActivationNavigator) ActivationComponentImpl.navigatorProvider(component).get(), AppComponent.inputMethodStatus(appComponent), ActivationComponentImpl.onboardingPreferences(component));
        }

        private SwitchKeyboardFragment injectSwitchKeyboardFragment(SwitchKeyboardFragment fragment) {
            SwitchKeyboardFragmentInjector.injectPresenter(fragment, switchKeyboardPresenter());
            return fragment;
        }

        @Override
        public void inject(Object obj) {
            injectFragment((SwitchKeyboardFragment) obj);
        }

        public void injectFragment(SwitchKeyboardFragment fragment) {
            injectSwitchKeyboardFragment(fragment);
        }
    }

    /**
     * Injector for onboarding.OnboardingFragment; it supplies a view-model factory rather than a
     * presenter.
     */
    private static final class OnboardingFragmentSubcomponentImpl implements OnboardingFragmentSubcomponent {

        private final OnboardingFragmentSubcomponentImpl self = this;
        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private OnboardingFragmentSubcomponentImpl(AppComponent arg1, ActivationComponentImpl arg2, OnboardingFragment fragment) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        private OnboardingViewModel.ViewModelFactory viewModelFactory() {
            // The factory receives the schedulers, the activation config, the shared settings
            // store and navigator, and a new config loader.
            return new OnboardingViewModel.ViewModelFactory(ThemeFactory.provideSettings(), ActivationConfigFactory.provideActivationConfig(), (SettingsStore) AppComponent.settingsProvider(appComponent).get(), (ActivationNavigator) ActivationComponentImpl.navigatorProvider(component).get(), AppComponent.configLoader(appComponent));
        }

        private OnboardingFragment injectOnboardingFragment(OnboardingFragment fragment) {
            OnboardingFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void inject(Object obj) {
            injectFragment((OnboardingFragment) obj);
        }

        public void injectFragment(OnboardingFragment fragment) {
            injectOnboardingFragment(fragment);
        }
    }

    /**
     * Injector for SplashFragment; its presenter is an ActivationController.
     */
    private static final class SplashFragmentSubcomponentImpl implements SplashFragmentSubcomponent {

        private final SplashFragmentSubcomponentImpl self = this;
        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private SplashFragmentSubcomponentImpl(AppComponent arg1, ActivationComponentImpl arg2, SplashFragment fragment) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        private SplashFragment injectSplashFragment(SplashFragment fragment) {
            SplashFragmentInjector.injectPresenter(fragment, splashPresenter());
            return fragment;
        }

        private ActivationController splashPresenter() {
            // Takes the same four kinds of dependency as the switch-keyboard presenter, in a
            // different order.
            return new ActivationController(AppComponent.inputMethodStatus(appComponent), (ActivationNavigator) ActivationComponentImpl.navigatorProvider(component).get(), (SettingsStore) AppComponent.settingsProvider(appComponent).get(), ActivationComponentImpl.onboardingPreferences(component));
        }

        @Override
        public void inject(Object obj) {
            injectFragment((SplashFragment) obj);
        }

        public void injectFragment(SplashFragment fragment) {
            injectSplashFragment(fragment);
        }
    }

    /**
     * Builds one keyboard component per IME; setIme() rejects null with NullPointerException.
     */
    private static final class ImeComponentBuilder implements KeyboardComponent.ComponentBuilder {

        private MochaIME ime;
        private final AppComponent appComponent;

        private ImeComponentBuilder(AppComponent arg1) {
            this.appComponent = arg1;
        }

        @Override
        public ImeComponentBuilder setIme(MochaIME mochaIME) {
            this.ime = Preconditions.checkNotNull(mochaIME);
            return this;
        }

        @Override
        public KeyboardComponent build() {
            // Throws IllegalStateException if setIme() was never called.
            Preconditions.checkBuilderRequirement(ime, MochaIME.class);
            // Each build yields a new component with its own FeatureController and expand states,
            // even for the same IME.
            return new ImeComponent(appComponent, ime);
        }
    }

    /**
     * Creates a new CollectDataFragment subcomponent for each fragment handed to it; the other
     * five factories below follow the same pattern for their own fragment type.
     */
    private static final class CollectDataFragmentSubcomponentFactory implements CollectDataFragmentSubcomponent.Factory {

        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private CollectDataFragmentSubcomponentFactory(AppComponent arg1, ActivationComponentImpl arg2) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        @Override
        public AndroidInjector create(Object obj) {
            // Casts, then delegates; a wrong type throws ClassCastException, and a null passes the
            // cast but fails the check in createComponent().
            return createComponent((CollectDataFragment) obj);
        }

        public CollectDataFragmentSubcomponent createComponent(CollectDataFragment fragment) {
            // A null fragment throws NullPointerException before any subcomponent is created.
            Preconditions.checkNotNull(fragment);
            return new CollectDataFragmentSubcomponentImpl(appComponent, component, fragment);
        }
    }

    /**
     * Registered under app.onboarding.OnboardingFragment, so it builds the intro subcomponent.
     */
    private static final class IntroFragmentSubcomponentFactory implements IntroFragmentSubcomponent.Factory {

        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private IntroFragmentSubcomponentFactory(AppComponent arg1, ActivationComponentImpl arg2) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        @Override
        public AndroidInjector create(Object obj) {
            return createComponent((app.onboarding.OnboardingFragment) obj);
        }

        public IntroFragmentSubcomponent createComponent(app.onboarding.OnboardingFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new IntroFragmentSubcomponentImpl(appComponent, component, fragment);
        }
    }

    private static final class ActivationFragmentSubcomponentFactory implements ActivationFragmentSubcomponent.Factory {

        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private ActivationFragmentSubcomponentFactory(AppComponent arg1, ActivationComponentImpl arg2) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        @Override
        public AndroidInjector create(Object obj) {
            return createComponent((ActivationFragment) obj);
        }

        public ActivationFragmentSubcomponent createComponent(ActivationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ActivationFragmentSubcomponentImpl(appComponent, component, fragment);
        }
    }

    private static final class SwitchKeyboardFragmentSubcomponentFactory implements SwitchKeyboardFragmentSubcomponent.Factory {

        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private SwitchKeyboardFragmentSubcomponentFactory(AppComponent arg1, ActivationComponentImpl arg2) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        @Override
        public AndroidInjector create(Object obj) {
            return createComponent((SwitchKeyboardFragment) obj);
        }

        public SwitchKeyboardFragmentSubcomponent createComponent(SwitchKeyboardFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SwitchKeyboardFragmentSubcomponentImpl(appComponent, component, fragment);
        }
    }

    /**
     * Registered under onboarding.OnboardingFragment, a different class from the intro factory's
     * key.
     */
    private static final class OnboardingFragmentSubcomponentFactory implements OnboardingFragmentSubcomponent.Factory {

        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private OnboardingFragmentSubcomponentFactory(AppComponent arg1, ActivationComponentImpl arg2) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        @Override
        public AndroidInjector create(Object obj) {
            return createComponent((OnboardingFragment) obj);
        }

        public OnboardingFragmentSubcomponent createComponent(OnboardingFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingFragmentSubcomponentImpl(appComponent, component, fragment);
        }
    }

    private static final class SplashFragmentSubcomponentFactory implements SplashFragmentSubcomponent.Factory {

        private final AppComponent appComponent;
        private final ActivationComponentImpl component;

        private SplashFragmentSubcomponentFactory(AppComponent arg1, ActivationComponentImpl arg2) {
            this.appComponent = arg1;
            this.component = arg2;
        }

        @Override
        public AndroidInjector create(Object obj) {
            return createComponent((SplashFragment) obj);
        }

        public SplashFragmentSubcomponent createComponent(SplashFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SplashFragmentSubcomponentImpl(appComponent, component, fragment);
        }
    }

    /**
     * Builds one activation component per activity; withActivity() rejects null with
     * NullPointerException.
     */
    private static final class ActivationComponentBuilder implements ActivationComponent.Builder {

        private ActivationActivity activity;
        private final AppComponent appComponent;

        private ActivationComponentBuilder(AppComponent arg1) {
            this.appComponent = arg1;
        }

        @Override
        public ActivationComponentBuilder withActivity(ActivationActivity activationActivity) {
            this.activity = Preconditions.checkNotNull(activationActivity);
            return this;
        }

        @Override
        public ActivationComponent build() {
            // Throws IllegalStateException if withActivity() was never called.
            Preconditions.checkBuilderRequirement(activity, ActivationActivity.class);
            // Each build starts a new component, so its navigator is separate from any other
            // activity's.
            return new ActivationComponentImpl(appComponent, activity);
        }
    }
}
