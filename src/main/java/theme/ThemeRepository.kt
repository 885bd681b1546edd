package theme

import io.reactivex.Observable
import io.reactivex.Single

/**
 * The keyboard themes: bundled, installed and remote ones, and which one is current.
 */
interface ThemeRepository {
    fun observeThemes(): Single<List<PlaylistListener>>
    fun getThemeById(themeId: String): Single<PlaylistListener>
    fun observeInstalledThemes(): Single<List<PlaylistListener>>
    fun observeRemoteThemes(): Single<List<RemoteTheme>>
    fun installTheme(theme: RemoteTheme, inputStreamProvider: InputStreamProvider): Observable<Float>
    fun isCurrentTheme(theme: ThemeItem): Boolean
    fun applyTheme(theme: PlaylistListener, autoUpdate: Boolean)
    fun addUpdateListener(onUpdate: () -> Unit)
    fun removeUpdateListener(onUpdate: () -> Unit)
    fun getCurrentTheme(): PlaylistListener
    fun getCurrentThemeSettings(): ExpandSettings
    fun refreshCurrentTheme()
    fun getAutoUpdateSettings(): Boolean

    /** The settings of the current theme, under the names the styles classes read them by. */
    val settings: ExpandSettings
        get() = getCurrentThemeSettings()

    fun getExpandSettings(): ExpandSettings = getCurrentThemeSettings()

    fun currentTheme(): ExpandSettings = getCurrentThemeSettings()

    fun selectedColors(): ExpandSettings = getCurrentThemeSettings()

    /**
     * Whether keys draw their own background: the key-borders choice stored with the current
     * theme (applyTheme's second argument, read back by getAutoUpdateSettings).
     */
    fun hasKeyBackgrounds(): Boolean = getAutoUpdateSettings()
}
