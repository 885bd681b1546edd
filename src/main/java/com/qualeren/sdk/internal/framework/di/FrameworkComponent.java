/*
 * Declares the dependency graph that SDK classes use to reach their collaborators. Factory.create
 * takes nine values built outside the graph, including the module. The no-argument getters hand
 * out bound objects directly. Each inject(target) fills the injectable members of an object built
 * elsewhere, such as a repository or a view model. Several getter return types, such as
 * Navigation, BrandRouter, ProductRouter and QuickLinkRouter, are the types the route factories
 * build.
 */
package com.qualeren.sdk.internal.framework.di;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.ContentNotifier;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.data.StopwordFilter;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.ml.MlClassifier;
import com.qualeren.sdk.internal.framework.route.BrandRouter;
import com.qualeren.sdk.internal.framework.route.Navigation;
import com.qualeren.sdk.internal.framework.route.PersonalisedSearchEvents;
import com.qualeren.sdk.internal.framework.route.ProductRouter;
import com.qualeren.sdk.internal.framework.route.QuickLinkRouter;
import com.qualeren.sdk.internal.framework.route.RecentSearchController;
import com.qualeren.sdk.internal.framework.route.SuggestionRouter;
import com.qualeren.sdk.internal.framework.workers.WorkScheduler;
import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;
import com.qualeren.sdk.internal.repository.banners.BannerRepository;
import com.qualeren.sdk.internal.repository.conversations.ConversationStore;
import com.qualeren.sdk.internal.repository.ime.ImeRepository;
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemeRepository;
import com.qualeren.sdk.internal.repository.location.LocationTracker;
import com.qualeren.sdk.internal.repository.monetisation.LinkResolver;
import com.qualeren.sdk.internal.repository.qa.QaRepository;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.internal.repository.search.BrandSearchRepository;
import com.qualeren.sdk.internal.repository.search.BrandSearcher;
import com.qualeren.sdk.internal.repository.search.ProductCursorMapper;
import com.qualeren.sdk.internal.repository.search.SearchRepository;
import com.qualeren.sdk.internal.repository.search.SearchViewModel;
import com.qualeren.sdk.internal.repository.search.SuggestionCursorMapper;
import com.qualeren.sdk.internal.repository.search.SuggestionSearch;
import com.qualeren.sdk.internal.repository.search.SuggestionSearcher;
import com.qualeren.sdk.internal.repository.search.TermSearch;
import com.qualeren.sdk.internal.repository.search.TextSearchRepository;
import com.qualeren.sdk.internal.repository.search.VibeCursorMapper;
import com.qualeren.sdk.internal.repository.search.VibeSearch;
import com.qualeren.sdk.search.internal.vm.SearchDependencies;

import com.squareup.moshi.Moshi;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.abtest.AbTestVariant;
import app.di.AppContainer;
import io.reactivex.subjects.PublishSubject;

public interface FrameworkComponent {

    /**
     * Members injection: the target must already exist, and this call sets its injectable members
     * instead of creating it. Call it before the target uses those members.
     */
    void inject(BannerRepository target);

    ApiEndpoints getApiClient();

    AbTestVariant getAdService();

    /**
     * All outside inputs arrive through create at once, so a component cannot be made without
     * every one of them.
     */
    interface Factory {
        /**
         * The nine arguments must be passed in this order. Names such as lifecycleOwner for a
         * MutableLiveData or analyticsClient for a Moshi do not describe their types, so match
         * arguments by type.
         */
        FrameworkComponent create(
                PreferenceStore userSession,
                Moshi analyticsClient,
                String apiKey,

                AbTestVariant adService,

                ApiEndpoints apiClient,
                DatabaseProvider2 database,

                NetworkModule networkModule,


                MutableLiveData lifecycleOwner,
                AppContainer appContainer
        );
    }

    void inject(TermSearch target);

    MutableLiveData getLifecycleOwner();

    ContentNotifier getLocalDataStore();

    void inject(SuggestionSearch target);

    ClientConfigRepository getDataCache();

    /**
     * Targets the nested QaViewList type, not QaRepository itself.
     */
    void inject(QaRepository.QaViewList target);

    PersonalisedSearchEvents getPersonalisedSearchEvents();

    WorkScheduler getWorkScheduler();

    /**
     * Returns the same raw MutableSharedFlow type that BackendFactory builds.
     */
    MutableSharedFlow getHttpClient();

    PublishSubject getKeyStore();

    StopwordFilter getSettingsStore();

    LocaleTracker getPreferences();

    String getBaseUrl();

    void inject(SuggestionCursorMapper target);

    QuickLinkRouter getFeatureRouter();

    ProductRouter getSearchRoute();

    void inject(AdvertsRepository target);

    void inject(SearchRepository target);

    BrandSearchRepository getSearchService();

    SuggestionSearcher getSearchEngine();

    /**
     * BrandRouter here, ProductRouter from getSearchRoute and QuickLinkRouter from
     * getFeatureRouter are each built by a route factory from a Navigation and an Analytics.
     */
    BrandRouter getRouteComponent();

    String getApiKey();

    void inject(BrandSearcher target);

    Moshi getAnalyticsClient();

    PreferenceStore getUserSession();

    MlClassifier getMlClassifier();

    void inject(ImeRepository target);

    DatabaseProvider2 getDatabase();

    /**
     * Targets the nested SearchRouters class of SearchDependencies.
     */
    void inject(SearchDependencies.SearchRouters target);

    void inject(VibeCursorMapper target);

    void inject(ProductCursorMapper target);

    void inject(SearchViewModel target);

    RecentSearchController getRouteRegistry();

    void inject(KeyboardThemeRepository target);

    /**
     * Written with its full name because the imported ClientConfigRepository is the one in
     * framework.data. This overload targets the different class in repository.clientconfig.
     */
    void inject(com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository target);

    void inject(QuickLinksRepository target);

    void inject(LocationTracker target);

    /**
     * SuggestionRouter is what ConversationRouteFactory builds, from the framework.data
     * ClientConfigRepository and a Navigation.
     */
    SuggestionRouter getNavigationRouter();

    /**
     * Navigation is the type RouteHandlerFactory builds from a DeepLinkHandler, a PackageLauncher
     * and an IntentRouter.
     */
    Navigation getRouteController();

    /**
     * Written in full although it is also imported; both spellings name the same class.
     */
    com.qualeren.sdk.internal.repository.search.TextSearchRepository getSearchCache();

    VibeSearch getSearchRepository();

    Context getContext();

    void inject(ConversationStore target);

    void inject(LinkResolver target);
}
