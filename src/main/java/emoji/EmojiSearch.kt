package emoji

import android.graphics.drawable.Drawable
import app.emoji.EmojiItemState

/** The emoji panel view as its presenter drives it. */
internal interface EmojiSearch {
    fun setPresenter(presenter: EmojiPresenter)

    /** Sets up the emoji grid; the panel passes [Unit]. */
    fun update(v: Any?)

    fun showPreviews(previews: List<EmojiItemState>)

    fun showIcon(icon: Drawable, grayedColor: Int, absoluteHourOfDay: Int)

    fun dismiss()
}
