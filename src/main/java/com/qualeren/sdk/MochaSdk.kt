package com.qualeren.sdk

import android.content.Context
import android.os.Build
import android.os.UserManager
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.AppContainer
import app.keyboard.utils.AppLog
import com.qualeren.sdk.adverts.MochaAdvertsSdk
import com.qualeren.sdk.analytics.MochaAnalyticsSdk
import com.qualeren.sdk.clipboard.MochaClipboardSdk
import com.qualeren.sdk.content.MochaContentSdk
import com.qualeren.sdk.di.VibesModule
import com.qualeren.sdk.emoji.MochaEmojiSdk
import com.qualeren.sdk.events.MochaEventType
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.gifs.MochaGifsSdk
import com.qualeren.sdk.internal.SdkBootstrap
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.SdkUtils
import com.qualeren.sdk.internal.SdkUtils2
import com.qualeren.sdk.internal.Tracer
import com.qualeren.sdk.ml.MachineLearningSdk
import com.qualeren.sdk.products.MochaProductsSdk
import com.qualeren.sdk.search.SearchMetrics
import com.qualeren.sdk.shop.MochaShopSdk
import com.qualeren.sdk.user.UserIdentity
import com.qualeren.sdk.vibes.VibeRepository
import com.jalbedor.connectivity.JalbedorConnectivitySdk
import com.jalbedor.removeAds.UpgradeSdk

/**
 * Provides access to the several services and features of the Mocha SDK.
 * The Sdk must be initialised by calling [start]. Failure to do so will
 * cause a [MochaSdkException] to be thrown on accessing most other parts of the SDK.
 *
 * Accessing Mocha SDK services is via top level functions on this API.
 */
@Keep
object MochaSdk {

    private var init = false

    private lateinit var sdk: SdkBootstrap

    private lateinit var configSdk: MochaSdkProperties

    private lateinit var userSdk: UserIdentity

    private lateinit var keyboardThemesSdk: MochaSdkKeyboardThemes

    private lateinit var bannersSdk: MochaSdkBanners

    private lateinit var quickLinksSdk: MochaSdkQuickLinks

    private lateinit var machineLearningSdk: MachineLearningSdk

    private lateinit var connectivitySdk: JalbedorConnectivitySdk

    private lateinit var shopSdk: MochaShopSdk

    private lateinit var searchSdk: MochaSdkSearch

    private lateinit var sdkFeatures: VibesModule

    private val _syncStatusLiveData: MutableLiveData<SyncStatus> = MutableLiveData()

    /**
     * A success code is zero and failure codes are negative, so callers can treat any negative
     * return as not started.
     */
    @Keep
    const val SDK_STARTED: Int = 0

    @Keep
    const val SDK_ALREADY_INITIALIZED = -1

    @Keep
    const val SDK_INIT_FAILED_DEVICE_LOCKED = -2

    /**
     * Initialises Mocha Sdk.
     *
     * Must be called from the main thread.
     *
     * @param context Its application [Context] is used to initialise the Sdk.
     * @param config Provides the Sdk with context about the current host application.
     * @param optOutOfEvents Allows client to opt-out of certain events. By default all events are on.
     * @return [SDK_STARTED], [SDK_ALREADY_INITIALIZED] or [SDK_INIT_FAILED_DEVICE_LOCKED].
     */
    @JvmStatic
    @JvmOverloads
    fun start(context: Context, config: MochaSdkConfig, optOutOfEvents: Set<MochaEventType>? = null): Int {
        // Unlike the other failures, a wrong thread throws instead of returning a code.
        if (!SdkUtils2.isOnMainThread()) {
            throw MochaSdkException("Initialize must be called on main thread")
        }

        // A second call returns early, so its config and optOutOfEvents are ignored.
        if (init) {
            return SDK_ALREADY_INITIALIZED
        }

        val tracer = Tracer

        tracer.begin("init")

        // From Android N, the user stays locked after boot until the first unlock, and
        // credential-protected storage cannot be read until then. The caller may call start again
        // after unlock, because init is still false here.
        if (isDeviceLocked(context)) {
            AppLog.warn("SDK cannot be started because device is locked")
            return SDK_INIT_FAILED_DEVICE_LOCKED
        }

        AppLog.info("Initialize Mocha SDK")

        sdk = SdkBootstrap(config)

        // The same MutableLiveData held by this object is passed in, so observers attached through
        // syncStatusLiveData before start still get updates.
        sdk.initialise(context.applicationContext, optOutOfEvents, _syncStatusLiveData)

        // The flag is raised before the feature objects below are built. If any of those steps
        // throws, a later start returns SDK_ALREADY_INITIALIZED, and the fields not yet assigned
        // throw UninitializedPropertyAccessException rather than MochaSdkException.
        init = true

        // These reads run after sdk.initialise, and every accessor below that is guarded by
        // performInitCheck reads from the same SdkComponents.instance.
        val sdkComponents = SdkComponents
        SdkUtils.initSdkComponent(sdkComponents.frameworkComponent.preferences)
        // The analytics instance is created before the content, products and shop instances.
        MochaAnalyticsSdk.initialise()
        // Touches the analytics sdk instance
        sdkComponents.analyticsComponent.sdk

        MochaContentSdk.create()
        MochaProductsSdk.initialize()
        MochaShopSdk.installDependencies()
        configSdk = MochaSdkProperties.createProperties()
        keyboardThemesSdk = MochaSdkKeyboardThemes.createKeyboardThemes()
        bannersSdk = MochaSdkBanners.createBanners()
        quickLinksSdk = MochaSdkQuickLinks.createQuickLinks()
        shopSdk = sdkComponents.shopComponent.shopSdk
        searchSdk = MochaSdkSearch.create()
        sdkFeatures = sdkComponents.sdkComponent.vibes
        userSdk = UserIdentity.factory.of(config.clientUserId)
        machineLearningSdk = MachineLearningSdk(sdkComponents.frameworkComponent.mlClassifier)
        connectivitySdk = JalbedorConnectivitySdk.create(context, AppContainer.instance.settingsStore())

        tracer.end("init")
        // The trace is flushed only on the success path.
        tracer.flush()

        return SDK_STARTED
    }

    private fun isDeviceLocked(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below N there is no locked state to query, so start always proceeds.
            return !(context.getSystemService(Context.USER_SERVICE) as UserManager).isUserUnlocked
        }
        return false
    }

    /**
     * Must be called when a location permission changes state.
     */
    @JvmStatic
    fun onLocationPermissionChanged() {
        performInitCheck { sdk.locationRepository.observePermissionChanges() }
    }

    /**
     * Runs [function] once the Sdk has been started, otherwise throws [MochaSdkException].
     */
    private fun <T> performInitCheck(function: () -> T): T {
        // This is also reached after a locked-device return, since init stays false then.
        if (!init) {
            throw MochaSdkException("Mocha Sdk has not been initialised")
        }
        return function()
    }

    @JvmStatic
    fun createMochaLink(url: String?): MochaLink = MochaLink(url)

    @JvmStatic
    @Throws(MochaSdkException::class)
    fun getMonetisedLinkForDomain(domain: String) =
            performInitCheck { sdk.monetisationRepository.lookupDomain(domain) }

    @JvmStatic
    fun createCashBackLink(url: String) = performInitCheck { sdk.monetisationRepository.resolveUrl(url) }

    val user: UserIdentity
        get() = performInitCheck { userSdk }

    @JvmStatic
    fun syncStatusLiveData(): LiveData<SyncStatus> {
        // This is usable before start. It is the only status accessor without performInitCheck.
        return _syncStatusLiveData
    }

    /**
     * Returns the logo for a domain.
     */
    @JvmStatic
    fun getLogoForDomain(domain: String, width: Int = 48, height: Int = 10): String {
        return performInitCheck { return@performInitCheck SdkUtils2.buildLogoUrl(domain, width, height) }
    }

    /**
     * Returns the sync status for this device.
     */
    @JvmStatic
    fun getSyncStatus(): SyncStatus = performInitCheck { SdkComponents.syncComponent.linkStore().getSyncStatus() }

    /**
     * Exposes functionality for APIs that relate to GIFs.
     *
     * [MochaGifsSdk]
     */
    @JvmStatic
    fun Gifs(): MochaGifsSdk = performInitCheck { SdkComponents.gifsComponent.sdk }

    /**
     * Provides access to emoji APIs.
     *
     * [MochaEmojiSdk]
     */
    @JvmStatic
    fun Emoji(): MochaEmojiSdk = performInitCheck { SdkComponents.emojiComponent.sdk }

    /**
     * Holds the reference to [MochaClipboardSdk]
     */
    @JvmStatic
    fun Clipboard(): MochaClipboardSdk = performInitCheck { SdkComponents.clipboardComponent.clipboardSdk }

    /**
     * Exposes functionality that relates to advertising.
     */
    @JvmStatic
    fun Adverts(): MochaAdvertsSdk = performInitCheck { SdkComponents.advertsComponent.sdk }

    /**
     * Provides access to [MochaEventsSdk].
     */
    @JvmStatic
    fun Events(): MochaEventsSdk = performInitCheck { SdkComponents.eventsComponent.sdk }

    /**
     * Provides access to [MochaAnalyticsSdk].
     */
    @JvmStatic
    fun Analytics(): MochaAnalyticsSdk = performInitCheck { SdkComponents.analyticsComponent.sdk }

    /**
     * Provides access to [MochaContentSdk].
     */
    @JvmStatic
    fun Content(): MochaContentSdk = performInitCheck { SdkComponents.contentComponent.contentSdk }

    /**
     * Exposes functionality for APIs that relate to Products.
     */
    @JvmStatic
    fun Products(): MochaProductsSdk = performInitCheck { SdkComponents.productsComponent.build() }

    /**
     * [MochaSdkProperties] - manages the configuration information.
     */
    @JvmStatic
    fun Config(): MochaSdkProperties = performInitCheck { configSdk }

    /**
     * [MochaSdkKeyboardThemes] - Provides access to keyboard themes
     */
    @JvmStatic
    fun KeyboardThemes(): MochaSdkKeyboardThemes = performInitCheck { keyboardThemesSdk }

    /**
     * [MochaSdkBanners] - Manages the state of the app banners
     */
    @JvmStatic
    fun Banners(): MochaSdkBanners = performInitCheck { bannersSdk }

    /**
     * [MochaSdkQuickLinks] - Manages the state of the quick links
     */
    @JvmStatic
    fun QuickLinks(): MochaSdkQuickLinks = performInitCheck { quickLinksSdk }

    @JvmStatic
    fun advertResultsLiveData(): LiveData<out Any?> = performInitCheck { sdk.advertsHolder.advertsRepository.results }

    fun Shop(): MochaShopSdk = performInitCheck { shopSdk }

    val machineLearning: MachineLearningSdk
        get() = performInitCheck { machineLearningSdk }

    fun getConnectivitySdk() = performInitCheck { connectivitySdk }

    /**
     * Returns the search metrics search widget impressions.
     */
    val mochaSearchWidgetImpressions: SearchMetrics
        get() = performInitCheck { SdkComponents.searchWidgetComponent.metrics }

    @JvmStatic
    fun Search(): MochaSdkSearch = performInitCheck { searchSdk }

    @JvmStatic
    fun Vibes(): VibeRepository = performInitCheck { sdkFeatures.getVibesRepository() }

    @JvmStatic
    fun UpgradeSdk(): UpgradeSdk = performInitCheck { SdkComponents.removeAdsComponent.upgradeSdk }
}
