/*
 * Wires up the SDK at startup. initialise runs the startup initializer, then initialiseSdk builds
 * Moshi, preferences, the database and framework components, starts the feature SDKs, and then
 * builds and stores the remove-ads, repository, search, camera, ad-injector and consent components
 * in SdkComponents. The order of steps matters: later components read earlier ones back from
 * SdkComponents' lateinit fields, and reading a field before it is assigned throws
 * UninitializedPropertyAccessException. Afterwards the repository component injects this object,
 * sync is resumed and a night-mode receiver is registered.
 */
package com.qualeren.sdk.internal

import app.camera.di.CameraComponentFactory
import app.camera.di.CameraModule
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.SyncStatus
import com.qualeren.sdk.adverts.MochaAdvertsSdk
import com.qualeren.sdk.clipboard.MochaClipboardSdk
import com.qualeren.sdk.emoji.MochaEmojiSdk
import com.qualeren.sdk.events.MochaEventType
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.gifs.MochaGifsSdk
import com.qualeren.sdk.internal.di.component.DaggerMochaComponent
import com.qualeren.sdk.internal.framework.api.ApiEndpoints
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.qualeren.sdk.internal.framework.database.StringListConverter
import com.qualeren.sdk.internal.framework.database.di.DatabaseComponentModule
import com.qualeren.sdk.internal.framework.di.SdkComponents as FrameworkComponentFactory
import com.qualeren.sdk.internal.framework.di.NetworkModule
import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository
import com.qualeren.sdk.internal.repository.location.LocationTracker
import com.qualeren.sdk.internal.repository.monetisation.LinkResolver
import com.qualeren.sdk.search.NightModeReceiver
import com.qualeren.sdk.search.internal.di.SearchComponentHolder
import com.qualeren.sdk.search.internal.di.SearchModule
import com.qualeren.sdk.sync.di.SyncComponent
import com.qualeren.sdk.ump.di.ConsentComponentImpl
import com.squareup.moshi.Moshi
import app.di.AppContainer
import ads.injection.AdInjectors
import ads.injection.DispatcherHolder
import removeads.DaggerRemoveAdsComponent
import removeads.RemoveAdsModule
import startup.StartupInitializer
import io.reactivex.plugins.RxJavaPlugins

/**
 * The config supplies the campaign id and test variant for the framework component, the test
 * variant for the search module, and itself to the remove-ads component.
 */
internal class SdkBootstrap(
    private val config: MochaSdkConfig
) {

    /**
     * Its init block reads SdkComponents.repositoryComponent, so it must not be constructed before
     * initialiseSdk has assigned that component.
     */
    class AdvertsHolder {
        /**
         * Filled in by injectAdverts during this holder's own init block.
         */
        lateinit var advertsRepository: AdvertsRepository

        init {
            SdkComponents.repositoryComponent.injectAdverts(this)
        }
    }

    /**
     * Set by injectMochaSdk in initialise, so reading it before initialise returns throws.
     */
    lateinit var locationRepository: LocationTracker
    lateinit var monetisationRepository: LinkResolver
    /**
     * Lazy, so the holder is first built on first access, which then has to come after
     * initialiseSdk.
     */
    val advertsHolder by lazy { AdvertsHolder() }

    /**
     * The RxJava error handler is process-global, so this replaces any earlier handler for all
     * RxJava code in the process. It also stops RxJava's default path, which sends undeliverable
     * errors to the thread's uncaught-exception handler.
     */
    init {
        // Errors reaching the global handler are ignored
        RxJavaPlugins.setErrorHandler { }
    }

    private fun initialiseSdk(
        context: Context,
        disabledEvents: Set<MochaEventType>?,
        syncStatusLiveData: MutableLiveData<SyncStatus>
    ) {
        val moshi = MoshiFactory.createMoshi()

        // If opening the encrypted store throws any Exception, plain private SharedPreferences
        // with a different file name are used. The two are separate files, so values written to
        // one are not visible in the other.
        val preferences = try {
            EncryptedPreferences.openEncrypted(context, "mocha_preferences")
        } catch (e: Exception) {
            context.getSharedPreferences("mocha_preferences_unencrypted", Context.MODE_PRIVATE)
        }

        val preferencesStore = PreferenceStore(moshi, preferences)
        // Assigned before the database component below is created, so the converter already has an
        // instance.
        StringListConverter.moshi = moshi

        // Must come before initFrameworkComponent, which passes SdkComponents.database.database
        // into the framework component.
        SdkComponents.database = DatabaseComponentModule.factory().create(
            context,
            preferencesStore,
            with(DatabaseProvider) { context.getDatabasePath() },
            null,
        )
        // The framework component must exist before startServices and the remove-ads builder,
        // since both read its apiKey or dataCache.
        initFrameworkComponent(preferencesStore, moshi, syncStatusLiveData)

        startServices(
            disabledEvents, context
        )

        SyncComponent.INITIALIZER.initialize()

        // Built before the search component, which takes this component's adsModule().
        SdkComponents.removeAdsComponent = DaggerRemoveAdsComponent.builder()
            .context(context)
            .config(config)
            .preferences(AppContainer.instance.settingsStore())
            .dataCache(SdkComponents.frameworkComponent.dataCache)
            .module(RemoveAdsModule())
            .build()

        // Must be assigned before the search component (quickLinksRepository), before
        // injectMochaSdk in initialise and before any AdvertsHolder is constructed.
        SdkComponents.repositoryComponent = DaggerMochaComponent
            .factory()
            .create(context, ConversationConfig())

        SdkComponents.searchWidgetComponent =
            SearchComponentHolder.factory().create(
                SdkComponents.frameworkComponent.dataCache,
                SdkComponents.frameworkComponent.userSession,
                moshi,
                SdkComponents.coreClientComponent.emitter.flow,
                SearchModule(config.testVariant),
                SdkComponents.repositoryComponent.quickLinksRepository,
                AppContainer.instance,
                SdkComponents.removeAdsComponent.adsModule()
            )

        config.admobConfig
        SdkComponents.admobPluginComponent = CameraComponentFactory.factory().create(
            CameraModule(null),
            context,
            AppContainer.instance.settingsStore(),
            AppContainer.instance.themeRepository(),
            AppContainer.instance.getInputViewManager()
        )
        SdkComponents.nimbusPluginComponent = AdInjectors.newFactory().create(
            DispatcherHolder(),
            AppContainer.instance.settingsStore(),
            AppContainer.instance.getInputViewManager()
        )

        // Runs after the framework component that owns the classifier has been created.
        SdkComponents.frameworkComponent.mlClassifier.initialize(context)
        SdkComponents.umpComponent = ConsentComponentImpl.factory().create()
    }

    private fun startServices(
        disabledEvents: Set<MochaEventType>?,
        context: Context
    ) {
        // When the settings store has no "user_id", an empty string is passed as the user id.
        val userId = AppContainer.instance.settingsStore().getString("user_id") ?: ""

        MochaAdvertsSdk.createSdk(
            SdkComponents.frameworkComponent.apiKey,
            context,
            AppContainer.instance.getInputViewManager(),
            SdkComponents.frameworkComponent.dataCache,
            userId
        )

        val eventsSdk = MochaEventsSdk.create()
        // A null set skips the opt-out, so every event type stays tracked.
        disabledEvents?.let { eventsSdk.optOutOfTrackingEvents(it) }

        // Inside the block these run in order: legacy work is cancelled before the initial events
        // are tracked, and only then does ongoing tracking start.
        BackgroundTasks.launchBackground {
            eventsSdk.cancelLegacyWork()
            eventsSdk.trackInitialEvents()
            eventsSdk.startEventTracking()
        }

        MochaGifsSdk.create4()
        MochaClipboardSdk.create()
        // Called only for its effect here, because the returned instance is discarded.
        MochaEmojiSdk.getInstance(context)
    }

    /**
     * Reads SdkComponents.database, so it has to follow the database assignment in initialiseSdk.
     */
    private fun initFrameworkComponent(
        preferences: PreferenceStore,
        moshi: Moshi,
        syncStatusLiveData: MutableLiveData<SyncStatus>
    ) {
        SdkComponents.frameworkComponent = FrameworkComponentFactory.factory().create(
            preferences,
            moshi,
            config.campaignId,
            config.testVariant,
            ApiEndpoints.create(),
            SdkComponents.database.database,
            NetworkModule(),
            syncStatusLiveData,
            AppContainer.instance
        )
    }

    /**
     * Public entry point. The startup initializer runs first, then every component is built, and
     * only then is this object injected and sync resumed.
     */
    fun initialise(
        context: Context,
        disabledEvents: Set<MochaEventType>?,
        syncStatusLiveData: MutableLiveData<SyncStatus>
    ) {
        StartupInitializer.initialise(context)

        initialiseSdk(context, disabledEvents, syncStatusLiveData)
        // Needs repositoryComponent, so it has to follow initialiseSdk.
        SdkComponents.repositoryComponent.injectMochaSdk(this@SdkBootstrap)

        // Start the sync event source
        SdkComponents.syncComponent.eventSource().resumeSync()

        // Because the receiver is registered as not exported, other apps cannot deliver this
        // broadcast to it. Each call registers a new receiver on the given context.
        ContextCompat.registerReceiver(
            context,
            NightModeReceiver(),
            IntentFilter("com.qualeren.sdk.search.UI_MODE_NIGHT"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        config.admobConfig
    }
}
