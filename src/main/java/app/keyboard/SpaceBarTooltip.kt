/*
 * Shows a space-bar tooltip once, for users with more than one enabled language. Whether it was
 * shown is stored in the default preferences. onKeyboardStart checks both conditions and then
 * posts the work to the keyboard view. That work builds the tooltip at the space key's global
 * bounds, hands it to the caller's showTooltip, and then records that it was displayed.
 */
package app.keyboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.edit
import app.keyboard.utils.PreferencesProvider
import app.resources.TooltipIds
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardView
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider
import tooltip.TooltipFactory
import tooltip.TooltipAnchor

class SpaceBarTooltip(
    private val context: Context,
    private val languagesProvider: ImeLanguagesProvider,
) {

    private val preferences = PreferencesProvider.defaultPreferences(context)

    /**
     * Read once when the instance is built. The write in showTooltipOnce is seen only by instances
     * created afterwards.
     */
    private val tooltipDisplayed: Boolean =
        preferences.getBoolean(SPACE_BAR_TOOLTIP_DISPLAYED, false)

    fun onKeyboardStart(
        keyboardView: KeyboardView,
        showTooltip: (tooltip: View) -> Unit,
        hideTooltip: () -> Unit,
    ) {
        TooltipFactory.tooltipLogger.info("onKeyboardStart")

        if (hasMultipleLanguages() && !tooltipDisplayed) {
            // Queues the work on the view's message queue so it runs after this call returns, when
            // the keyboard and view position are more likely set.
            keyboardView.post {
                showTooltipOnce(showTooltip, keyboardView, hideTooltip)
            }
        }
    }

    private fun showTooltipOnce(
        showTooltip: (tooltip: View) -> Unit,
        keyboardView: KeyboardView,
        hideTooltip: () -> Unit,
    ) {
        // The flag is saved only after showTooltip returns. The edit extension applies it
        // asynchronously by default.
        showTooltip(createTooltip(keyboardView, hideTooltip))

        preferences.edit {
            putBoolean(SPACE_BAR_TOOLTIP_DISPLAYED, true)
        }
    }

    private fun createTooltip(keyboardView: KeyboardView, hideTooltip: () -> Unit): View {
        // Bounds are relative to the keyboard view. With no keyboard or no space key, an empty
        // Rect places the anchor at the view's origin.
        val spaceKeyBounds: Rect =
            keyboardView.keyboard?.getKey(' '.code)?.bounds ?: Rect()
        val keyboardViewLocation = Rect()
        keyboardView.getGlobalVisibleRect(keyboardViewLocation)
        // Offsets key bounds by the view's global position, e.g. view at (0, 1200) and key (100,
        // 300, 500, 380) gives (100, 1500, 500, 1580).
        val spaceKeyVisibleBoundsOnScreen = Rect(
            keyboardViewLocation.left + spaceKeyBounds.left,
            keyboardViewLocation.top + spaceKeyBounds.top,
            keyboardViewLocation.left + spaceKeyBounds.right,
            keyboardViewLocation.top + spaceKeyBounds.bottom,
        )

        return TooltipFactory.createTooltip(
            context = context,
            stringRes = TooltipIds.SPACE_BAR,
            dismiss = hideTooltip,
            anchor = TooltipAnchor.ViewAnchor(spaceKeyVisibleBoundsOnScreen),
        )
    }

    private fun hasMultipleLanguages(): Boolean {
        // Invokes the provider afresh and counts only enabled entries; the tooltip needs at least
        // two.
        val activeLangCount = languagesProvider.invoke().count { it.isEnabled }
        TooltipFactory.tooltipLogger.debug("active languages = $activeLangCount")
        return activeLangCount > 1
    }

    companion object {

        private const val SPACE_BAR_TOOLTIP_DISPLAYED = "space_bar_tooltip_displayed"
    }
}
