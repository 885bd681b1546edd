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
}
