/*
 * Wires the sync dependency graph by hand in Dagger's generated style. The builder null-checks the
 * thirteen outside dependencies and hands them to SyncComponentImpl, whose constructor stores the
 * ones inject methods read directly and then builds a chain of providers. Plain values are wrapped
 * with InstanceFactory, while most derived services are wrapped with DoubleCheck so each is
 * created once per component and then shared by every inject call and by the two exposed getters.
 * Each inject method copies fields and provider results onto a target through static injector
 * helpers, grouped by which helper set the target's type uses.
 */
package com.qualeren.sdk.sync.di;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.ContentNotifier;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.links.LinkFactory;
import com.qualeren.sdk.internal.framework.workers.WorkScheduler;
import com.qualeren.sdk.sync.AdvertSync;
import com.qualeren.sdk.sync.BannerSync;
import com.qualeren.sdk.sync.BrandKeywordSync;
import com.qualeren.sdk.sync.BrandSync;
import com.qualeren.sdk.sync.ClientConfigSync;
import com.qualeren.sdk.sync.SyncSessionInjector;
import com.qualeren.sdk.sync.FilterWordsSync;
import com.qualeren.sdk.sync.KeyboardThemesSync;
import com.qualeren.sdk.sync.ProductKeywordsSync;
import com.qualeren.sdk.sync.ProductsSync;
import com.qualeren.sdk.sync.ProgressSyncInjector;
import com.qualeren.sdk.sync.QuickLinksSync;
import com.qualeren.sdk.sync.SuggestionsSync;
import com.qualeren.sdk.sync.SyncCallbackInjector;
import com.qualeren.sdk.sync.SyncClientInjector;
import com.qualeren.sdk.sync.SyncCoordinator;
import com.qualeren.sdk.sync.SyncCoordinatorFactory;
import com.qualeren.sdk.sync.SyncDataFactory;
import com.qualeren.sdk.sync.SyncEnqueueFactory;
import com.qualeren.sdk.sync.SyncFlag;
import com.qualeren.sdk.sync.SyncJobFactory;
import com.qualeren.sdk.sync.SyncLog;
import com.qualeren.sdk.sync.SyncManagerInjector;
import com.qualeren.sdk.sync.SyncRefreshFactory;
import com.qualeren.sdk.sync.SyncRefreshWorker;
import com.qualeren.sdk.sync.SyncRefreshWorkerInjector;
import com.qualeren.sdk.sync.SyncRepositoryFactory;
import com.qualeren.sdk.sync.SyncStateFactory;
import com.qualeren.sdk.sync.SyncStateInjector;
import com.qualeren.sdk.sync.SyncStatusTracker;
import com.qualeren.sdk.sync.SyncTaskFactory;
import com.qualeren.sdk.sync.SyncTaskFactory2;
import com.qualeren.sdk.sync.SyncWorker;
import com.qualeren.sdk.sync.SyncWorkerFactory;
import com.qualeren.sdk.sync.SyncWorkerInjector;
import com.qualeren.sdk.sync.TriggerSync;
import com.qualeren.sdk.sync.VibeSync;
import com.qualeren.sdk.sync.api.ApiLinkService;
import com.qualeren.sdk.sync.api.SyncRemoteApi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.squareup.moshi.Moshi;
import app.abtest.AbTestVariant;
import io.reactivex.subjects.PublishSubject;

/**
 * Entry point only: the class is abstract with no instance members, so it is used through
 * builder().
 */
public abstract class SyncComponentFactory {
    /**
     * Returns a fresh builder each time; the builder keeps no state, so every create call yields
     * an independent component with its own memoized singletons.
     */
    public static SyncComponent.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Stateless builder: all inputs arrive in one create call rather than through setters.
     */
    private static final class BuilderImpl implements SyncComponent.Builder {
        @Override
        public SyncComponent create(
                Context context,
                Moshi analyticsClient,
                DatabaseProvider2 database,
                ClientConfigRepository clientConfigRepository,
                LocaleTracker localeTracker,
                PreferenceStore preferenceStore,
                ApiEndpoints apiEndpoints,
                WorkScheduler workScheduler,
                ContentNotifier contentNotifier,
                String baseUrl,
                PublishSubject keyStore,
                AbTestVariant abTestVariant,
                MutableLiveData lifecycleOwner) {
            // Fails fast with a NullPointerException on the first null argument, so a component is
            // never built with a missing dependency.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(analyticsClient);
            Preconditions.checkNotNull(database);
            Preconditions.checkNotNull(clientConfigRepository);
            Preconditions.checkNotNull(localeTracker);
            Preconditions.checkNotNull(preferenceStore);
            Preconditions.checkNotNull(apiEndpoints);
            Preconditions.checkNotNull(workScheduler);
            Preconditions.checkNotNull(contentNotifier);
            Preconditions.checkNotNull(baseUrl);
            Preconditions.checkNotNull(keyStore);
            Preconditions.checkNotNull(abTestVariant);
            Preconditions.checkNotNull(lifecycleOwner);
            // A new SyncModule per component means its provide methods run against a fresh module
            // instance, separate from any other component.
            return new SyncComponentImpl(new SyncModule(), context, analyticsClient, database, clientConfigRepository, localeTracker, preferenceStore, apiEndpoints, workScheduler, contentNotifier, baseUrl, keyStore, abTestVariant, lifecycleOwner);
        }
    }

    /**
     * Holds the graph for one component instance; singletons cached by its DoubleCheck providers
     * live as long as this object.
     */
    private static final class SyncComponentImpl implements SyncComponent {
        /**
         * Provider fields are assigned only inside initializeProviders, which the constructor
         * calls last, so they are null until construction finishes.
         */
        private Provider apiProvider;
        /**
         * Wrap the Moshi instance and base URL string so both API factories can read them as
         * providers.
         */
        private Provider urlProvider;
        private Provider baseUrlProvider;
        /**
         * Memoized; yields the SyncRemoteApi built by the module's provideSyncRemoteApi from the
         * endpoints, Moshi and base URL.
         */
        private Provider syncRemoteApiProvider;
        /**
         * Memoized; yields an ApiLinkService from the module's provideSyncApi, built from the same
         * three inputs as the remote API.
         */
        private Provider syncLocalApiProvider;
        /**
         * Kept as a plain factory and passed to DataSourceFactoryImpl; it is not wrapped in a
         * caching provider here.
         */
        private SyncRefreshFactory repository;
        /**
         * Wraps one DataSourceFactoryImpl, so every sync job receives the same DataSourceFactory
         * object.
         */
        private Provider repositoryFactoryProvider;
        /**
         * Memoized; yields the SyncTaskFactory2 that both SyncWorker and SyncRefreshWorker
         * receive.
         */
        private Provider syncClockProvider;
        /**
         * Instance wrappers for the preference store, database and locale tracker, inputs to the
         * storage-side factories below.
         */
        private Provider dataSourceProvider;
        private Provider databaseProvider;
        private Provider dataStoreProvider;
        /**
         * Memoized; yields the SyncLog given to every injected target and also feeds the enqueue,
         * job and coordinator factories.
         */
        private Provider schedulerProvider;
        /**
         * Instance wrappers for the work scheduler and client config, read by the enqueue and
         * policy factories.
         */
        private Provider workerFactoryProvider;
        private Provider dataCacheProvider;
        /**
         * Left unwrapped, unlike its neighbours, so any caching depends on SyncWorkerFactory
         * itself; it feeds only the enqueue provider.
         */
        private Provider policyProvider;
        /**
         * Memoized; shared by the job factory and the coordinator, so both see the same instance.
         */
        private Provider syncWorkerProvider;
        /**
         * Memoized; built from the database provider alone and passed only to the coordinator.
         */
        private Provider syncQueueProvider;
        /**
         * Wraps the Context; read by the job factory and the repository.
         */
        private Provider contextProvider;
        /**
         * Memoized job provider built from context, log and enqueue provider; consumed only by the
         * coordinator.
         */
        private Provider syncStoreProvider;
        /**
         * Wraps the MutableLiveData; used only by the link store factory.
         */
        private Provider lifecycleOwnerProvider;
        private Provider linkStoreProvider;
        /**
         * Memoized coordinator provider behind eventSource().
         */
        private Provider eventSourceProvider;
        /**
         * Memoized SyncFlag from the module's provideSyncConfig; one flag object is shared by the
         * eleven sync jobs using the SyncManagerInjector set and by SyncWorker.
         */
        private Provider syncManagerProvider;
        private final SyncComponentImpl self = this;
        private final Context context;
        /**
         * Holds the Moshi instance passed as analyticsClient; injected as the analytics client
         * into the SyncManagerInjector group.
         */
        private final Moshi url;
        /**
         * Holds the keyStore subject; only QuickLinksSync receives it.
         */
        private final PublishSubject appScope;
        private final MutableLiveData lifecycleOwner;
        private final DatabaseProvider2 database;
        /**
         * Holds the ClientConfigRepository; given directly to SyncWorker, ClientConfigSync and
         * every SyncManagerInjector target.
         */
        private final ClientConfigRepository dataCache;
        /**
         * Holds the AbTestVariant; every sync job gets it through its injector's
         * injectAbTestVariant.
         */
        private final AbTestVariant eventSink;
        /**
         * Holds the PreferenceStore; read by SyncRefreshWorker and by each LinkFactory that
         * newLinkManager creates.
         */
        private final PreferenceStore dataSource;
        /**
         * Holds the ContentNotifier; only VibeSync receives it, through ProgressSyncInjector.
         */
        private final ContentNotifier dataQueue;

        /**
         * Applies the common eight-setter SyncManagerInjector set; the same sequence appears for
         * ten other sync jobs, and a change to that helper set needs to be repeated in each copy.
         */
        private ProductsSync injectProductsSync(ProductsSync productsSync) {
            SyncManagerInjector.injectAnalyticsClient(productsSync, this.url);
            SyncManagerInjector.injectDatabase(productsSync, this.database);
            SyncManagerInjector.injectSyncFlag(productsSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(productsSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(productsSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncManagerInjector.injectDataSourceFactory(productsSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(productsSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(productsSync, (SyncLog) this.schedulerProvider.get());
            return productsSync;
        }

        /**
         * Uses the four-setter SyncCallbackInjector set shared with ClientConfigSync, then
         * SyncStateInjector for the database, the key subject, a link factory and the local API.
         */
        private QuickLinksSync injectQuickLinksSync(QuickLinksSync quickLinksSync) {
            SyncCallbackInjector.injectSyncRemoteApi(quickLinksSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncCallbackInjector.injectDataSourceFactory(quickLinksSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncCallbackInjector.injectAbTestVariant(quickLinksSync, this.eventSink);
            SyncCallbackInjector.injectSyncLog(quickLinksSync, (SyncLog) this.schedulerProvider.get());
            SyncStateInjector.injectDatabase(quickLinksSync, this.database);
            SyncStateInjector.injectKeyStore(quickLinksSync, this.appScope);
            SyncStateInjector.injectLinkFactory(quickLinksSync, newLinkManager());
            SyncStateInjector.injectApiLinkService(quickLinksSync, (ApiLinkService) this.syncLocalApiProvider.get());
            return quickLinksSync;
        }

        /**
         * Same SyncManagerInjector sequence as injectProductsSync, with no extra members.
         */
        private SuggestionsSync injectSuggestionsSync(SuggestionsSync suggestionsSync) {
            SyncManagerInjector.injectAnalyticsClient(suggestionsSync, this.url);
            SyncManagerInjector.injectDatabase(suggestionsSync, this.database);
            SyncManagerInjector.injectSyncFlag(suggestionsSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(suggestionsSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(suggestionsSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncManagerInjector.injectDataSourceFactory(suggestionsSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(suggestionsSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(suggestionsSync, (SyncLog) this.schedulerProvider.get());
            return suggestionsSync;
        }

        /**
         * Worker injection needs only preferences, the shared log and the task factory; it takes
         * no remote API or database.
         */
        private SyncRefreshWorker injectSyncRefreshWorker(SyncRefreshWorker syncRefreshWorker) {
            SyncRefreshWorkerInjector.injectPreferenceStore(syncRefreshWorker, this.dataSource);
            SyncRefreshWorkerInjector.injectSyncLog(syncRefreshWorker, (SyncLog) this.schedulerProvider.get());
            SyncRefreshWorkerInjector.injectSyncTaskFactory(syncRefreshWorker, (SyncTaskFactory2) this.syncClockProvider.get());
            return syncRefreshWorker;
        }

        /**
         * Differs from the refresh worker by taking the client config and the shared SyncFlag
         * instead of the PreferenceStore.
         */
        private SyncWorker injectSyncWorker(SyncWorker syncWorker) {
            SyncWorkerInjector.injectClientConfigRepository(syncWorker, this.dataCache);
            SyncWorkerInjector.injectSyncFlag(syncWorker, (SyncFlag) this.syncManagerProvider.get());
            SyncWorkerInjector.injectSyncLog(syncWorker, (SyncLog) this.schedulerProvider.get());
            SyncWorkerInjector.injectSyncTaskFactory(syncWorker, (SyncTaskFactory2) this.syncClockProvider.get());
            return syncWorker;
        }

        /**
         * Plain SyncManagerInjector sequence, identical to the products job.
         */
        private TriggerSync injectTriggerSync(TriggerSync triggerSync) {
            SyncManagerInjector.injectAnalyticsClient(triggerSync, this.url);
            SyncManagerInjector.injectDatabase(triggerSync, this.database);
            SyncManagerInjector.injectSyncFlag(triggerSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(triggerSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(triggerSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncManagerInjector.injectDataSourceFactory(triggerSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(triggerSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(triggerSync, (SyncLog) this.schedulerProvider.get());
            return triggerSync;
        }

        /**
         * The SyncManagerInjector sequence plus one extra member: ProgressSyncInjector adds the
         * ContentNotifier last.
         */
        private VibeSync injectVibeSync(VibeSync vibeSync) {
            SyncManagerInjector.injectAnalyticsClient(vibeSync, this.url);
            SyncManagerInjector.injectDatabase(vibeSync, this.database);
            SyncManagerInjector.injectSyncFlag(vibeSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(vibeSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(vibeSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncManagerInjector.injectDataSourceFactory(vibeSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(vibeSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(vibeSync, (SyncLog) this.schedulerProvider.get());
            ProgressSyncInjector.injectContentNotifier(vibeSync, this.dataQueue);
            return vibeSync;
        }

        /**
         * Builds a new LinkFactory on every call over the stored PreferenceStore, so no two
         * injected QuickLinksSync objects share one.
         */
        private LinkFactory newLinkManager() {
            return new LinkFactory(this.dataSource);
        }

        /**
         * Order matters: each factory captures the provider fields it receives at creation, so a
         * provider must be assigned before any line that passes it on; moving a line above its
         * inputs would hand the factory null.
         */
        private void initializeProviders(SyncModule syncModule, Context context, Moshi analyticsClient, DatabaseProvider2 database, ClientConfigRepository clientConfigRepository, LocaleTracker localeTracker, PreferenceStore preferenceStore, ApiEndpoints apiEndpoints, WorkScheduler workScheduler, ContentNotifier contentNotifier, String baseUrl, PublishSubject keyStore, AbTestVariant abTestVariant, MutableLiveData lifecycleOwner) {
            // Outside values are wrapped in InstanceFactory, which returns the same object on
            // every get().
            this.dataSourceProvider = InstanceFactory.create(preferenceStore);
            this.databaseProvider = InstanceFactory.create(database);
            this.dataStoreProvider = InstanceFactory.create(localeTracker);
            // DoubleCheck.provider caches the first result, so every later get() returns that
            // instance; this is how the component keeps one SyncLog for its lifetime.
            this.schedulerProvider = DoubleCheck.provider(SyncRepositoryFactory.create());
            this.workerFactoryProvider = InstanceFactory.create(workScheduler);
            this.dataCacheProvider = InstanceFactory.create(clientConfigRepository);
            // Needs the preference and client config providers assigned on the lines above.
            this.policyProvider = SyncWorkerFactory.create(this.dataSourceProvider, this.dataCacheProvider);
            // The enqueue provider depends on the log, the work scheduler and the policy, so those
            // three must already be set.
            this.syncWorkerProvider = DoubleCheck.provider(SyncEnqueueFactory.create(this.schedulerProvider, this.workerFactoryProvider, this.policyProvider));
            this.syncQueueProvider = DoubleCheck.provider(SyncDataFactory.create(this.databaseProvider));
            this.contextProvider = InstanceFactory.create(context);
            // Combines the context with the shared log and enqueue provider; assigned before the
            // coordinator, which takes it as an input.
            this.syncStoreProvider = DoubleCheck.provider(SyncJobFactory.create(this.contextProvider, this.schedulerProvider, this.syncWorkerProvider));
            this.lifecycleOwnerProvider = InstanceFactory.create(lifecycleOwner);
            // The link store must exist before the coordinator so both share one SyncStatusTracker
            // instance.
            this.linkStoreProvider = DoubleCheck.provider(SyncStateFactory.create(this.dataSourceProvider, this.databaseProvider, this.lifecycleOwnerProvider));
            // The coordinator is the last consumer of the storage-side providers; it takes eight
            // of them, all assigned above.
            this.eventSourceProvider = DoubleCheck.provider(SyncCoordinatorFactory.create(this.dataSourceProvider, this.databaseProvider, this.dataStoreProvider, this.schedulerProvider, this.syncWorkerProvider, this.syncQueueProvider, this.syncStoreProvider, this.linkStoreProvider));
            // Depends only on the module, so its position relative to the storage chain does not
            // matter.
            this.syncManagerProvider = DoubleCheck.provider(SyncManagerFactory.create(syncModule));
            this.apiProvider = InstanceFactory.create(apiEndpoints);
            this.urlProvider = InstanceFactory.create(analyticsClient);
            this.baseUrlProvider = InstanceFactory.create(baseUrl);
            // Remote and local API providers take identical inputs and differ only in the module
            // method each factory calls.
            this.syncRemoteApiProvider = DoubleCheck.provider(SyncRemoteApiFactory.create(syncModule, this.apiProvider, this.urlProvider, this.baseUrlProvider));
            this.syncLocalApiProvider = DoubleCheck.provider(SyncLocalApiFactory.create(syncModule, this.apiProvider, this.urlProvider, this.baseUrlProvider));
            // The repository needs both API providers, so it follows them; it is built once here
            // and reused through repositoryFactoryProvider.
            this.repository = SyncRefreshFactory.create(this.contextProvider, this.dataSourceProvider, this.syncLocalApiProvider, this.syncRemoteApiProvider, this.dataCacheProvider);
            this.repositoryFactoryProvider = DataSourceFactoryImpl.provideFactory(this.repository);
            // Takes no inputs, so it could sit anywhere in this method; it is memoized like the
            // others.
            this.syncClockProvider = DoubleCheck.provider(SyncTaskFactory.create());
        }

        @Override
        public SyncCoordinator eventSource() {
            // The cast is needed because the raw Provider returns Object; the DoubleCheck wrapper
            // makes every call return the same coordinator.
            return (SyncCoordinator) this.eventSourceProvider.get();
        }

        @Override
        public SyncStatusTracker linkStore() {
            // Returns the same tracker that was passed into the coordinator, since both come from
            // one memoized provider.
            return (SyncStatusTracker) this.linkStoreProvider.get();
        }

        /**
         * Each public inject override only forwards to its private helper; the helper returns the
         * target, but the result is discarded here.
         */
        @Override
        public void inject(AdvertSync advertSync) {
            injectAdvertSync(advertSync);
        }

        @Override
        public void inject(BannerSync bannerSync) {
            injectBannerSync(bannerSync);
        }

        @Override
        public void inject(BrandKeywordSync brandKeywordSync) {
            injectBrandKeywordSync(brandKeywordSync);
        }

        @Override
        public void inject(BrandSync brandSync) {
            injectBrandSync(brandSync);
        }

        @Override
        public void inject(ClientConfigSync clientConfigSync) {
            injectClientConfigSync(clientConfigSync);
        }

        @Override
        public void inject(FilterWordsSync filterWordsSync) {
            injectFilterWordsSync(filterWordsSync);
        }

        @Override
        public void inject(KeyboardThemesSync keyboardThemesSync) {
            injectKeyboardThemesSync(keyboardThemesSync);
        }

        @Override
        public void inject(ProductKeywordsSync productKeywordsSync) {
            injectProductKeywordsSync(productKeywordsSync);
        }

        @Override
        public void inject(ProductsSync productsSync) {
            injectProductsSync(productsSync);
        }

        @Override
        public void inject(QuickLinksSync quickLinksSync) {
            injectQuickLinksSync(quickLinksSync);
        }

        @Override
        public void inject(SuggestionsSync suggestionsSync) {
            injectSuggestionsSync(suggestionsSync);
        }

        @Override
        public void inject(SyncRefreshWorker syncRefreshWorker) {
            injectSyncRefreshWorker(syncRefreshWorker);
        }

        @Override
        public void inject(SyncWorker syncWorker) {
            injectSyncWorker(syncWorker);
        }

        @Override
        public void inject(TriggerSync triggerSync) {
            injectTriggerSync(triggerSync);
        }

        @Override
        public void inject(VibeSync vibeSync) {
            injectVibeSync(vibeSync);
        }

        /**
         * Fields are stored first and initializeProviders runs last, so the provider chain is
         * complete before the constructor returns and any inject call can use it.
         */
        private SyncComponentImpl(SyncModule syncModule, Context context, Moshi analyticsClient, DatabaseProvider2 database, ClientConfigRepository clientConfigRepository, LocaleTracker localeTracker, PreferenceStore preferenceStore, ApiEndpoints apiEndpoints, WorkScheduler workScheduler, ContentNotifier contentNotifier, String baseUrl, PublishSubject keyStore, AbTestVariant abTestVariant, MutableLiveData lifecycleOwner) {
            this.context = context;
            this.url = analyticsClient;
            this.appScope = keyStore;
            this.lifecycleOwner = lifecycleOwner;
            this.database = database;
            this.dataCache = clientConfigRepository;
            this.eventSink = abTestVariant;
            this.dataSource = preferenceStore;
            this.dataQueue = contentNotifier;
            initializeProviders(syncModule, context, analyticsClient, database, clientConfigRepository, localeTracker, preferenceStore, apiEndpoints, workScheduler, contentNotifier, baseUrl, keyStore, abTestVariant, lifecycleOwner);
        }

        /**
         * Same SyncManagerInjector sequence as the products job.
         */
        private AdvertSync injectAdvertSync(AdvertSync advertSync) {
            SyncManagerInjector.injectAnalyticsClient(advertSync, this.url);
            SyncManagerInjector.injectDatabase(advertSync, this.database);
            // get() returns the component-wide SyncFlag, so all these jobs observe the same flag
            // object.
            SyncManagerInjector.injectSyncFlag(advertSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(advertSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(advertSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            // repositoryFactoryProvider is an InstanceFactory, so this is the same
            // DataSourceFactory object given to every other job.
            SyncManagerInjector.injectDataSourceFactory(advertSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(advertSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(advertSync, (SyncLog) this.schedulerProvider.get());
            return advertSync;
        }

        private BannerSync injectBannerSync(BannerSync bannerSync) {
            SyncManagerInjector.injectAnalyticsClient(bannerSync, this.url);
            SyncManagerInjector.injectDatabase(bannerSync, this.database);
            SyncManagerInjector.injectSyncFlag(bannerSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(bannerSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(bannerSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncManagerInjector.injectDataSourceFactory(bannerSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(bannerSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(bannerSync, (SyncLog) this.schedulerProvider.get());
            return bannerSync;
        }

        private BrandKeywordSync injectBrandKeywordSync(BrandKeywordSync brandKeywordSync) {
            SyncManagerInjector.injectAnalyticsClient(brandKeywordSync, this.url);
            SyncManagerInjector.injectDatabase(brandKeywordSync, this.database);
            SyncManagerInjector.injectSyncFlag(brandKeywordSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(brandKeywordSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(brandKeywordSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncManagerInjector.injectDataSourceFactory(brandKeywordSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(brandKeywordSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(brandKeywordSync, (SyncLog) this.schedulerProvider.get());
            return brandKeywordSync;
        }

        private BrandSync injectBrandSync(BrandSync brandSync) {
            SyncManagerInjector.injectAnalyticsClient(brandSync, this.url);
            SyncManagerInjector.injectDatabase(brandSync, this.database);
            SyncManagerInjector.injectSyncFlag(brandSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(brandSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(brandSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncManagerInjector.injectDataSourceFactory(brandSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(brandSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(brandSync, (SyncLog) this.schedulerProvider.get());
            return brandSync;
        }

        /**
         * ClientConfigSync mixes the SyncCallbackInjector set with SyncSessionInjector, which
         * supplies the local ApiLinkService and the ClientConfigRepository; it gets no database or
         * SyncFlag.
         */
        private ClientConfigSync injectClientConfigSync(ClientConfigSync clientConfigSync) {
            SyncCallbackInjector.injectSyncRemoteApi(clientConfigSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncCallbackInjector.injectDataSourceFactory(clientConfigSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncCallbackInjector.injectAbTestVariant(clientConfigSync, this.eventSink);
            SyncCallbackInjector.injectSyncLog(clientConfigSync, (SyncLog) this.schedulerProvider.get());
            SyncSessionInjector.injectApiLinkService(clientConfigSync, (ApiLinkService) this.syncLocalApiProvider.get());
            SyncSessionInjector.injectClientConfigRepository(clientConfigSync, this.dataCache);
            return clientConfigSync;
        }

        /**
         * The SyncManagerInjector sequence plus the local ApiLinkService from SyncClientInjector,
         * which no other job in this group receives.
         */
        private FilterWordsSync injectFilterWordsSync(FilterWordsSync filterWordsSync) {
            SyncManagerInjector.injectAnalyticsClient(filterWordsSync, this.url);
            SyncManagerInjector.injectDatabase(filterWordsSync, this.database);
            SyncManagerInjector.injectSyncFlag(filterWordsSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(filterWordsSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(filterWordsSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncManagerInjector.injectDataSourceFactory(filterWordsSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(filterWordsSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(filterWordsSync, (SyncLog) this.schedulerProvider.get());
            SyncClientInjector.injectApiLinkService(filterWordsSync, (ApiLinkService) this.syncLocalApiProvider.get());
            return filterWordsSync;
        }

        /**
         * Plain SyncManagerInjector sequence with no extra members.
         */
        private KeyboardThemesSync injectKeyboardThemesSync(KeyboardThemesSync keyboardThemesSync) {
            SyncManagerInjector.injectAnalyticsClient(keyboardThemesSync, this.url);
            SyncManagerInjector.injectDatabase(keyboardThemesSync, this.database);
            SyncManagerInjector.injectSyncFlag(keyboardThemesSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(keyboardThemesSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(keyboardThemesSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncManagerInjector.injectDataSourceFactory(keyboardThemesSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(keyboardThemesSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(keyboardThemesSync, (SyncLog) this.schedulerProvider.get());
            return keyboardThemesSync;
        }

        private ProductKeywordsSync injectProductKeywordsSync(ProductKeywordsSync productKeywordsSync) {
            SyncManagerInjector.injectAnalyticsClient(productKeywordsSync, this.url);
            SyncManagerInjector.injectDatabase(productKeywordsSync, this.database);
            SyncManagerInjector.injectSyncFlag(productKeywordsSync, (SyncFlag) this.syncManagerProvider.get());
            SyncManagerInjector.injectClientConfigRepository(productKeywordsSync, this.dataCache);
            SyncManagerInjector.injectSyncRemoteApi(productKeywordsSync, (SyncRemoteApi) this.syncRemoteApiProvider.get());
            SyncManagerInjector.injectDataSourceFactory(productKeywordsSync, (DataSourceFactory) this.repositoryFactoryProvider.get());
            SyncManagerInjector.injectAbTestVariant(productKeywordsSync, this.eventSink);
            SyncManagerInjector.injectSyncLog(productKeywordsSync, (SyncLog) this.schedulerProvider.get());
            return productKeywordsSync;
        }
    }
}
