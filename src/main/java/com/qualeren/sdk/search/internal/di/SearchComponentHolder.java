/*
 * Builds the search dependency graph. factory() returns a factory whose create checks all eight
 * inputs for null and then constructs a component. The component's constructor wires a chain of
 * providers once, and later inject calls pull from those providers to fill a widget, a recycler
 * view or a view holder. Providers wrapped in DoubleCheck hand out one instance per component, so
 * the widget, the recycler view and the view holders all share the same SearchViewModel. The
 * unwrapped providers call the module or the app container again on each use. Each create call
 * produces a separate graph.
 */
package com.qualeren.sdk.search.internal.di;

import android.content.Context;

import com.qualeren.sdk.MochaSdkConfig;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.search.MochaSearchWidget;
import com.qualeren.sdk.search.SearchMetrics;
import com.qualeren.sdk.search.SearchWidgetInjector;
import com.qualeren.sdk.search.internal.CustomRecyclerView;
import com.qualeren.sdk.search.internal.CustomRecyclerViewInjector;
import com.qualeren.sdk.search.internal.SearchControllerFactory;
import com.qualeren.sdk.search.internal.SearchPresenter;
import com.qualeren.sdk.search.internal.impressions.DefaultMochaSearchWidgetImpressions;
import com.qualeren.sdk.search.internal.impressions.ImpressionsTracker;
import com.qualeren.sdk.search.internal.state.SearchStateFactory;
import com.qualeren.sdk.search.internal.theme.SearchStyles;
import com.qualeren.sdk.search.internal.viewholder.BrandViewHolder;
import com.qualeren.sdk.search.internal.viewholder.ContextViewHolderFactory;
import com.qualeren.sdk.search.internal.viewholder.ProductViewHolder;
import com.qualeren.sdk.search.internal.viewholder.SearchFooterInjector;
import com.qualeren.sdk.search.internal.viewholder.SearchItemInjector;
import com.qualeren.sdk.search.internal.viewholder.SearchViewHolderInjector;
import com.qualeren.sdk.search.internal.viewholder.SuggestionViewHolder;
import com.qualeren.sdk.search.internal.viewholder.ThumbnailHelper;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;
import com.qualeren.sdk.search.internal.vm.SearchViewModelFactory;
import app.di.AppContainer;
import com.squareup.moshi.Moshi;
import activation.OnboardingPreferencesFactory;
import app.network.NetworkObserver;
import theme.ThemeRepository;
import upgrade.UpgradeCheck;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.Flow;

public abstract class SearchComponentHolder {

  public static SearchComponent.SearchComponentFactory factory() {
    return new ContextProvider();
  }

  private static final class ContextProvider implements SearchComponent.SearchComponentFactory {
    @Override
    public SearchComponent create(ClientConfigRepository repo, PreferenceStore data,
        Moshi jsonAdapter, Flow coroutineContext, SearchModule controller,
        QuickLinksRepository quickLinks, AppContainer appComponent, UpgradeCheck upgrade) {
      // Every input is checked up front, so a null argument fails here with NullPointerException
      // rather than later, deep inside some provider's get().
      Preconditions.checkNotNull(repo);
      Preconditions.checkNotNull(data);
      Preconditions.checkNotNull(jsonAdapter);
      Preconditions.checkNotNull(coroutineContext);
      Preconditions.checkNotNull(controller);
      Preconditions.checkNotNull(quickLinks);
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(upgrade);
      // The argument order differs from the order in create: the module and the app container come
      // first, to match the component constructor.
      return new SearchComponentImpl(controller, appComponent, repo, data, jsonAdapter,
              coroutineContext, quickLinks, upgrade);
    }
  }

  /**
   * Holds the provider graph for one component instance. The provider fields below are assigned
   * only in initialize, which the constructor runs before it returns.
   */
  private static final class SearchComponentImpl implements SearchComponent {
    private final SearchComponentImpl selfReference = this;

    /**
     * Kept as a field alongside the providers because createImpressionTracker calls the module
     * directly.
     */
    private final SearchModule controllerSource;

    /**
     * Used directly by createThemeStyles and by the three nested app-container providers.
     */
    private final AppContainer appComponent;

    /**
     * Passed straight into each SearchStyles that createThemeStyles builds.
     */
    private final PreferenceStore dataSource;

    private Provider controllerProvider;

    private Provider contextProvider;

    private Provider viewModelProvider;

    private Provider impressionsProvider;

    private Provider keyboardProvider;

    private Provider metricsProvider;

    private Provider stateProvider;

    private Provider dataRepoProvider;

    private Provider stateStoreProvider;

    private Provider themeProvider;

    private Provider configProvider;

    private Provider tfProvider;

    private Provider umpProvider;

    private Provider searchProvider;

    private Provider viewHolderProvider;

    private Provider recentsProvider;

    private Provider routeProvider;

    private Provider quickLinksProvider;

    private Provider viewModelSeedProvider;

    private Provider viewHolderHelperProvider;

    private Provider groupProvider;

    private Provider recentsDataProvider;

    private SearchComponentImpl(SearchModule controllerSource, AppContainer appComponent,
        ClientConfigRepository repo, PreferenceStore dataSource, Moshi recentsStore,
        Flow viewModelSeed, QuickLinksRepository quickLinks, UpgradeCheck upgrade) {
      this.controllerSource = controllerSource;
      this.appComponent = appComponent;
      this.dataSource = dataSource;
      // All provider wiring finishes before the constructor returns, so no inject method can run
      // while a provider field is still unset.
      initialize(controllerSource, appComponent, repo, dataSource, recentsStore, viewModelSeed, quickLinks, upgrade);
    }

    private void initialize(SearchModule controllerSource, AppContainer appComponent,
        ClientConfigRepository repo, PreferenceStore dataSource, Moshi recentsStore,
        Flow viewModelSeed, QuickLinksRepository quickLinks, UpgradeCheck upgrade) {
      // Providers are created dependency-first. Each factory captures the provider objects it is
      // given at the moment it is created. Moving a line above the line that assigns one of its
      // inputs would hand that factory null, and it would fail on its first get().
      impressionsProvider = DoubleCheck.provider(ImpressionsFactory.create(controllerSource));
      // Metrics reuse the DoubleCheck-cached impressions, so getMetrics and the widget's
      // searchImpressions are built from the same impressions object.
      metricsProvider = DoubleCheck.provider(SearchMetricsFactory.create(controllerSource, impressionsProvider));
      // recentsProvider holds the Moshi instance and dataRepoProvider holds the PreferenceStore.
      // Both become inputs of the RecentSearchStore factory on the next lines.
      recentsProvider = InstanceFactory.create(recentsStore);
      dataRepoProvider = InstanceFactory.create(dataSource);
      // As a result, controllerProvider yields one cached RecentSearchStore, which the view model
      // factory receives as its first input.
      controllerProvider = DoubleCheck.provider(RecentsFactory.create(controllerSource, recentsProvider, dataRepoProvider));
      // The remaining view model inputs are the Flow argument, the cached CoroutineDispatcher from
      // groupProvider, the PreferenceStore and the ClientConfigRepository.
      viewModelSeedProvider = InstanceFactory.create(viewModelSeed);
      groupProvider = DoubleCheck.provider(ThemeFactory.create(controllerSource));
      recentsDataProvider = InstanceFactory.create(repo);
      // The view model is DoubleCheck-wrapped, so every inject method in this component hands out
      // the same SearchViewModel.
      viewModelProvider = DoubleCheck.provider(SearchViewModelFactory.create(controllerProvider, viewModelSeedProvider, groupProvider, dataRepoProvider, recentsDataProvider));
      quickLinksProvider = InstanceFactory.create(quickLinks);
      // tfProvider, configProvider and contextProvider read from the app container on every get(),
      // and each rejects null with NullPointerException.
      tfProvider = new ConfigProvider(appComponent);
      // routeProvider and themeProvider are unwrapped module factories, so the advert and the
      // consent information are requested anew whenever their consumer calls get(). The cached
      // state factory below limits this to a single build.
      routeProvider = AboveKeyboardAdvertFactory.create(controllerSource);
      configProvider = new ResourcesProvider(appComponent);
      themeProvider = UmpFactory.create(controllerSource);
      umpProvider = InstanceFactory.create(upgrade);
      contextProvider = new ContextSupplier(appComponent);
      // stateProvider is built from contextProvider, so it must come after the Context supplier is
      // created.
      stateProvider = OnboardingPreferencesFactory.create(contextProvider);
      keyboardProvider = DoubleCheck.provider(AnalyticsServiceFactory.create(controllerSource));
      // The search state is built once from eight providers, mixing cached ones such as
      // keyboardProvider with pass-through ones such as tfProvider.
      stateStoreProvider = DoubleCheck.provider(SearchStateFactory.create(quickLinksProvider, tfProvider, routeProvider, configProvider, themeProvider, umpProvider, stateProvider, keyboardProvider));
      viewHolderProvider = TrackerFactory.create(controllerSource);
      // The presenter receives the view model, the cached state, the SdkSettings from
      // viewHolderProvider and the NetworkObserver from configProvider. The presenter is cached,
      // so every widget injected by this component gets the same SearchPresenter.
      searchProvider = DoubleCheck.provider(SearchControllerFactory.create(viewModelProvider, stateStoreProvider, viewHolderProvider, configProvider));
      // The ThumbnailHelper is cached once per component and is shared by the widget and by the
      // brand and product view holders.
      viewHolderHelperProvider = DoubleCheck.provider(ContextViewHolderFactory.create(contextProvider));
    }

    @Override
    public void inject(MochaSearchWidget mochaSearchWidget) {
      injectWidgetMembers(mochaSearchWidget);
    }

    @Override
    public SearchMetrics getMetrics() {
      // The first call builds the metrics, and builds the impressions too if they do not exist
      // yet. Later calls return the cached metrics object.
      return (SearchMetrics) metricsProvider.get();
    }

    @Override
    public void inject(CustomRecyclerView customRecyclerView) {
      injectRecyclerViewMembers(customRecyclerView);
    }

    @Override
    public void inject(BrandViewHolder brandViewHolder) {
      injectItemViewHolderMembers(brandViewHolder);
    }

    @Override
    public void inject(SuggestionViewHolder suggestionViewHolder) {
      injectMViewHolderMembers(suggestionViewHolder);
    }

    @Override
    public void inject(ProductViewHolder productViewHolder) {
      injectGroupViewHolderMembers(productViewHolder);
    }

    /**
     * Fills seven widget fields. The cached providers supply shared objects, while the two
     * trackers and the styles are built fresh on each inject call.
     */
    private MochaSearchWidget injectWidgetMembers(MochaSearchWidget instance) {
      SearchWidgetInjector.injectController(instance, (SearchPresenter) searchProvider.get());
      SearchWidgetInjector.injectViewModel(instance, (SearchViewModel) viewModelProvider.get());
      SearchWidgetInjector.injectSearchImpressions(instance, (DefaultMochaSearchWidgetImpressions) impressionsProvider.get());
      // createImpressionTracker runs twice, so the search field and the quick-links field each
      // come from their own module call, and both wrap the same impressions object.
      SearchWidgetInjector.injectSearchImpressionTracker(instance, createImpressionTracker());
      SearchWidgetInjector.injectQuickLinksImpressionTracker(instance, createImpressionTracker());
      SearchWidgetInjector.injectViewHolderHelper(instance, (ThumbnailHelper) viewHolderHelperProvider.get());
      // A new SearchStyles is built on each inject call, reading the theme repository and the
      // Context from the app container.
      SearchWidgetInjector.injectStyles(instance, createThemeStyles());
      return instance;
    }

    /**
     * Only the shared view model is set; the recycler view receives nothing else from this
     * component.
     */
    private CustomRecyclerView injectRecyclerViewMembers(CustomRecyclerView instance) {
      CustomRecyclerViewInjector.injectViewModel(instance, (SearchViewModel) viewModelProvider.get());
      return instance;
    }

    /**
     * Brand holders receive the shared view model and ThumbnailHelper through
     * SearchViewHolderInjector.
     */
    private BrandViewHolder injectItemViewHolderMembers(BrandViewHolder instance) {
      SearchViewHolderInjector.setViewModel(instance, (SearchViewModel) viewModelProvider.get());
      SearchViewHolderInjector.setThumbnailHelper(instance, (ThumbnailHelper) viewHolderHelperProvider.get());
      return instance;
    }

    /**
     * Product holders receive the same pair of objects, but through SearchItemInjector.
     */
    private ProductViewHolder injectGroupViewHolderMembers(ProductViewHolder instance) {
      SearchItemInjector.setViewModel(instance, (SearchViewModel) viewModelProvider.get());
      SearchItemInjector.setThumbnailHelper(instance, (ThumbnailHelper) viewHolderHelperProvider.get());
      return instance;
    }

    /**
     * Suggestion holders receive only the view model, set through SearchFooterInjector.
     */
    private SuggestionViewHolder injectMViewHolderMembers(SuggestionViewHolder instance) {
      SearchFooterInjector.setViewModel(instance, (SearchViewModel) viewModelProvider.get());
      return instance;
    }

    /**
     * Not cached: every call asks the module again, passing the shared impressions object.
     */
    private ImpressionsTracker createImpressionTracker() {
      return ImpressionTrackerFactory.provideImpressionTracker(controllerSource, (DefaultMochaSearchWidgetImpressions) impressionsProvider.get());
    }

    private SearchStyles createThemeStyles() {
      // Both app-container values pass through checkNotNullFromComponent, so a null theme
      // repository or a null Context throws NullPointerException here.
      return new SearchStyles((ThemeRepository) Preconditions.checkNotNullFromComponent(appComponent.themeRepository()), dataSource, (Context) Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Adapts the app container into a Provider of MochaSdkConfig that reads the config anew on
     * each get().
     */
    private static final class ConfigProvider implements Provider {
      private final AppContainer component;

      ConfigProvider(AppContainer component) {
        this.component = component;
      }

      @Override
      public MochaSdkConfig get() {
        return (MochaSdkConfig) Preconditions.checkNotNullFromComponent(component.getSdkConfig());
      }
    }

    /**
     * Supplies the container's sessionManager() as a NetworkObserver, fetched again on each get().
     */
    private static final class ResourcesProvider implements Provider {
      private final AppContainer component;

      ResourcesProvider(AppContainer component) {
        this.component = component;
      }

      @Override
      public NetworkObserver get() {
        return (NetworkObserver) Preconditions.checkNotNullFromComponent(component.sessionManager());
      }
    }

    /**
     * Supplies the container's Context on each get(). It is used by the onboarding preferences
     * factory and the ThumbnailHelper factory.
     */
    private static final class ContextSupplier implements Provider {
      private final AppContainer component;

      ContextSupplier(AppContainer component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return (Context) Preconditions.checkNotNullFromComponent(component.getContext());
      }
    }
  }
}
