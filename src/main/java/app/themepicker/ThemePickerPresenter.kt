/*
 * Shows a list of keyboard themes, selects an installed theme when tapped or downloads a remote
 * one, and keeps the list in step with sync status and network changes. attach creates a new
 * CompositeDisposable, binds a view from the provider, and then starts the network and theme
 * subscriptions. Once themes arrive, subscribeToThemes calls subscribeSyncStatus, which registers
 * a sync callback that queries remote themes again. Each Rx subscription is added to
 * compositeDisposable, so detach disposes them together. bindItem must run before attach or
 * detach, because both use the lateinit button.
 */
package app.themepicker

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import app.keyboard.ActionButton
import app.keyboard.BaseView
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.keyboard.errors.ErrorPresenter
import callbacks.SyncCallbacks
import app.keyboard.utils.AppLog
import app.keyboard.utils.Schedulers
import theme.UrlInputStreamProvider
import theme.RemoteTheme as DownloadableKeyboardTheme
import theme.ThemeItem as KeyboardTheme
import theme.ThemeRepository
import app.network.NetworkObserver
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Provider
import themes.ui.ThemeItem
import themes.ui.ThemeItem.ThemeState.Available
import themes.ui.ThemeItem.ThemeState.Downloadable
import themes.ui.ThemeItem.ThemeState.Downloading
import themes.ui.ThemeItem.ThemeState.Selected

class ThemePickerPresenter(
    private val viewProvider: Provider<PlaylistPresenter>,
    private val themesRepo: ThemeRepository,
    private val schedulers: Schedulers,
    private val simpleErrorPresenter: ErrorPresenter,
    private val networkObserver: NetworkObserver,
    private val syncStatusContext: SyncCallbacks,
    private val lifecycleOwner: LifecycleOwner,
    private val viewsHandler: ViewsHandler,
    private val model: PlaylistView,
    private val analytics: SettingsStore,
) : TrackView, BaseView {

    lateinit var button: ActionButton
    private var view: PlaylistPresenter? = null
    /**
     * Created anew in each attach and disposed in detach; a disposed CompositeDisposable disposes
     * anything added to it later, so subscriptions must start only after attach.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    private var themeSubscription: Disposable? = null
    /**
     * The one item that is downloading now; starting another download reverts this one.
     */
    private var downloadingTheme: ThemeItem? = null
    private var syncAction: (() -> Unit)? = null
    private var remoteThemesSubscription: Disposable? = null

    private fun startDownload(themeView: ThemeItem) {
        // CompositeDisposable.remove also disposes, so this cancels any download or lookup still
        // running before a new one starts.
        themeSubscription?.let { compositeDisposable.remove(it) }
        downloadingTheme?.state = Downloadable

        // The cast relies on toItems giving the Downloadable state only to
        // DownloadableKeyboardTheme instances.
        val theme = themeView.theme as DownloadableKeyboardTheme
        downloadingTheme = themeView
        themeView.state = Downloading

        themeSubscription = themesRepo.installTheme(theme, UrlInputStreamProvider(theme.url))
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe({ }, { error ->
                AppLog.errorException(error)
                // A failed install clears the selection and returns the item to Downloadable so it
                // can be tapped again.
                view?.clearSelection()
                themeView.state = Downloadable
            }, { onDownloadComplete(themeView, theme) })
            .also { compositeDisposable.add(it) }
    }

    private fun onDownloadComplete(themeView: ThemeItem, theme: DownloadableKeyboardTheme) {
        downloadingTheme = null
        themeView.state = Available

        // Reads the installed theme back by id, so the item holds the repository's installed copy
        // instead of the remote descriptor.
        val subscription = themesRepo.getThemeById(theme.id)
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe({ theme ->
                themeView.theme = theme
                model.addDownloadedTheme(themeView)
                view?.onTrackSelected(themeView)
            }, {
                view?.clearSelection()
            })
        // Swaps the finished install subscription for this lookup, so a later startDownload
        // cancels the lookup instead.
        themeSubscription?.let { compositeDisposable.remove(it) }
        themeSubscription = subscription
        compositeDisposable.add(subscription)
    }

    private fun subscribeToThemes() {
        val view = view ?: return
        // zip pairs one emission from each stream; addThemes receives the built-in and installed
        // lists, and the combined model.themes is what the view gets.
        themesRepo.observeThemes().zipWith(themesRepo.observeInstalledThemes(), BiFunction { default, downloaded -> model.addThemes(default.toItems(), downloaded.toItems()); model.themes })
            .observeOn(schedulers.main())
            .subscribeOn(schedulers.io())
            .subscribe({ themes ->
                view.showTracks(themes)
                // Runs after every zipped emission, and each call replaces the previous sync
                // callback.
                subscribeSyncStatus()
            }, { error ->
                simpleErrorPresenter.showErrorMessage(error)
                view.onStop2()
            }).also { compositeDisposable.add(it) }
    }

    private fun subscribeSyncStatus() {
        val view = view ?: return
        // Runs now and again on every sync status change
        val action: () -> Unit = {
            remoteThemesSubscription?.let { compositeDisposable.remove(it) }
            themesRepo.observeRemoteThemes()
                .observeOn(schedulers.main())
                .subscribeOn(schedulers.io())
                .subscribe({ it ->
                    if (!networkObserver.isConnected) {
                        // Offline with remote themes known, placeholders stand in for them: three
                        // remote themes set a placeholder count of 3.
                        if (it.isNotEmpty()) {
                            model.setPlaceholderCount(it.size)
                            view.showTracks(model.themesWithPlaceholders)
                            return@subscribe
                        }
                    }
                    // Online, remote themes are shown after the local ones; an empty result only
                    // clears placeholders left from an offline pass.
                    if (it.isNotEmpty())
                        view.showTracks(
                            model.themes + it.toItems()
                        )
                    else if (model.hasPlaceholders()) {
                        model.setPlaceholderCount(0)
                        view.showTracks(model.themes)
                    }
                }, {
                    view.clearSelection()
                }).also { remoteThemesSubscription = it; compositeDisposable.add(it) }
        }
        // Unregisters the previous callback first, so exactly one action stays registered with
        // syncStatusContext.
        syncAction?.let { syncStatusContext.unregisterCallback(it) }
        syncStatusContext.registerCallback(action)
        syncAction = action

        // Runs once at once, without waiting for the first sync status change.
        action()
    }

    private fun observeNetworkEvents() {
        networkObserver.events
            .observeOn(schedulers.main())
            .subscribe({ onNetworkEvent(it) }, { simpleErrorPresenter.showErrorMessage(it) })
            .also { compositeDisposable.add(it) }
    }

    private fun onNetworkEvent(event: NetworkObserver.Event) {
        // Every event other than Available shows loading, and remote themes are queried again.
        view?.setLoading(event != NetworkObserver.Event.Available)
        subscribeSyncStatus()
    }

    /**
     * Selected takes priority, so the current theme is marked Selected even if it is downloadable.
     */
    private fun List<KeyboardTheme>.toItems() = map {
        val state = when {
            themesRepo.isCurrentTheme(it) -> Selected
            it is DownloadableKeyboardTheme -> Downloadable
            else -> Available
        }
        ThemeItem(it, state)
    }

    override fun detach() {
        super.detach()

        model.clear()
        // Cancels all pending work, including a running download; unregistering syncAction stops
        // sync changes from reaching a detached presenter.
        compositeDisposable.dispose()
        syncAction?.let { syncStatusContext.unregisterCallback(it) }
        syncAction = null
        viewsHandler.reset()
        lifecycleOwner.removeObserver(this)
        button.isActivated = false
        view?.onStop2()
        // With the view cleared, the view?. calls in download callbacks become no-ops.
        view = null
    }

    override fun attach() {
        analytics.setMode(AnalyticsEvent.screenShown(AnalyticsScreen.toolbarScreen()))
        button.isActivated = true
        compositeDisposable = CompositeDisposable()
        lifecycleOwner.addObserver(this)
        // The provider supplies the view for each attach; it is stored only after it has been
        // started and given its loading state.
        val presenter = viewProvider.get()
        presenter.attachView(this)
        presenter.onStart2()
        // Starts in the loading state when offline, matching what onNetworkEvent later sets.
        presenter.setLoading(!networkObserver.isConnected)
        this@ThemePickerPresenter.view = presenter
        observeNetworkEvents()
        subscribeToThemes()
    }

    override val analyticsScreen get() = AnalyticsScreen.toolbarScreen()

    override fun updateTrack(track: ThemeItem, position: Int) {
        // Taps on a downloading item send no analytics event; other taps report the list position
        // as order.
        if (track.state != Downloading) analytics.setMode(
            AnalyticsEvent.buttonTapped(
                track.theme.id,
                screen = AnalyticsScreen.toolbarScreen(),
                order = position
            )
        )
        when (track.state) {
            // A tap during a download is ignored entirely, including the refresh below.
            Downloading -> return
            Available, Selected -> {
                view?.onTrackSelected(track)
            }
            Downloadable -> startDownload(track)
            else -> {
            }
        }
        // Every handled tap refreshes the view, so state changes such as Downloading are redrawn.
        view?.onRefresh()
    }

    override fun onResume() {
        super<BaseView>.onResume()
        // Reads the current theme from the repository again on resume and marks it selected in the
        // model.
        model.markSelected(themesRepo.getCurrentTheme())
    }

    override fun bindItem(button: ActionButton) {
        this.button = button
    }
}
