/*
 * Builds the SDK's framework dependency graph from nine host-supplied objects and exposes it
 * through FrameworkComponent. factory() returns a ComponentFactory whose create checks each
 * argument for null and constructs an SdkComponent. The constructor stores the plain values, then
 * initialize wires Dagger providers, most wrapped in DoubleCheck so each yields one cached object
 * per component. Callers either read objects through the getters or pass existing objects to
 * inject, which fills their members from the same providers. Providers read other provider fields
 * when they are created, so initialize runs once, from the constructor, and its lines must keep
 * their order.
 */
package com.qualeren.sdk.internal.framework.di;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import activation.OnboardingPreferencesFactory;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import app.abtest.AbTestVariant;
import app.di.AppContainer;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import io.reactivex.subjects.PublishSubject;
import kotlinx.coroutines.flow.MutableSharedFlow;
import com.squareup.moshi.Moshi;

import com.qualeren.sdk.internal.framework.analytics.AnalyticsFactory;
import com.qualeren.sdk.internal.framework.analytics.CalculatorFactory;
import com.qualeren.sdk.internal.framework.analytics.RatioCalculator;
import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.internal.framework.data.ContentNotifier;
import com.qualeren.sdk.internal.framework.data.ContextFactory;
import com.qualeren.sdk.internal.framework.data.ContextStoreFactory;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.DataSourceFactory;
import com.qualeren.sdk.internal.framework.data.StopwordFilter;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.database.sql.SqlSchema;
import com.qualeren.sdk.internal.framework.database.sql.SqlSchemaProvider;
import com.qualeren.sdk.internal.framework.ime.EditorContextTracker;
import com.qualeren.sdk.internal.framework.ime.ImeComponentFactory;
import com.qualeren.sdk.internal.framework.links.LinkFactory;
import com.qualeren.sdk.internal.framework.links.MonetisedUrlBuilder;
import com.qualeren.sdk.internal.framework.links.QuicklinksRepositoryFactory;
import com.qualeren.sdk.internal.framework.links.QuicklinksViewModelFactory;
import com.qualeren.sdk.internal.framework.ml.MlClassifier;
import com.qualeren.sdk.internal.framework.ml.MlClassifierFactory;
import com.qualeren.sdk.internal.framework.ml.MlSdkWrapper;
import com.qualeren.sdk.internal.framework.route.BrandRouter;
import com.qualeren.sdk.internal.framework.route.AnalyticsRouteFactory;
import com.qualeren.sdk.internal.framework.route.ContextLauncherFactory;
import com.qualeren.sdk.internal.framework.route.ContextRouterFactory;
import com.qualeren.sdk.internal.framework.route.SuggestionRouter;
import com.qualeren.sdk.internal.framework.route.ConversationRouteFactory;
import com.qualeren.sdk.internal.framework.route.SearchEntryRouter;
import com.qualeren.sdk.internal.framework.route.HomeRouteFactory;
import com.qualeren.sdk.internal.framework.route.PersonalisedSearchEvents;
import com.qualeren.sdk.internal.framework.route.PersonalisedSearchEventsFactory;
import com.qualeren.sdk.internal.framework.route.Navigation;
import com.qualeren.sdk.internal.framework.route.RouteHandlerFactory;
import com.qualeren.sdk.internal.framework.route.RecentSearchController;
import com.qualeren.sdk.internal.framework.route.RouteManagerFactory;
import com.qualeren.sdk.internal.framework.route.ProductRouter;
import com.qualeren.sdk.internal.framework.route.SearchRouteFactory;
import com.qualeren.sdk.internal.framework.route.QuickLinkRouter;
import com.qualeren.sdk.internal.framework.route.SettingsRouteFactory;
import com.qualeren.sdk.internal.framework.security.SecureStoreFactory;
import com.qualeren.sdk.internal.framework.security.SignatureHelperFactory;
import com.qualeren.sdk.internal.framework.triggers.ConditionMatcher;
import com.qualeren.sdk.internal.framework.triggers.TriggerFactory;
import com.qualeren.sdk.internal.framework.workers.WorkScheduler;
import com.qualeren.sdk.internal.framework.workers.WorkerFactory;
import com.qualeren.sdk.internal.repository.adverts.AdvertsMembersInjector;
import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;
import com.qualeren.sdk.internal.repository.banners.BannerRepository;
import com.qualeren.sdk.internal.repository.banners.BannersMembersInjector;
import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigMembersInjector;
import com.qualeren.sdk.internal.repository.conversations.ConversationStore;
import com.qualeren.sdk.internal.repository.conversations.ConversationsMembersInjector;
import com.qualeren.sdk.internal.repository.ime.ImeMembersInjector;
import com.qualeren.sdk.internal.repository.ime.ImeRepository;
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemeRepository;
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemesMembersInjector;
import com.qualeren.sdk.internal.repository.location.LocationMembersInjector;
import com.qualeren.sdk.internal.repository.location.LocationTracker;
import com.qualeren.sdk.internal.repository.monetisation.LinkResolver;
import com.qualeren.sdk.internal.repository.monetisation.MonetisationMembersInjector;
import com.qualeren.sdk.internal.repository.qa.QaMembersInjector;
import com.qualeren.sdk.internal.repository.qa.QaRepository;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksMembersInjector;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.internal.repository.search.BrandSearcher;
import com.qualeren.sdk.internal.repository.search.VibeCursorMapper;
import com.qualeren.sdk.internal.repository.search.SearchResultsMembersInjector;
import com.qualeren.sdk.internal.repository.search.LocalSearch;
import com.qualeren.sdk.internal.repository.search.SuggestionCursorMapper;
import com.qualeren.sdk.internal.repository.search.ProductCursorMapper;
import com.qualeren.sdk.internal.repository.search.SearchDataMembersInjector;
import com.qualeren.sdk.internal.repository.search.SearchLinksMembersInjector;
import com.qualeren.sdk.internal.repository.search.SearchUtilMembersInjector;
import com.qualeren.sdk.internal.repository.search.SearchTermParser;
import com.qualeren.sdk.internal.repository.search.SuggestionSearcher;
import com.qualeren.sdk.internal.repository.search.BrandSearchRepository;
import com.qualeren.sdk.internal.repository.search.TextSearchRepository;
import com.qualeren.sdk.internal.repository.search.SearchCoreMembersInjector;
import com.qualeren.sdk.internal.repository.search.SearchFactory;
import com.qualeren.sdk.internal.repository.search.SearchHistoryMembersInjector;
import com.qualeren.sdk.internal.repository.search.SearchInputMembersInjector;
import com.qualeren.sdk.internal.repository.search.SearchMembersInjector;
import com.qualeren.sdk.internal.repository.search.SearchQueryFactory;
import com.qualeren.sdk.internal.repository.search.SearchQueryParser;
import com.qualeren.sdk.internal.repository.search.SearchRepository;
import com.qualeren.sdk.internal.repository.search.SearchResultFactory;
import com.qualeren.sdk.internal.repository.search.SearchServiceFactory;
import com.qualeren.sdk.internal.repository.search.SearchSessionFactory;
import com.qualeren.sdk.internal.repository.search.SearchSuggestionFactory;
import com.qualeren.sdk.internal.repository.search.SearchViewModel;
import com.qualeren.sdk.internal.repository.search.SuggestionRepository;
import com.qualeren.sdk.internal.repository.search.SuggestionSearch;
import com.qualeren.sdk.internal.repository.search.TermSearch;
import com.qualeren.sdk.internal.repository.search.VibeSearch;
import com.qualeren.sdk.search.internal.vm.SearchDependencies;
import com.qualeren.sdk.search.internal.vm.SearchViewModelInjector;

/** Builds the framework component graph from the host's dependencies. */
public abstract class SdkComponents {

  /**
   * A new ComponentFactory is returned on every call; it holds no state, so each create call
   * builds an independent graph with its own cached singletons.
   */
  public static FrameworkComponent.Factory factory() {
    return new ComponentFactory();
  }

  private static final class ComponentFactory implements FrameworkComponent.Factory {
    /**
     * Each of the nine arguments is checked first, so a null fails here with a
     * NullPointerException instead of later inside a provider. The arguments are then passed in
     * the constructor's order, which puts networkModule and appContainer first.
     */
    @Override
    public FrameworkComponent create(PreferenceStore preferenceStore, Moshi analyticsClient, String apiKey, AbTestVariant abTestVariant, ApiEndpoints apiEndpoints, DatabaseProvider2 database, NetworkModule networkModule, MutableLiveData lifecycleOwner, AppContainer appContainer) {
      Preconditions.checkNotNull(preferenceStore);
      Preconditions.checkNotNull(analyticsClient);
      Preconditions.checkNotNull(apiKey);
      Preconditions.checkNotNull(abTestVariant);
      Preconditions.checkNotNull(apiEndpoints);
      Preconditions.checkNotNull(database);
      Preconditions.checkNotNull(networkModule);
      Preconditions.checkNotNull(lifecycleOwner);
      Preconditions.checkNotNull(appContainer);
      return new SdkComponent(
              networkModule,
              appContainer,
              preferenceStore,
              analyticsClient,
              apiKey,
              abTestVariant,
              apiEndpoints,
              database,
              lifecycleOwner
      );
    }
  }

  /**
   * Each instance owns its own provider fields, so objects cached through DoubleCheck are shared
   * within one component but never across two components built by separate create calls.
   */
  private static final class SdkComponent implements FrameworkComponent {
    /**
     * Holds a DoubleCheck wrapper over the ContextFactory binding. getSettingsStore returns its
     * value as a StopwordFilter, and searchService passes the same cached value into each new
     * SearchTermParser.
     */
    private Provider deviceContextProvider;

    private final SdkComponent self = this;
    private Provider contextProvider;
    private Provider preferenceStoreProvider;
    private Provider apiKeyProvider;
    private Provider localeTrackerProvider;
    private Provider dataSourceProvider;
    /**
     * The same Moshi instance given to create is passed directly to the banner, keyboard theme,
     * link search and QA injectors and to each new VibeSearch; no provider wraps it.
     */
    private final Moshi analyticsClient;
    private final AppContainer appContainer;
    private final DatabaseProvider2 database;
    private final ApiEndpoints apiEndpoints;
    private final AbTestVariant abTestVariant;
    private final MutableLiveData lifecycleOwner;
    private final PreferenceStore preferenceStore;
    private final String apiKey;
    /**
     * Caches the String built by ApiKeyFactory from networkModule and the context; getBaseUrl
     * returns this value.
     */
    private Provider generatedKeyProvider;
    private Provider keyStoreProvider;
    private Provider databaseProvider;
    private Provider quicklinksRepositoryProvider;
    private Provider searchRepositoryProvider;
    private Provider suggestionRepositoryProvider;
    private Provider sqlSchemaProvider;
    private Provider editorContextTrackerProvider;
    private Provider ratioCalculatorProvider;
    private Provider analyticsProvider;
    private Provider signatureHelperProvider;
    private Provider conditionMatcherProvider;
    private Provider lifecycleOwnerProvider;
    private Provider mlClassifierProvider;
    private Provider launcherProvider;
    private Provider contextLauncherProvider;
    private Provider contextRouterProvider;
    private Provider routeHandlerProvider;
    private Provider analyticsRouteProvider;
    private Provider searchRouteProvider;
    private Provider settingsRouteProvider;
    private Provider conversationRouteProvider;
    private Provider homeRouteProvider;
    private Provider routeManagerProvider;
    private Provider personalisedSearchEventsProvider;
    private Provider workSchedulerProvider;
    private Provider contentNotifierProvider;
    private Provider httpClientProvider;
    private Provider secureStoreProvider;
    private Provider apiEndpointsProvider;
    private Provider activationProvider;
    private Provider monetisedUrlBuilderProvider;
    private Provider searchServiceProvider;
    private Provider searchSuggestionProvider;
    private Provider searchQueryParserProvider;
    private Provider analyticsClientProvider;
    private Provider apiClientProvider;
    private Provider searchSessionProvider;
    private Provider searchResultsProvider;

    /**
     * Provider factories receive the field values as they stand when each line runs. A field read
     * before its assignment line is still null, so moving a line above the one that assigns a
     * provider it uses would pass null into that factory.
     */
    private void initialize(NetworkModule networkModule, AppContainer appContainer, PreferenceStore preferenceStore, Moshi analyticsClient, String apiKey, AbTestVariant abTestVariant, ApiEndpoints apiEndpoints, DatabaseProvider2 database, MutableLiveData lifecycleOwner) {
      // contextProvider is assigned inside the argument, so every later line that reads the field
      // reuses this same ContextProvider instance.
      this.deviceContextProvider = DoubleCheck.provider(ContextFactory.create(this.contextProvider = new ContextProvider(appContainer)));
      this.preferenceStoreProvider = InstanceFactory.create(preferenceStore);
      this.apiKeyProvider = InstanceFactory.create(apiKey);
      // The local alias holds the same cached provider as the field and feeds the data source
      // binding on the next line.
      Provider localeTracker = this.localeTrackerProvider = DoubleCheck.provider(ContextStoreFactory.create(this.contextProvider, this.preferenceStoreProvider));
      // The data source depends on the preference store, the api key and the locale tracker, so
      // all three must be assigned above this line.
      this.dataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(this.preferenceStoreProvider, this.apiKeyProvider, localeTracker));
      this.generatedKeyProvider = DoubleCheck.provider(ApiKeyFactory.create(networkModule, this.contextProvider));
      this.keyStoreProvider = DoubleCheck.provider(ExternalServiceFactory.create(networkModule));
      this.databaseProvider = InstanceFactory.create(database);
      // The quicklinks factory is kept without DoubleCheck, and this single factory object is
      // handed to both the search and suggestion repository bindings below.
      QuicklinksRepositoryFactory quicklinksRepositoryFactory = (QuicklinksRepositoryFactory) (this.quicklinksRepositoryProvider = QuicklinksRepositoryFactory.create(this.preferenceStoreProvider));
      // The search package's SearchRepositoryFactory is fully qualified because the unqualified
      // name refers to the class of that name in this package, which is used for the api client
      // further down.
      this.searchRepositoryProvider = DoubleCheck.provider(com.qualeren.sdk.internal.repository.search.SearchRepositoryFactory.create(this.databaseProvider, quicklinksRepositoryFactory));
      this.suggestionRepositoryProvider = DoubleCheck.provider(SearchFactory.create(this.databaseProvider, this.quicklinksRepositoryProvider));
      // Several bindings, here and below, come from factories that take no inputs through
      // getInstance; DoubleCheck still caches one result per component.
      this.sqlSchemaProvider = DoubleCheck.provider(SqlSchemaProvider.getInstance());
      this.editorContextTrackerProvider = DoubleCheck.provider(ImeComponentFactory.getInstance());
      this.ratioCalculatorProvider = DoubleCheck.provider(CalculatorFactory.create());
      this.analyticsProvider = DoubleCheck.provider(AnalyticsFactory.create(this.databaseProvider));
      this.signatureHelperProvider = DoubleCheck.provider(SignatureHelperFactory.getInstance());
      this.conditionMatcherProvider = DoubleCheck.provider(TriggerFactory.create(this.contextProvider));
      // The cast requires InstanceFactory.create to return a InstanceFactory. The lifecycle owner is
      // bound as the given instance, not through DoubleCheck.
      InstanceFactory lifecycleOwnerFactory = (InstanceFactory) (this.lifecycleOwnerProvider = InstanceFactory.create(lifecycleOwner));
      // The classifier is built from the database and the lifecycle owner bound as the given
      // instance, so it sees the same object getLifecycleOwner returns.
      this.mlClassifierProvider = DoubleCheck.provider(MlClassifierFactory.create(this.databaseProvider, lifecycleOwnerFactory));
      // LauncherFactory, like ApiKeyFactory, ExternalServiceFactory and BackendFactory, is
      // unqualified and not imported, so it resolves in this package. These are the only places
      // networkModule is used; it is never stored in a field.
      Provider launcher = this.launcherProvider = DoubleCheck.provider(LauncherFactory.create(networkModule, this.contextProvider));
      this.contextLauncherProvider = DoubleCheck.provider(ContextLauncherFactory.create(this.contextProvider, launcher));
      Provider contextRouter = this.contextRouterProvider = DoubleCheck.provider(ContextRouterFactory.create(this.contextProvider, this.launcherProvider));
      // routeHandlerProvider is assigned within this expression, before the search, settings,
      // conversation and home route lines read the field. Those lines must stay below this one or
      // their factories would receive null.
      this.analyticsRouteProvider = DoubleCheck.provider(AnalyticsRouteFactory.create(this.routeHandlerProvider = DoubleCheck.provider(RouteHandlerFactory.create(this.contextLauncherProvider, contextRouter, this.launcherProvider)), this.analyticsProvider));
      this.searchRouteProvider = DoubleCheck.provider(SearchRouteFactory.create(this.routeHandlerProvider, this.analyticsProvider));
      this.settingsRouteProvider = DoubleCheck.provider(SettingsRouteFactory.create(this.routeHandlerProvider, this.analyticsProvider));
      // Conversation and home routes combine the shared route handler with the data source from
      // earlier, not with analytics as the search and settings routes do.
      this.conversationRouteProvider = DoubleCheck.provider(ConversationRouteFactory.create(this.dataSourceProvider, this.routeHandlerProvider));
      this.homeRouteProvider = DoubleCheck.provider(HomeRouteFactory.create(this.dataSourceProvider, this.routeHandlerProvider));
      this.routeManagerProvider = DoubleCheck.provider(RouteManagerFactory.getInstance());
      this.personalisedSearchEventsProvider = DoubleCheck.provider(PersonalisedSearchEventsFactory.getInstance());
      this.workSchedulerProvider = DoubleCheck.provider(WorkerFactory.create(this.contextProvider));
      // The fully qualified name selects the data package's InstanceFactory, which is distinct
      // from the Dagger InstanceFactory imported above.
      this.contentNotifierProvider = DoubleCheck.provider(com.qualeren.sdk.internal.framework.data.InstanceFactory.create());
      this.httpClientProvider = DoubleCheck.provider(BackendFactory.create(networkModule));
      // The secure store depends on the signature helper, whose cached provider was assigned
      // earlier.
      this.secureStoreProvider = DoubleCheck.provider(SecureStoreFactory.create(this.signatureHelperProvider));
      this.apiEndpointsProvider = InstanceFactory.create(apiEndpoints);
      // The cast requires Analytics.create to return an Analytics. This binding is not wrapped in
      // DoubleCheck.
      OnboardingPreferencesFactory activation = (OnboardingPreferencesFactory) (this.activationProvider = OnboardingPreferencesFactory.create(this.contextProvider));
      // Built by QuicklinksViewModelFactory from the data source, secure store, preference store,
      // endpoints and the uncached activation factory. The result is cached and injected as a
      // MonetisedUrlBuilder into VibeCursorMapper and LinkResolver.
      this.monetisedUrlBuilderProvider = DoubleCheck.provider(QuicklinksViewModelFactory.create(this.dataSourceProvider, this.secureStoreProvider, this.preferenceStoreProvider, this.apiEndpointsProvider, activation));
      // Only the query parser is cached; the service and suggestion providers are not.
      this.searchQueryParserProvider = DoubleCheck.provider(SearchQueryFactory.create(this.searchSuggestionProvider = SearchSuggestionFactory.create(this.searchServiceProvider = SearchServiceFactory.create(this.deviceContextProvider, this.databaseProvider))));
      // analyticsClientProvider is assigned inline around the Moshi instance. The api client comes
      // from this package's SearchRepositoryFactory, combining networkModule, that Moshi instance
      // and the string from generatedKeyProvider.
      this.apiClientProvider = DoubleCheck.provider(SearchRepositoryFactory.create(networkModule, this.analyticsClientProvider = InstanceFactory.create(analyticsClient), this.generatedKeyProvider));
      Provider searchSession = this.searchSessionProvider = DoubleCheck.provider(SearchSessionFactory.getInstance());
      // Search results depend on the api client from the previous lines and the cached search
      // session. injectSearchViewModel consumes the result as a SuggestionRepository.
      this.searchResultsProvider = DoubleCheck.provider(SearchResultFactory.create(this.dataSourceProvider, this.apiClientProvider, searchSession));
    }

    /**
     * The dispatcher is read from the container on every injection. checkNotNullFromComponent
     * throws a NullPointerException if the container returns null, instead of storing a null
     * member.
     */
    private AdvertsRepository injectAdvertsRepository(AdvertsRepository advertsRepository) {
      AdvertsMembersInjector.injectDatabase(advertsRepository, database);
      AdvertsMembersInjector.injectIme(advertsRepository, (EditorContextTracker) editorContextTrackerProvider.get());
      AdvertsMembersInjector.injectTrigger(advertsRepository, (ConditionMatcher) conditionMatcherProvider.get());
      AdvertsMembersInjector.injectScope(advertsRepository, (CoroutineDispatcher) Preconditions.checkNotNullFromComponent(appContainer.dispatcher()));
      return advertsRepository;
    }

    private BannerRepository injectBannerRepository(BannerRepository bannerRepository) {
      BannersMembersInjector.injectDatabase(bannerRepository, database);
      BannersMembersInjector.injectClient(bannerRepository, analyticsClient);
      return bannerRepository;
    }

    /**
     * The parameter uses the repository package's class of that name, while the data source value
     * is cast to the imported framework data type. Both are needed here, so one of them must be
     * fully qualified.
     */
    private com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository injectClientConfigRepository(com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository clientConfigRepository) {
      ClientConfigMembersInjector.injectStore(clientConfigRepository, preferenceStore);
      ClientConfigMembersInjector.injectDataSource(clientConfigRepository,
              (ClientConfigRepository) dataSourceProvider.get());
      return clientConfigRepository;
    }

    /**
     * Every injection gets a freshly built SearchQueryParser from suggestionSearch, not a shared
     * one.
     */
    private ConversationStore injectConversationStore(ConversationStore conversationStore) {
      ConversationsMembersInjector.injectSearch(conversationStore, suggestionSearch());
      return conversationStore;
    }

    /**
     * All seven routers come from DoubleCheck providers, so every SearchRouters injected by one
     * component shares the same router objects with the matching getters, such as getSearchRoute
     * and getRouteRegistry.
     */
    private SearchDependencies.SearchRouters injectSearchRouters(SearchDependencies.SearchRouters searchRouters) {
      SearchViewModelInjector.setBrandRouter(searchRouters, (BrandRouter) analyticsRouteProvider.get());
      SearchViewModelInjector.setProductRouter(searchRouters, (ProductRouter) searchRouteProvider.get());
      SearchViewModelInjector.setQuickLinkRouter(searchRouters, (QuickLinkRouter) settingsRouteProvider.get());
      SearchViewModelInjector.setSuggestionRouter(searchRouters, (SuggestionRouter) conversationRouteProvider.get());
      SearchViewModelInjector.setRecentSearchController(searchRouters, (RecentSearchController) routeManagerProvider.get());
      SearchViewModelInjector.setSearchEntryRouter(searchRouters, (SearchEntryRouter) homeRouteProvider.get());
      SearchViewModelInjector.setPersonalisedSearchEvents(searchRouters, (PersonalisedSearchEvents) personalisedSearchEventsProvider.get());
      return searchRouters;
    }

    /**
     * Members are filled through two injector classes, one for database and schema and one for
     * data source and links. The LinkFactory is a new object for each injection.
     */
    private BrandSearcher injectBrandSearcher(BrandSearcher brandSearcher) {
      SearchDataMembersInjector.injectDatabase(brandSearcher, database);
      SearchDataMembersInjector.injectSqlHelper(brandSearcher,
              (SqlSchema) sqlSchemaProvider.get());
      SearchCoreMembersInjector.injectDataSource(brandSearcher, (ClientConfigRepository) dataSourceProvider.get());
      SearchCoreMembersInjector.injectLinks(brandSearcher, linkFormatter());
      return brandSearcher;
    }

    /**
     * The database and schema injector is shared with the other cursor mappers, but data source
     * and links go through the history injector instead.
     */
    private ProductCursorMapper injectTermSearch(ProductCursorMapper termSearch) {
      SearchDataMembersInjector.injectDatabase(termSearch, database);
      SearchDataMembersInjector.injectSqlHelper(termSearch,
              (SqlSchema) sqlSchemaProvider.get());
      SearchHistoryMembersInjector.injectDataSource(termSearch, (ClientConfigRepository) dataSourceProvider.get());
      SearchHistoryMembersInjector.injectLinks(termSearch, linkFormatter());
      return termSearch;
    }

    /**
     * Only the database and the cached schema are injected; no link or data source members are
     * set.
     */
    private SuggestionCursorMapper injectLocalSearch(SuggestionCursorMapper localSearch) {
      SearchDataMembersInjector.injectDatabase(localSearch, database);
      SearchDataMembersInjector.injectSqlHelper(localSearch,
              (SqlSchema) sqlSchemaProvider.get());
      return localSearch;
    }

    /**
     * Receives the same cached MonetisedUrlBuilder that LinkResolver gets, together with the Moshi
     * instance and the data source.
     */
    private VibeCursorMapper injectLinkSearch(VibeCursorMapper linkSearch) {
      SearchDataMembersInjector.injectDatabase(linkSearch, database);
      SearchDataMembersInjector.injectSqlHelper(linkSearch,
              (SqlSchema) sqlSchemaProvider.get());
      SearchResultsMembersInjector.injectLinkSource(linkSearch, (MonetisedUrlBuilder) monetisedUrlBuilderProvider.get());
      SearchResultsMembersInjector.injectClient(linkSearch, analyticsClient);
      SearchResultsMembersInjector.injectDataSource(linkSearch, (ClientConfigRepository) dataSourceProvider.get());
      return linkSearch;
    }

    private ImeRepository injectImeRepository(ImeRepository imeRepository) {
      ImeMembersInjector.injectHandler(imeRepository, (EditorContextTracker) editorContextTrackerProvider.get());
      return imeRepository;
    }

    private KeyboardThemeRepository injectKeyboardThemeRepository(KeyboardThemeRepository keyboardThemeRepository) {
      KeyboardThemesMembersInjector.injectDatabase(keyboardThemeRepository, database);
      KeyboardThemesMembersInjector.injectClient(keyboardThemeRepository, analyticsClient);
      return keyboardThemeRepository;
    }

    private TermSearch injectSearchHistory(TermSearch searchHistory) {
      SearchLinksMembersInjector.injectDatabase(searchHistory, database);
      SearchLinksMembersInjector.injectLinks(searchHistory, linkFormatter());
      return searchHistory;
    }

    private SuggestionSearch injectVibeSearch(SuggestionSearch vibeSearch) {
      SearchUtilMembersInjector.injectDatabase(vibeSearch, database);
      SearchUtilMembersInjector.injectLinks(vibeSearch, linkFormatter());
      return vibeSearch;
    }

    /**
     * The Android context is fetched from the container at injection time rather than through
     * contextProvider. It is null-checked the same way.
     */
    private LocationTracker injectLocationTracker(LocationTracker locationTracker) {
      LocationMembersInjector.injectContext(locationTracker, (Context) Preconditions.checkNotNullFromComponent(appContainer.getContext()));
      LocationMembersInjector.injectTrigger(locationTracker,
              (ConditionMatcher) conditionMatcherProvider.get());
      return locationTracker;
    }

    private LinkResolver injectLinkResolver(LinkResolver linkResolver) {
      MonetisationMembersInjector.injectLinkSource(linkResolver,
              (MonetisedUrlBuilder) monetisedUrlBuilderProvider.get());
      MonetisationMembersInjector.injectLinkHandler(linkResolver, linkFormatter());
      return linkResolver;
    }

    private QaRepository.QaViewList injectQaDependencies(QaRepository.QaViewList dependencies) {
      QaMembersInjector.injectClient(dependencies, analyticsClient);
      return dependencies;
    }

    /**
     * keyStoreProvider is cached, so the PublishSubject injected here is the same object
     * getKeyStore returns. Events published there reach this repository.
     */
    private QuickLinksRepository injectQuickLinksRepository(QuickLinksRepository quickLinksRepository) {
      QuickLinksMembersInjector.injectDatabase(quickLinksRepository, database);
      QuickLinksMembersInjector.injectScope(quickLinksRepository, (PublishSubject) keyStoreProvider.get());
      QuickLinksMembersInjector.injectAnalytics(quickLinksRepository,
              (RatioCalculator) ratioCalculatorProvider.get());
      QuickLinksMembersInjector.injectLinks(quickLinksRepository, linkFormatter());
      QuickLinksMembersInjector.injectRouter(quickLinksRepository, (QuickLinkRouter) settingsRouteProvider.get());
      return quickLinksRepository;
    }

    /**
     * Sets seven members: coroutine scope and dispatcher come from the container on each call, and
     * the parser and search results come from cached providers cast to LocalSearch and
     * SuggestionRepository.
     */
    private SearchRepository injectSearchViewModel(SearchRepository searchViewModel) {
      SearchMembersInjector.injectImeHandler(searchViewModel, (EditorContextTracker) editorContextTrackerProvider.get());
      SearchMembersInjector.injectDataStore(searchViewModel, (ClientConfigRepository) dataSourceProvider.get());
      SearchMembersInjector.injectMlModel(searchViewModel, (MlSdkWrapper) mlClassifierProvider.get());
      SearchMembersInjector.injectScope(searchViewModel, (CoroutineScope) Preconditions.checkNotNullFromComponent(appContainer.applicationScope()));
      SearchMembersInjector.injectDispatcher(searchViewModel, (CoroutineDispatcher) Preconditions.checkNotNullFromComponent(appContainer.dispatcher()));
      SearchMembersInjector.injectPolicy(searchViewModel, (LocalSearch) searchQueryParserProvider.get());
      SearchMembersInjector.injectIndex(searchViewModel, (SuggestionRepository) searchResultsProvider.get());
      return searchViewModel;
    }

    private SearchViewModel injectInputSearch(SearchViewModel inputSearch) {
      SearchInputMembersInjector.injectIme(inputSearch, (EditorContextTracker) editorContextTrackerProvider.get());
      return inputSearch;
    }

    /**
     * No caching applies here: each call makes a new LinkFactory over the single preference store.
     * An object injected with links twice would get two different factories.
     */
    private LinkFactory linkFormatter() {
      return new LinkFactory(preferenceStore);
    }

    /**
     * Builds a two-step chain on every call: a new SearchTermParser over the cached device context
     * and the database, wrapped in a new SearchQueryParser.
     */
    private SearchQueryParser suggestionSearch() {
      return new SearchQueryParser(searchService());
    }

    private SearchTermParser searchService() {
      return new SearchTermParser((StopwordFilter) deviceContextProvider.get(), database);
    }

    @Override
    public void inject(BrandSearcher brandSearcher) {
      injectBrandSearcher(brandSearcher);
    }

    @Override
    public void inject(SearchViewModel inputSearch) {
      injectInputSearch(inputSearch);
    }

    @Override
    public void inject(KeyboardThemeRepository keyboardThemeRepository) {
      injectKeyboardThemeRepository(keyboardThemeRepository);
    }

    @Override
    public void inject(BannerRepository bannerRepository) {
      injectBannerRepository(bannerRepository);
    }

    /**
     * Returns the exact endpoints object passed to create, not the value from
     * apiEndpointsProvider, though both hold the same instance.
     */
    @Override
    public ApiEndpoints getApiClient() {
      return apiEndpoints;
    }

    @Override
    public void inject(TermSearch searchHistory) {
      injectSearchHistory(searchHistory);
    }

    @Override
    public MutableLiveData getLifecycleOwner() {
      return lifecycleOwner;
    }

    @Override
    public ContentNotifier getLocalDataStore() {
      // The cast from the raw provider's Object is checked only at run time, so a binding of
      // another type would throw ClassCastException here, not at build time.
      return (ContentNotifier) contentNotifierProvider.get();
    }

    @Override
    public ClientConfigRepository getDataCache() {
      return (ClientConfigRepository) dataSourceProvider.get();
    }

    @Override
    public PersonalisedSearchEvents getPersonalisedSearchEvents() {
      return (PersonalisedSearchEvents) personalisedSearchEventsProvider.get();
    }

    @Override
    public WorkScheduler getWorkScheduler() {
      return (WorkScheduler) workSchedulerProvider.get();
    }

    @Override
    public void inject(SuggestionSearch vibeSearch) {
      injectVibeSearch(vibeSearch);
    }

    @Override
    public AbTestVariant getAdService() {
      return abTestVariant;
    }

    @Override
    public void inject(QaRepository.QaViewList dependencies) {
      injectQaDependencies(dependencies);
    }

    /**
     * Each inject overload delegates to its private helper and drops the returned object; the
     * caller's instance is changed in place.
     */
    @Override
    public void inject(SuggestionCursorMapper localSearch) {
      injectLocalSearch(localSearch);
    }

    /**
     * Cached per component, so every caller receives the same MutableSharedFlow built by
     * BackendFactory from networkModule.
     */
    @Override
    public MutableSharedFlow getHttpClient() {
      return (MutableSharedFlow) httpClientProvider.get();
    }

    @Override
    public QuickLinkRouter getFeatureRouter() {
      return (QuickLinkRouter) settingsRouteProvider.get();
    }

    @Override
    public void inject(SearchRepository searchViewModel) {
      injectSearchViewModel(searchViewModel);
    }

    @Override
    public StopwordFilter getSettingsStore() {
      return (StopwordFilter) deviceContextProvider.get();
    }

    @Override
    public void inject(ImeRepository imeRepository) {
      injectImeRepository(imeRepository);
    }

    /**
     * A new VibeSearch is built on every call from the database and Moshi instance; callers do not
     * share one.
     */
    @Override
    public VibeSearch getSearchRepository() {
      return new VibeSearch(database, analyticsClient);
    }

    @Override
    public DatabaseProvider2 getDatabase() {
      return database;
    }

    @Override
    public void inject(AdvertsRepository advertsRepository) {
      injectAdvertsRepository(advertsRepository);
    }

    @Override
    public LocaleTracker getPreferences() {
      return (LocaleTracker) localeTrackerProvider.get();
    }

    @Override
    public void inject(QuickLinksRepository quickLinksRepository) {
      injectQuickLinksRepository(quickLinksRepository);
    }

    @Override
    public BrandSearchRepository getSearchService() {
      return (BrandSearchRepository) searchRepositoryProvider.get();
    }

    /**
     * A new SuggestionSearcher is built on every call; unlike getSearchService and getSearchCache,
     * this getter has no cached provider behind it.
     */
    @Override
    public SuggestionSearcher getSearchEngine() {
      return new SuggestionSearcher(database);
    }

    @Override
    public ProductRouter getSearchRoute() {
      return (ProductRouter) searchRouteProvider.get();
    }

    @Override
    public RecentSearchController getRouteRegistry() {
      return (RecentSearchController) routeManagerProvider.get();
    }

    @Override
    public Moshi getAnalyticsClient() {
      return analyticsClient;
    }

    @Override
    public PublishSubject getKeyStore() {
      // Returns the same cached subject injected into QuickLinksRepository.
      return (PublishSubject) keyStoreProvider.get();
    }

    @Override
    public String getApiKey() {
      return apiKey;
    }

    @Override
    public PreferenceStore getUserSession() {
      return preferenceStore;
    }

    @Override
    public Navigation getRouteController() {
      return (Navigation) routeHandlerProvider.get();
    }

    @Override
    public String getBaseUrl() {
      // Returns the cached String from ApiKeyFactory, computed once from networkModule and the
      // context.
      return (String) generatedKeyProvider.get();
    }

    @Override
    public void inject(ProductCursorMapper termSearch) {
      injectTermSearch(termSearch);
    }

    @Override
    public void inject(com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository clientConfigRepository) {
      injectClientConfigRepository(clientConfigRepository);
    }

    @Override
    public SuggestionRouter getNavigationRouter() {
      return (SuggestionRouter) conversationRouteProvider.get();
    }

    @Override
    public void inject(LocationTracker locationTracker) {
      injectLocationTracker(locationTracker);
    }

    @Override
    public void inject(ConversationStore conversationStore) {
      injectConversationStore(conversationStore);
    }

    @Override
    public void inject(LinkResolver linkResolver) {
      injectLinkResolver(linkResolver);
    }

    @Override
    public void inject(SearchDependencies.SearchRouters searchRouters) {
      injectSearchRouters(searchRouters);
    }

    @Override
    public BrandRouter getRouteComponent() {
      return (BrandRouter) analyticsRouteProvider.get();
    }

    @Override
    public Context getContext() {
      // Reads the container on every call and throws a NullPointerException if it yields null.
      return (Context) Preconditions.checkNotNullFromComponent(appContainer.getContext());
    }

    @Override
    public MlClassifier getMlClassifier() {
      // The provider's value is cast to MlSdkWrapper and returned as MlClassifier, which compiles
      // only because MlSdkWrapper is a MlClassifier.
      return (MlSdkWrapper) mlClassifierProvider.get();
    }

    @Override
    public void inject(VibeCursorMapper linkSearch) {
      injectLinkSearch(linkSearch);
    }

    @Override
    public TextSearchRepository getSearchCache() {
      return (TextSearchRepository) suggestionRepositoryProvider.get();
    }

    /**
     * The final fields are assigned first and initialize runs last. initialize builds the
     * providers from its parameters, and the same values remain stored for the getters and
     * injectors.
     */
    private SdkComponent(NetworkModule networkModule, AppContainer appContainer, PreferenceStore preferenceStore, Moshi analyticsClient, String apiKey, AbTestVariant abTestVariant, ApiEndpoints apiEndpoints, DatabaseProvider2 database, MutableLiveData lifecycleOwner) {
      this.appContainer = appContainer;
      this.analyticsClient = analyticsClient;
      this.apiEndpoints = apiEndpoints;
      this.preferenceStore = preferenceStore;
      this.apiKey = apiKey;
      this.abTestVariant = abTestVariant;
      this.lifecycleOwner = lifecycleOwner;
      this.database = database;
      initialize(networkModule, appContainer, preferenceStore, analyticsClient, apiKey, abTestVariant, apiEndpoints, database, lifecycleOwner);
    }

    /**
     * Reads the context from the container on every get() and does not keep it. The device context
     * built on top of it is wrapped in DoubleCheck.
     */
    private static final class ContextProvider implements Provider {
      private final AppContainer appContainer;

      ContextProvider(AppContainer appContainer) {
        this.appContainer = appContainer;
      }

      @Override
      public Context get() {
        // The container is queried on each get, so a null context surfaces at whichever get first
        // sees it, with a NullPointerException from checkNotNullFromComponent.
        return (Context) Preconditions.checkNotNullFromComponent(this.appContainer.getContext());
      }
    }
  }
}
