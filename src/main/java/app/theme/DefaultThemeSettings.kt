/*
 * Builds the default theme's ExpandSettings. ThemeDefaults reads a style's palette, its nineteen
 * colours go into ThemeColors in order, and a ThemePreviewState pairs them with drawables for the
 * current orientation. The wallpapers are decoded and scaled from bundled bitmaps each time one of
 * their getters is called.
 */
package app.theme

import android.content.Context
import android.graphics.drawable.Drawable
import app.keyboard.utils.isPortrait
import app.keyboard.utils.scaledDrawable
import app.resources.DimenResources
import app.resources.DrawableRes
import defaults.ThemeDefaults
import theme.ExpandSettings

/**
 * Builds the settings of the built-in default theme from a style's default palette, with the
 * bundled wallpapers and the style's toolbar logo.
 */
object DefaultThemeSettings {

    @JvmStatic
    fun create(defaultSettings: Int): ExpandSettings {
        // The context comes from AppContainer through ThemeSettings, so the container must be
        // ready before create is called.
        val context = ThemeSettings.context
        val defaults = ThemeDefaults(defaultSettings)
        // The arguments are positional, so color1 to color19 must stay in this order to land in
        // the right slots.
        val colors = ThemeColors(
            defaults.color1, defaults.color2, defaults.color3, defaults.color4, defaults.color5,
            defaults.color6, defaults.color7, defaults.color8, defaults.color9, defaults.color10,
            defaults.color11, defaults.color12, defaults.color13, defaults.color14, defaults.color15,
            defaults.color16, defaults.color17, defaults.color18, defaults.color19,
        )
        return ThemePreviewState(
            colors,
            ThemePreviewDrawables(context, context.isPortrait(), colors, DefaultDrawables(context, defaults)),
        )
    }

    private class DefaultDrawables(
        private val context: Context,
        private val defaults: ThemeDefaults,
    ) : ThemeDrawables {
        /**
         * This is a getter, so the dimension is read from resources on every call rather than
         * once.
         */
        private val size get() = context.resources.getDimension(DimenResources.wallpaperSize)

        /**
         * The normal slot returns the style's toolbar logo unscaled.
         */
        override fun getNormalDrawable(): Drawable = defaults.toolbarItemsLogo

        /**
         * The selected slot holds the landscape wallpaper and the disabled slot the portrait one,
         * each scaled so its longer side equals size; for example, a 2000x1000 bitmap with size
         * 500 becomes 500x250.
         */
        override fun getSelectedDrawable(): Drawable =
            scaledDrawable(context.resources, DrawableRes.defaultWallpaperLandscape, size)

        override fun getDisabledDrawable(): Drawable =
            scaledDrawable(context.resources, DrawableRes.defaultWallpaperPortrait, size)
    }
}
