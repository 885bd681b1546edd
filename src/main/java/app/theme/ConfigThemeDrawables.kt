/*
 * Supplies theme drawables from a parsed theme config: each getter resolves a name from the config
 * to a drawable and falls back to a built-in default when that name is absent. The normal drawable
 * is the toolbar logo, while the selected and disabled drawables are the landscape and portrait
 * wallpapers, both scaled to the same wallpaper size dimension.
 */
package app.theme

import android.content.Context
import android.graphics.drawable.Drawable
import app.keyboard.utils.drawableFor
import app.keyboard.utils.drawableId
import app.keyboard.utils.scaledDrawable
import com.qualeren.keyboard.framework.kbconfig.KeyboardConfigTheme
import defaults.ThemeDefaults
import app.resources.DimenResources
import app.resources.DrawableRes
import resources.StyleResources

class ConfigThemeDrawables(
    private val context: Context,
    private val configTheme: KeyboardConfigTheme
) : ThemeDrawables {
    private val resources = context.resources
    /**
     * Lazy, so the default theme is only built the first time a logo fallback is needed.
     */
    private val colors by lazy {
        ThemeDefaults(StyleResources.defaultTheme)
    }

    override fun getNormalDrawable(): Drawable {
        return configTheme.toolbarItemsLogo?.let {
            drawableFor(it, context)
        } ?: colors.toolbarItemsLogo
    }

    override fun getSelectedDrawable(): Drawable {
        return scaledDrawable(
            resources,
            configTheme.wallpaperLandscape?.let {
                drawableId(context, it)
            } ?: DrawableRes.defaultWallpaperLandscape,
            resources.getDimension(DimenResources.wallpaperSize)
        )
    }

    override fun getDisabledDrawable(): Drawable {
        return scaledDrawable(
            resources,
            configTheme.wallpaperPortrait?.let {
                drawableId(context, it)
            } ?: DrawableRes.defaultWallpaperPortrait,
            resources.getDimension(DimenResources.wallpaperSize)
        )
    }
}
