package app.di

import android.content.Context
import android.os.Handler
import ads.AdClickedListener
import app.keyboard.utils.Initializer
import app.keyboard.utils.LinkOpener
import app.keyboard.utils.Schedulers
import app.network.NetworkObserver
import app.styles.PanelStyles
import analytics.SettingsStore
import callbacks.SyncCallbacks
import com.qualeren.keyboard.framework.activation.internal.ActivationComponent
import com.qualeren.sdk.MochaSdkConfig
import keyboard.quicklinks.QuickLinksView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import analytics.SearchView
import state.ActivationState
import state.ActivationTracker
import theme.ThemeRepository

/**
 * The app-wide component. It is built once, by [initialize], from [ComponentFactory.builder], and
 * every caller reaches it through [instance].
 */
interface AppContainer : AppBindings {

    fun getInputViewManager(): AdClickedListener

    fun getSdkConfig(): MochaSdkConfig

    fun activationState(): ActivationState

    fun applicationScope(): CoroutineScope

    fun searchView(): SearchView

    fun linkOpener(): LinkOpener

    fun getContext(): Context

    fun getHandler(): Handler

    /**
     * Run once at start, by MochaSdkInitializer.
     */
    fun initializers(): Set<Initializer>

    fun sessionManager(): NetworkObserver

    fun imeComponentBuilder(): KeyboardComponent.ComponentBuilder

    fun activationTracker(): ActivationTracker

    fun themeRepository(): ThemeRepository

    fun inject(quickLinksView: QuickLinksView)

    fun schedulers(): Schedulers

    fun settingsStore(): SettingsStore

    fun panelStyles(): PanelStyles

    fun dispatcher(): CoroutineDispatcher

    fun activationComponentBuilder(): ActivationComponent.Builder

    /**
     * The sync-status callback registries the SDK start attaches.
     */
    fun syncStatuses(): SyncStatuses

    interface SyncStatuses {
        fun primarySyncStatus(): SyncCallbacks

        fun secondarySyncStatus(): SyncCallbacks
    }

    interface Builder {
        fun setContext(context: Context): Builder

        fun setConfig(config: MochaSdkConfig): Builder

        fun build(): AppContainer
    }

    companion object {

        private lateinit var container: AppContainer

        /**
         * Set by [initialize]; reading it before then throws.
         */
        @JvmStatic
        val instance: AppContainer
            get() = container

        /**
         * Builds the component from the application context and the SDK config, and keeps it.
         */
        @JvmStatic
        fun initialize(context: Context, config: MochaSdkConfig) {
            container = ComponentFactory.builder()
                .setContext(context)
                .setConfig(config)
                .build()
        }
    }
}
