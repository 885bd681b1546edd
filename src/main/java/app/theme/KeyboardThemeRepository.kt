/*
 * Keeps the keyboard's theme list, the selected theme and downloaded themes in step with the SDK's
 * remote theme catalogue. Construction clears old caches, loads the bundled themes through the
 * config loader and watches the SDK sync status. Each change in keyboard-theme sync data starts a
 * download of every catalogue theme that is not bundled, installed or already downloading. A
 * download streams into a temp file in the cache directory and is then imported into the themes
 * database, with progress, success and errors passed to onError when it is set. The selection is
 * stored in preferences and cached in selectedTheme, and every selection change notifies the
 * update listeners.
 */
package app.theme

import android.content.Context
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.RxBuilder
import app.keyboard.utils.isPortrait
import app.keyboard.utils.AppNames
import app.resources.PropertiesInstaller
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase
import com.qualeren.sdk.KeyboardTheme
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.SyncData
import com.qualeren.sdk.internal.EncryptedPreferences.deletePreferences
import com.squareup.moshi.Moshi
import io.reactivex.Single
import keyboard.setup.ConfigLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import theme.ExpandSettings
import theme.InputStreamProvider
import theme.PlaylistListener
import theme.RemoteTheme
import theme.ThemeItem
import theme.ThemeRepository
import theme.UrlInputStreamProvider
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Collections

class KeyboardThemeRepository(
    private val context: Context,
    private val moshi: Moshi,
    private val preferences: ThemePreferences,
    private val database: ThemesDatabase,
    private val kbConfigRepository: ConfigLoader,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : ThemeRepository {

    /**
     * SupervisorJob stops one failed child, such as a single download, from cancelling the theme
     * load or other downloads in this scope.
     */
    private val scope = CoroutineScope(mainDispatcher + SupervisorJob())
    private val updateListeners = mutableListOf<() -> Unit>()
    private var selectedTheme: PlaylistListener? = null
    private var syncData: SyncData? = null
    private var themes: List<PlaylistListener> = emptyList()

    /**
     * Synchronized because downloads run on ioDispatcher. It holds the ids currently in flight, so
     * the same theme is not fetched twice at once.
     */
    private val downloadingIds = Collections.synchronizedSet(mutableSetOf<String>())
    private var onError: ((DownloadState) -> Unit)? = null

    init {
        clearThemeCache()
        // themes stays empty until this load finishes, so callers that run earlier see no bundled
        // themes.
        CoroutineLauncher.launch(scope, mainDispatcher) { themes = kbConfigRepository.loadThemes() }
        // Comparing against the last seen sync data means a repeated emission of the same data
        // does not queue the downloads again.
        MochaSdk.syncStatusLiveData().observeForever { syncStatus ->
            if (syncStatus.keyboardThemes != syncData) {
                syncData = syncStatus.keyboardThemes
                queueAllThemes()
            }
        }
    }

    /**
     * Keeps only catalogue entries whose version equals "4" and that are not in the database, then
     * maps them to RemoteTheme.
     */
    private fun fetchRemoteThemes() = MochaSdk.KeyboardThemes()
        .getAllKeyboardThemes()
        .filter { it.version == "4" }
        .filterNot { isInstalled(it.id) }
        .map(::toRemoteTheme)

    /**
     * Each database row becomes a PlaylistListener whose preview state has its colors applied,
     * bordered when the context is in portrait.
     */
    private fun loadInstalledThemes() = database.getThemeStore().getAll().map { theme ->
        ThemePreviewState(
            colors = ThemeColors.fromEntity(theme),
            themePreview = ThemePreviewDrawables(
                context = context,
                isBordered = ThemeSettings.instance().context.isPortrait(),
                colors = ThemeColors.fromEntity(theme),
                assetProvider = EntityDrawables(context, theme),
            ),
        ).apply { applyColors() }.let { state ->
            PlaylistListener(id = theme.id, settings = state)
        }
    }

    /**
     * Returns null when no database row has this id.
     */
    private fun loadInstalledTheme(id: String): PlaylistListener? = database
        .getThemeStore()
        .findById(id)
        ?.let { theme ->
            val colors = ThemeColors.fromEntity(theme)
            ThemePreviewState(
                colors = colors,
                themePreview = ThemePreviewDrawables(
                    context = context,
                    isBordered = ThemeSettings.instance().context.isPortrait(),
                    colors = colors,
                    assetProvider = EntityDrawables(context, theme),
                ),
            ).apply { applyColors() }
        }?.let { state -> PlaylistListener(id = id, settings = state) }

    /**
     * Looks the stored id up in the database first, then in the bundled list. Returns null if no
     * id is stored or neither source has it.
     */
    private fun findSelectedTheme() = preferences.getSelectedTheme()?.let { themeId ->
        loadInstalledTheme(id = themeId) ?: themes.firstOrNull { it.id == themeId }
    }

    private fun isInstalled(id: String): Boolean {
        return database.getThemeStore().findById(id) != null
    }

    /**
     * A theme is downloaded only if it is not in flight, not bundled and not already in the
     * database.
     */
    private fun shouldDownload(id: String): Boolean {
        if (downloadingIds.contains(id)) return false
        if (themes.map { theme: PlaylistListener -> theme.id }.contains(id)) return false
        return !isInstalled(id)
    }


    /**
     * Listeners run synchronously, in the order they were added, after the preference and the
     * cache are updated.
     */
    fun selectTheme(value: PlaylistListener) {
        preferences.setSelectedTheme(value.id)
        ThemeSettings.markChanged(isChanged = true)
        selectedTheme = value
        updateListeners.forEach {
            it.invoke()
        }
    }

    private suspend fun downloadTheme(theme: KeyboardTheme) = withContext(ioDispatcher) {
        // The labeled run lets each return@home end the whole download early without a result.
        run home@{
            val id = theme.id
            if (!shouldDownload(id = id)) {
                return@home
            }
            val remoteTheme = MochaSdk.KeyboardThemes().getKeyboardTheme(id) ?: return@home
            // add returns false if another coroutine claimed this id after the shouldDownload
            // check, which makes this the atomic guard.
            if (!downloadingIds.add(id)) return@home
            AppLog.log(message = "queueThemeDownload queue theme: $id")
            val tempFile = File.createTempFile("theme-", null, context.cacheDir)
            var cause: Throwable? = null
            val streamProvider: UrlInputStreamProvider = UrlInputStreamProvider(
                url = theme.urls.theme,
            )
            // Errors are captured into cause instead of thrown, so the temp-file cleanup and the
            // error report below still run.
            ThemeDownloader(streamProvider)
                .downloadTheme(
                    tempFile,
                    theme.checksum,
                    streamProvider.chunkSize(),
                )
                .catch { err: Throwable -> cause = err }
                .collect { percent: Float ->
                    withContext(mainDispatcher) {
                        onError?.invoke(DownloadState.Downloading(id, percent))
                    }
                }
            val err: Throwable? = cause
            // On a failed transfer, removing the id in onDownloadError lets a later sync retry it.
            if (err != null) {
                tempFile.delete()
                onDownloadError(id = id, err = err)
                return@home
            }
            try {
                val success: InputStream = FileInputStream(tempFile)
                ThemeArchiveReader(moshi = moshi, database = database)
                    .importTheme(kbTheme = remoteTheme, inputStream = success)
                // The id is removed only once the import succeeds, so the theme counts as in
                // flight until it is in the database.
                downloadingIds.remove(id)
                withContext(mainDispatcher) {
                    onError?.invoke(DownloadState.Success(id))
                }
                AppLog.log(message = "queueThemeDownload success for $id")
            } catch (err2: Exception) {
                // An import failure is reported on the main dispatcher. A transfer failure is
                // reported from the IO context above.
                withContext(mainDispatcher) {
                    onDownloadError(id = id, err = err2)
                }
            } finally {
                // The temp file is deleted whether the import succeeds or fails.
                tempFile.delete()
            }
        }
    }

    /**
     * Logs the error, frees the id for a retry and emits DownloadState.Error.
     */
    private fun onDownloadError(id: String, err: Throwable) {
        AppLog.errorWithMessage(err, "queueThemeDownload extract error for $id")
        downloadingIds.remove(id)
        onError?.invoke(DownloadState.Error(id, err))
    }

    /**
     * Themes are handled one after another in catalogue order, because each downloadTheme call
     * suspends until it finishes.
     */
    private fun queueAllThemes() {
        AppLog.log(message = "queueAllThemesForDownload")
        CoroutineLauncher.launch(scope, ioDispatcher) {
            MochaSdk.KeyboardThemes().getAllKeyboardThemes().forEach { theme ->
                downloadTheme(theme)
            }
        }
    }

    private fun toRemoteTheme(theme: KeyboardTheme) = RemoteTheme(
        id = theme.id,
        icon = theme.urls.iconImage,
        preview = theme.urls.previewImage,
        previewLite = theme.urls.previewImage,
        url = theme.urls.theme,
        checksum = theme.checksum,
        publishedAt = theme.createdAt,
        name = theme.name,
    )

    /**
     * Emits a snapshot of the bundled list as it is now, which is empty if loading has not
     * finished.
     */
    override fun observeThemes() = Single.just(themes)

    override fun getThemeById(themeId: String) = RxBuilder.rxSingle(ioDispatcher) {
        // Bundled themes win over installed ones with the same id. An unknown id fails the Single
        // with MochaSdkException.
        themes.find { it.id == themeId } ?: loadInstalledTheme(id = themeId) ?: throw MochaSdkException("Cannot get theme: $themeId")
    }

    override fun observeInstalledThemes() = RxBuilder.rxSingle(ioDispatcher) { loadInstalledThemes() }

    override fun observeRemoteThemes() = RxBuilder.rxSingle(ioDispatcher) { fetchRemoteThemes() }

    /**
     * Unlike downloadTheme, this skips the shouldDownload and downloadingIds checks. Progress
     * values reach subscribers, and a failed transfer deletes the temp file and errors the
     * observable.
     */
    override fun installTheme(theme: RemoteTheme, inputStreamProvider: InputStreamProvider) = RxBuilder.rxObservable(ioDispatcher) {
        val themeInfo = MochaSdk.KeyboardThemes().getKeyboardTheme(theme.id) ?: throw MochaSdkException("Keyboard theme is null")
        val themeFile = File.createTempFile("theme-", null, context.cacheDir)
        // Progress values are forwarded to the observable, failures are rethrown
        ThemeDownloader(inputStreamProvider)
            .downloadTheme(themeFile, theme.checksum, inputStreamProvider.chunkSize())
            .onEach {
                send(it)
            }
            .catch { themeFile.delete(); throw it }
            .collect()

        val inputStream = FileInputStream(themeFile)
        // The temp file is removed after the import, even when the import throws.
        try {
            ThemeArchiveReader(moshi, database).importTheme(themeInfo, inputStream)
        } finally {
            themeFile.delete()
        }
    }

    override fun isCurrentTheme(theme: ThemeItem) = preferences.getSelectedTheme() == theme.id

    /**
     * The auto-update flag is saved before selectTheme notifies listeners, so they already see it.
     */
    override fun applyTheme(theme: PlaylistListener, autoUpdate: Boolean) {
        setThemeAutoUpdate(autoUpdate)
        selectTheme(theme)
    }

    override fun addUpdateListener(onUpdate: () -> Unit) {
        updateListeners.add(onUpdate)
    }

    override fun removeUpdateListener(onUpdate: () -> Unit) {
        updateListeners.remove(onUpdate)
    }

    /**
     * The fallback chain: the cached selection, then the stored id, then the first bundled theme,
     * then DEFAULT_THEME. For example, with no stored id and bundled themes [a, b], a is saved to
     * preferences and cached.
     */
    override fun getCurrentTheme() = selectedTheme
        ?: findSelectedTheme()?.also {
            selectedTheme = it
        }
        ?: themes.firstOrNull()?.also {
            preferences.setSelectedTheme(it.id)
            selectedTheme = it
        }
        ?: DEFAULT_THEME

    /**
     * Because of the fallbacks in getCurrentTheme, there is always a settings object here.
     */
    override fun getCurrentThemeSettings() = getCurrentTheme().settings

    override fun refreshCurrentTheme() {
        // Reapplies colors on the current theme's existing settings object without changing the
        // selection.
        getCurrentTheme().settings.applyColors()
    }

    /**
     * Auto-update counts as on only when ThemeSettings is enabled and the user preference is set.
     */
    override fun getAutoUpdateSettings() = ThemeSettings.isEnabled() && preferences.isAutoUpdateOnAppUpdate()

    fun setThemeAutoUpdate(enabled: Boolean) {
        preferences.setAutoUpdateOnAppUpdate(enabled = enabled)
    }

    /**
     * Deletes two preference stores and the private themes directory in the background on
     * ioDispatcher.
     */
    private fun clearThemeCache() = CoroutineLauncher.launch(scope, ioDispatcher) {
        deletePreferences(
            context = context,
            name = AppNames.withAppPrefix("DownloadableThemesRepo"),
        )
        deletePreferences(
            context = context,
            name = AppNames.withAppPrefix("SimpleKeyboardThemesRepo"),
        )
        val themesDir = context.getDir("themes", Context.MODE_PRIVATE)
        themesDir.deleteRecursively()
    }

    private companion object {
        /**
         * Built once, with colors already applied. It is returned when no stored, installed or
         * bundled theme is found.
         */
        private val DEFAULT_THEME = PlaylistListener(
            id = "Default",
            settings = DefaultThemeSettings.create(
                defaultSettings = PropertiesInstaller.DEFAULT,
            ).apply {
                applyColors()
            },
        )
    }

}
