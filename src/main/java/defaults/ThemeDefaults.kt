package defaults

import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.theme.ThemeSettings
import resources.R

/**
 * The default keyboard palette and toolbar logo, read from the attributes kbColor1 to kbColor19
 * and kbToolbarItemsLogo of the given style, in the slot order of KBThemes.json.
 */
class ThemeDefaults(style: Int) {
    private val context = ContextThemeWrapper(ThemeSettings.context, style)
    private val attrs = intArrayOf(
        R.attr.kbColor1, R.attr.kbColor2, R.attr.kbColor3, R.attr.kbColor4, R.attr.kbColor5,
        R.attr.kbColor6, R.attr.kbColor7, R.attr.kbColor8, R.attr.kbColor9, R.attr.kbColor10,
        R.attr.kbColor11, R.attr.kbColor12, R.attr.kbColor13, R.attr.kbColor14, R.attr.kbColor15,
        R.attr.kbColor16, R.attr.kbColor17, R.attr.kbColor18, R.attr.kbColor19,
        R.attr.kbToolbarItemsLogo,
    )

    /**
     * obtainStyledAttributes needs the attribute ids in ascending order, so values are read back
     * by each id's position in the sorted array.
     */
    private val sorted = attrs.sortedArray()
    private val values = context.obtainStyledAttributes(sorted)
    private val colors = IntArray(19) { values.getColor(sorted.indexOf(attrs[it]), 0) }
    private val logoRes = values.getResourceId(sorted.indexOf(attrs[19]), 0)

    init {
        values.recycle()
    }

    val color1 get() = colors[0]
    val color2 get() = colors[1]
    val color3 get() = colors[2]
    val color4 get() = colors[3]
    val color5 get() = colors[4]
    val color6 get() = colors[5]
    val color7 get() = colors[6]
    val color8 get() = colors[7]
    val color9 get() = colors[8]
    val color10 get() = colors[9]
    val color11 get() = colors[10]
    val color12 get() = colors[11]
    val color13 get() = colors[12]
    val color14 get() = colors[13]
    val color15 get() = colors[14]
    val color16 get() = colors[15]
    val color17 get() = colors[16]
    val color18 get() = colors[17]
    val color19 get() = colors[18]

    val toolbarItemsLogo: Drawable
        get() = ContextCompat.getDrawable(context, logoRes)!!
}
