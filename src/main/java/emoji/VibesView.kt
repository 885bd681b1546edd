package emoji

import android.graphics.drawable.Drawable
import app.vibes.VibeItem
import app.vibes.VibeViewTypeParams

/** The GIF and sticker panel view as its presenter drives it. */
internal interface VibesView {
    var presenter: VibesPresenter

    fun bindParams(params: VibeViewTypeParams?)

    fun showVibes(items: List<VibeItem>)

    fun setErrorVisible(visible: Boolean)

    fun showPacks(items: List<VibeItem>)

    fun setBottomRightImage(icon: Drawable, width: Int, height: Int)
}
