/*
 * Supplies the colours and background drawable used across the search screen, derived from the
 * theme repository and the dark-mode preference. Each colour property is a getter, so every read
 * asks the repository or preference store again and reflects the current state. The gradient
 * layer, by contrast, is built once from the context when the object is created. buildBackground
 * stacks the theme's primary colour under that gradient, and in dark mode it adds a black layer
 * between them.
 */
package com.qualeren.sdk.search.internal.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import app.resources.ColorResources
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.withAlphaPercent
import theme.ThemeRepository

internal class SearchStyles(
  private val repo: ThemeRepository,
  private val preferences: PreferenceStore,
  context: Context,
) {

  /**
   * A getter rather than a stored value, so each read calls repo.getCurrentThemeSettings() anew.
   */
  private val currentTheme get() = repo.getCurrentThemeSettings()
  /**
   * Created once here, and the same instance becomes the top layer of every drawable that
   * buildBackground returns.
   */
  private val background = GradientDrawable(
    GradientDrawable.Orientation.TOP_BOTTOM,
    intArrayOf(context.getColor(ColorResources.background), Color.WHITE.withAlphaPercent(0)),
  )

  val primaryColor get() = currentTheme.getPrimaryColor()
  /**
   * In dark mode the theme's text colour is ignored and white is used.
   */
  val titleColor get() = if (preferences.getUiDarkModeState()) Color.WHITE else currentTheme.getTextColor()
  /**
   * Derived from titleColor, so it also follows dark mode.
   */
  val siteColor get() = titleColor.withAlphaPercent(50)
  val isDarkMode get() = preferences.getUiDarkModeState()

  /**
   * In dark mode, a 90% black layer is drawn over the primary color, below the gradient background.
   */
  fun buildBackground(): Drawable {
    return if (preferences.getUiDarkModeState()) {
      LayerDrawable(
        arrayOf(
          ColorDrawable(currentTheme.getPrimaryColor()),
          ColorDrawable(Color.BLACK.withAlphaPercent(90)),
          background,
        ),
      )
    } else {
      // In light mode only the primary colour and the gradient are stacked, in that order from
      // bottom to top.
      LayerDrawable(
        arrayOf(
          ColorDrawable(currentTheme.getPrimaryColor()),
          background,
        ),
      )
    }
  }
}
