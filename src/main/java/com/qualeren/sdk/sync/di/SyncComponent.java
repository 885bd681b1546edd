/*
 * Defines the Dagger graph for the sync layer: which sync jobs and workers it can fill with
 * dependencies, the two shared objects it exposes, and the builder that takes every outside
 * dependency it needs. Initializer builds that graph from the framework component's getters and
 * stores it in SdkComponents, so the graph must be initialized before any inject call or getter is
 * used.
 */
package com.qualeren.sdk.sync.di;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.internal.SdkComponents;
import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.ContentNotifier;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.workers.WorkScheduler;
import com.qualeren.sdk.sync.AdvertSync;
import com.qualeren.sdk.sync.BannerSync;
import com.qualeren.sdk.sync.BrandKeywordSync;
import com.qualeren.sdk.sync.BrandSync;
import com.qualeren.sdk.sync.ClientConfigSync;
import com.qualeren.sdk.sync.FilterWordsSync;
import com.qualeren.sdk.sync.KeyboardThemesSync;
import com.qualeren.sdk.sync.ProductKeywordsSync;
import com.qualeren.sdk.sync.ProductsSync;
import com.qualeren.sdk.sync.QuickLinksSync;
import com.qualeren.sdk.sync.SuggestionsSync;
import com.qualeren.sdk.sync.SyncCoordinator;
import com.qualeren.sdk.sync.SyncRefreshWorker;
import com.qualeren.sdk.sync.SyncStatusTracker;
import com.qualeren.sdk.sync.SyncWorker;
import com.qualeren.sdk.sync.TriggerSync;
import com.qualeren.sdk.sync.VibeSync;

import com.squareup.moshi.Moshi;
import app.abtest.AbTestVariant;
import io.reactivex.subjects.PublishSubject;

public interface SyncComponent {
    /**
     * Single shared Initializer; its constructor is private, so outside callers reach it only
     * through this constant.
     */
    public static final Initializer INITIALIZER = Initializer.INSTANCE;

    final class Initializer {
        static final Initializer INSTANCE = new Initializer();

        private Initializer() {
        }

        // Builds the sync component from the framework component's bindings and registers it with the SDK.
        public final void initialize() {
            // Every argument below is read from the framework component, so it must already be
            // registered in SdkComponents before this runs.
            SdkComponents sdkComponents = SdkComponents.INSTANCE;
            FrameworkComponent frameworkComponent = sdkComponents.getFrameworkComponent();
            // Arguments bind by position to Builder.create, so this call's getter order must match
            // that parameter list; for example getDataCache() fills the ClientConfigRepository
            // slot and getAdService() fills the AbTestVariant slot.
            sdkComponents.setSyncComponent(SyncComponentFactory.builder().create(frameworkComponent.getContext(), frameworkComponent.getAnalyticsClient(), frameworkComponent.getDatabase(), frameworkComponent.getDataCache(), frameworkComponent.getPreferences(), frameworkComponent.getUserSession(), frameworkComponent.getApiClient(), frameworkComponent.getWorkScheduler(), frameworkComponent.getLocalDataStore(), frameworkComponent.getBaseUrl(), frameworkComponent.getKeyStore(), frameworkComponent.getAdService(), frameworkComponent.getLifecycleOwner()));
        }
    }

    /**
     * Each inject overload fills the given object's injectable members from this graph; the object
     * must already exist, since the graph does not construct it.
     */
    void inject(ProductsSync productsSync);

    void inject(QuickLinksSync quickLinksSync);

    void inject(SuggestionsSync suggestionsSync);

    void inject(SyncRefreshWorker syncRefreshWorker);

    void inject(SyncWorker syncWorker);

    void inject(TriggerSync triggerSync);

    void inject(VibeSync vibeSync);

    /**
     * In the generated implementation this returns one memoized SyncCoordinator, the same object
     * on every call.
     */
    SyncCoordinator eventSource();

    /**
     * Likewise returns one memoized SyncStatusTracker per component, the same object the
     * SyncCoordinator was built with.
     */
    SyncStatusTracker linkStore();

    void inject(AdvertSync advertSync);

    void inject(BannerSync bannerSync);

    void inject(BrandKeywordSync brandKeywordSync);

    void inject(BrandSync brandSync);

    void inject(ClientConfigSync clientConfigSync);

    void inject(FilterWordsSync filterWordsSync);

    void inject(KeyboardThemesSync keyboardThemesSync);

    void inject(ProductKeywordsSync productKeywordsSync);

    public interface Builder {
        /**
         * Every argument is required: the generated builder rejects null for each one before
         * building the component.
         */
        SyncComponent create(Context context, Moshi analyticsClient, DatabaseProvider2 database, ClientConfigRepository clientConfigRepository, LocaleTracker localeTracker, PreferenceStore preferenceStore, ApiEndpoints apiEndpoints, WorkScheduler workScheduler, ContentNotifier contentNotifier, String baseUrl, PublishSubject keyStore, AbTestVariant abTestVariant, MutableLiveData lifecycleOwner);
    }
}
