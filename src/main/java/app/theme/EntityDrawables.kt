/*
 * Builds theme drawables from the image bytes stored in a theme entity, decoding a fresh bitmap on
 * every getter call with no caching.
 */
package app.theme

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import themes.storage.ThemeEntity

class EntityDrawables(private val context: Context, private val entity: ThemeEntity) :
    ThemeDrawables {

    /**
     * BitmapFactory.decodeStream returns null for bytes it cannot decode, such as an empty array,
     * and that null bitmap is passed on to BitmapDrawable.
     */
    private fun decodeDrawable(bitmap: ByteArray) =
        BitmapDrawable(
            context.resources,
            BitmapFactory.decodeStream(bitmap.inputStream())
        )

    override fun getNormalDrawable(): Drawable =
        decodeDrawable(entity.toolbarItemsLogo)

    override fun getSelectedDrawable(): Drawable =
        decodeDrawable(entity.landscapeWallpaper)

    override fun getDisabledDrawable(): Drawable =
        decodeDrawable(entity.portraitWallpaper)
}
