package com.qualeren.sdk.internal

import app.camera.di.CameraComponentFactory
import app.camera.di.CameraModule
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.AppModule
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.adverts.MochaAdvertsSdk
import com.qualeren.sdk.clipboard.MochaClipboardSdk
import com.qualeren.sdk.emoji.MochaEmojiSdk
import com.qualeren.sdk.events.MochaEvent
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.gifs.MochaGifsSdk
import com.qualeren.sdk.internal.di.component.DaggerMochaComponent
import com.qualeren.sdk.internal.framework.api.ApiEndpoints
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.qualeren.sdk.internal.framework.database.TriggerJsonCodec
import com.qualeren.sdk.internal.framework.database.di.DatabaseComponentModule
import com.qualeren.sdk.internal.framework.di.FrameworkComponentFactory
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

internal class SdkBootstrap(
    private val config: MochaSdkConfig
) {

    /**
     * Its init block reads SdkComponents.repository, so it must not be constructed before
     * initialiseSdk has assigned that component.
     */
    class AdvertsHolder {
        lateinit var advertsRepository: AdvertsRepository

        init {
            SdkComponents.repository.injectAdverts(this)
        }
    }

    lateinit var locationRepository: LocationTracker
    lateinit var monetisationRepository: LinkResolver
    /**
     * Lazy so that construction waits for first access, which has to come after initialise.
     */
    val advertsHolder by lazy { AdvertsHolder() }

    init {
        // Errors reaching the global handler are ignored
        RxJavaPlugins.setErrorHandler { }
    }

    /**
     * Builds components in dependency order, since each step reads components assigned above it.
     * Framework needs database, startServices and removeAds need framework, and searchWidget needs
     * repository and removeAds.
     */
    private fun initialiseSdk(
        context: Context,
        disabledEvents: Set<MochaEvent>?,
        syncStatusLiveData: MutableLiveData<Any?>
    ) {
        val moshi = MoshiFactory.createMoshi()

        // Any exception opening the encrypted store falls back to a separate private plain file.
        // Values saved in one store are not visible in the other.
        val preferences = try {
            EncryptedPreferences.openEncrypted(context, "mocha_preferences")
        } catch (e: Exception) {
            context.getSharedPreferences("mocha_preferences_unencrypted", Context.MODE_PRIVATE)
        }

        val preferencesStore = PreferenceStore(moshi, preferences)
        // Gets the same Moshi instance, so the codec uses the custom adapters registered in
        // MoshiFactory.
        TriggerJsonCodec.setMoshi(moshi)

        SdkComponents.database = DatabaseComponentModule.factory().create(
            context,
            preferencesStore,
            DatabaseProvider.createHelper(context),
            null,
        )
        // Must follow the database assignment, because the framework is built from
        // SdkComponents.database.database.
        initFrameworkComponent(preferencesStore, moshi, syncStatusLiveData)

        startServices(
            disabledEvents, context
        )

        SyncComponent.INITIALIZER.initialise()

        SdkComponents.removeAdsComponent = DaggerRemoveAdsComponent.builder()
            .context(context)
            .config(config)
            .preferences(AppModule.instance.provider().preferences)
            .dataCache(SdkComponents.framework.dataCache)
            .module(RemoveAdsModule())
            .build()

        // Must precede searchWidget, which takes quickLinksRepository from it.
        SdkComponents.repository = DaggerMochaComponent
            .factory()
            .create(context, ConversationConfig())

        SdkComponents.searchWidget =
            SearchComponentHolder.factory().create(
                SdkComponents.framework.dataCache,
                SdkComponents.framework.userSession,
                moshi,
                SdkComponents.framework.httpClient,
                SearchModule(config.testVariant),
                SdkComponents.repository.quickLinksRepository,
                AppModule.instance.provider(),
                SdkComponents.removeAdsComponent.adsModule()
            )

        config.admobConfig
        SdkComponents.admobPluginComponent = CameraComponentFactory.factory().create(
            CameraModule(null),
            context,
            AppModule.instance.provider().preferences,
            AppModule.instance.provider().userSession,
            AppModule.instance.provider().adListener
        )
        SdkComponents.nimbusPluginComponent = AdInjectors.newFactory().create(
            DispatcherHolder(),
            AppModule.instance.provider().preferences,
            AppModule.instance.provider().adListener
        )

        // Runs only after the framework component exists.
        SdkComponents.framework.mlClassifier.load(context)
        SdkComponents.umpComponent = ConsentComponentImpl.factory().create()
    }

    private fun startServices(
        disabledEvents: Set<MochaEvent>?,
        context: Context
    ) {
        // When no id is stored, an empty id is passed on rather than null.
        val userId = AppModule.instance.provider().preferences.getString("user_id") ?: ""

        MochaAdvertsSdk.createSdk(
            SdkComponents.framework.apiKey,
            context,
            AppModule.instance.provider().adListener,
            SdkComponents.framework.dataCache,
            userId
        )

        val eventsSdk = MochaEventsSdk.getInstance()
        // A null set skips opt-out entirely. The opt-out runs synchronously, so it is in place
        // before the background tracking below starts.
        disabledEvents?.let { eventsSdk.optOutOfTrackingEvents(it) }

        // These three run in sequence inside one block: legacy work is cancelled before the
        // initial events are tracked.
        BackgroundTasks.launchBackground {
            eventsSdk.cancelLegacyWork()
            eventsSdk.trackInitialEvents()
            eventsSdk.startEventTracking()
        }

        MochaGifsSdk.getInstance()
        MochaClipboardSdk.getInstance()
        MochaEmojiSdk.getInstance(context)
    }

    private fun initFrameworkComponent(
        preferences: PreferenceStore,
        moshi: Moshi,
        syncStatusLiveData: MutableLiveData<Any?>
    ) {
        SdkComponents.framework = FrameworkComponentFactory.factory().create(
            preferences,
            moshi,
            config.campaignId,
            config.testVariant,
            ApiEndpoints.create(),
            SdkComponents.database.database,
            NetworkModule(),
            syncStatusLiveData,
            AppContainer.Dispatchers.scope()
        )
    }

    /**
     * Entry point. Startup runs first, and sdk injection runs only after every component it reads
     * has been assigned.
     */
    fun initialise(
        context: Context,
        disabledEvents: Set<MochaEvent>?,
        syncStatusLiveData: MutableLiveData<Any?>
    ) {
        StartupInitializer.initialise(context)

        initialiseSdk(context, disabledEvents, syncStatusLiveData)
        SdkComponents.repository.injectMochaSdk(this@SdkBootstrap)

        // Start the sync event source
        SdkComponents.sync.eventSource.start()

        // ContextCompat applies the not-exported flag where the platform supports it, so only this
        // app's broadcasts reach the receiver.
        ContextCompat.registerReceiver(
            context,
            NightModeReceiver(),
            IntentFilter("com.qualeren.sdk.search.UI_MODE_NIGHT"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        config.admobConfig
    }
}
