/*
 * An action button for themes: on creation it sets its resource ids and label and starts a
 * NotificationBadgeHandler over the stored theme ids, and a click opens the TrackView through the
 * KeyboardHost.
 */
package themes.ui

import android.content.Context
import app.keyboard.ui.NotificationBadgeHandler
import com.qualeren.keyboard.framework.KeyboardHost
import dagger.Lazy
import app.keyboard.ActionButton
import app.keyboard.LifecycleOwner
import resources.R
import theme.ThemeRepository
import app.themepicker.TrackView

class ThemesPanel(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val presenter: Lazy<TrackView>,
    private val navigator: KeyboardHost,
    themesRepo: ThemeRepository
) : ActionButton() {

    /**
     * The lambda reads the themes synchronously with blockingGet, blocking its calling thread, and
     * reduces them to a set of ids, so duplicate ids count once.
     */
    private val themesLoader =
        NotificationBadgeHandler(
            context,
            lifecycleOwner,
            this,
            "Themes"
        ) { themesRepo.observeThemes().blockingGet().map { it.id }.toSet() }

    init {
        badgeCount = R.drawable.ic_themes

        badgeLimit = R.string.themes_title

        label = "themes"

        themesLoader.start()
    }

    /**
     * presenter is a Dagger Lazy, so the view is created on the first get and reused afterwards;
     * it is bound to this button before the host receives it.
     */
    override fun performClick() {
        val view = presenter.get()
        view.bindItem(this)

        navigator.setConfig(view)
    }
}
