/*
 * Presents the border option for one theme in a picker overlay. It tracks whether borders are on,
 * picks the bordered or plain preview, enables the apply button only when applying would change
 * something, and logs screen and button analytics. The host must call setListener before setHost,
 * because theme is lateinit and is read by setHost, show and getDrawable. After hide drops the
 * host, setVisible still logs the tap but changes nothing.
 */
package app.keyboard.themes

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import android.graphics.drawable.Drawable
import theme.PlaylistListener
import theme.ThemeRepository

class BorderPresenter(
    private val themesRepo: ThemeRepository,
    private val analytics: SettingsStore
) : OverlayView {
    private var view: OverlayHost? = null
    private lateinit var theme: PlaylistListener
    private var bordersEnabled = true
    private var trackingEnabled = true

    /**
     * Enables apply when the theme is not current, or when the border choice differs from
     * getAutoUpdateSettings(). For example, a current theme with a saved true and borders now
     * false gives true != false, so the button is enabled; with borders true it is disabled.
     */
    private fun refreshState() {
        view?.setEnabled(themesRepo.isCurrentTheme(theme).not() || themesRepo.getAutoUpdateSettings() != isVisible())
    }

    private fun buildAnalyticsParams(): AnalyticsScreen {
        return AnalyticsScreen(
            AnalyticsScreen.themesScreen().name,
            theme.id
        )
    }

    override fun setListener(theme: PlaylistListener) {
        this.theme = theme
    }

    override fun setHost(view: OverlayHost) {
        analytics.setMode(AnalyticsEvent.screenShown(buildAnalyticsParams()))
        this.view = view
        // Restoring the saved state is not a user action, so it is not tracked.
        trackingEnabled = false
        // A current theme starts from getAutoUpdateSettings() and any other theme starts with
        // borders on. With ThemePickerView as host, setActive may flip the switch, and its
        // listener then calls setVisible while tracking is off.
        setBordersEnabled(if (themesRepo.isCurrentTheme(theme)) themesRepo.getAutoUpdateSettings() else true)
        trackingEnabled = true
        view.setDrawable(getDrawable())
        refreshState()
    }

    override fun setVisible(visible: Boolean) {
        val hasView = view != null
        if (trackingEnabled) {
            analytics.setMode(
                AnalyticsEvent.buttonTapped(
                    buttonName = if (visible) {
                        "show_borders"
                    } else {
                        "hide_borders"
                    },
                    screen = buildAnalyticsParams()
                )
            )
        }
        // The tap is logged before this check, so it is recorded even after hide has cleared the
        // host.
        if (hasView.not()) return
        setBordersEnabled(visible)
        view?.setDrawable(getDrawable())
        refreshState()
    }

    fun setBordersEnabled(enabled: Boolean) {
        bordersEnabled = enabled
        view?.setActive(enabled)
    }

    override fun isVisible() = bordersEnabled

    override fun getDrawable(): Drawable {
        return if (isVisible()) {
            theme.settings.getPreviewBordered()
        } else {
            theme.settings.getPreview()
        }
    }

    override fun show() {
        analytics.setMode(
            AnalyticsEvent.buttonTapped(
                buttonName = "apply",
                screen = buildAnalyticsParams()
            )
        )
        // Applies the theme with the current border flag. With ThemePickerView as host, refresh
        // then closes the overlay and calls hide.
        themesRepo.applyTheme(theme, isVisible())
        view?.refresh()
    }

    override fun hide() {
        view = null
    }
}
