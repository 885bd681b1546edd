package app.keyboard.styling

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.appcompat.widget.SwitchCompat

/**
 * Gives a switch the keyboard theme's look, from drawables or from colours.
 */
object ThemeSwitchStyler {
    private val CHECKED = intArrayOf(android.R.attr.state_checked)
    private val OTHER = intArrayOf()

    /** Thumb and track drawables for the checked and the unchecked state. */
    @JvmStatic
    fun style(
        switch: SwitchCompat,
        checkedThumb: Drawable,
        uncheckedThumb: Drawable,
        checkedTrack: Drawable,
        uncheckedTrack: Drawable,
    ) {
        switch.thumbDrawable = StateListDrawable().apply {
            addState(CHECKED, checkedThumb)
            addState(OTHER, uncheckedThumb)
        }
        switch.trackDrawable = StateListDrawable().apply {
            addState(CHECKED, checkedTrack)
            addState(OTHER, uncheckedTrack)
        }
    }

    /** Thumb colour when checked (outline colour otherwise) and track fill per state. */
    @JvmStatic
    fun styleSwitch(
        switch: SwitchCompat,
        checked: Int,
        uncheckedOutline: Int,
        checkedFill: Int,
        uncheckedFill: Int,
    ) {
        switch.thumbTintList = ColorStateList(arrayOf(CHECKED, OTHER), intArrayOf(checked, uncheckedOutline))
        switch.trackTintList = ColorStateList(arrayOf(CHECKED, OTHER), intArrayOf(checkedFill, uncheckedFill))
    }
}
