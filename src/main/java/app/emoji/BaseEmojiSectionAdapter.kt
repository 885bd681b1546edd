/*
 * Base RecyclerView adapter for emoji sections whose item count is the size of the given section
 * list. Each styling property read builds a new object from PanelStyles: a background that is
 * transparent while enabled and styled otherwise, and a text color that is the pressed color when
 * enabled and the accent color otherwise.
 */
package app.emoji

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import androidx.recyclerview.widget.RecyclerView
import app.styles.PanelStyles

abstract class BaseEmojiSectionAdapter(
  private val styles: PanelStyles,
  private val sections: List<Any>
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  protected val createBackground: StateListDrawable
    get() {
      val drawable = StateListDrawable()
      // StateListDrawable uses the first matching entry, so the enabled state must come before the
      // empty catch-all set.
      drawable.addState(
        intArrayOf(android.R.attr.state_enabled),
        ColorDrawable(
          Color.TRANSPARENT
        )
      )
      drawable.addState(
        intArrayOf(), styles.createBackground()
      )
      return drawable
    }

  protected fun getSections(): List<Any> = sections
  override fun getItemCount(): Int = sections.size
  protected val createTextColor: ColorStateList
    get() = ColorStateList(
      arrayOf<IntArray>(
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf()
      ),
      intArrayOf(styles.getPressedColor(), styles.getAccentColor())
    )
}
