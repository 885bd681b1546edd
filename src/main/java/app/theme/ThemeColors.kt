/*
 * Holds a theme's 19 resolved color ints and builds them from either a parsed config theme or a
 * stored theme entity. Both factories use the same position order: color1 is the toolbar items
 * color through to color19, the keyboard text color. The config path falls back to the default
 * theme per missing color; the entity path copies the stored ints unchanged.
 */
package app.theme

import androidx.core.graphics.toColorInt
import com.qualeren.keyboard.framework.kbconfig.KeyboardConfigTheme
import defaults.ThemeDefaults
import resources.StyleResources
import themes.storage.ThemeEntity

/**
 * Positions carry no names here, so any code that builds or reads these colors must keep the order
 * the factories use.
 */
class ThemeColors(
    private val color1: Int,
    private val color2: Int,
    private val color3: Int,
    private val color4: Int,
    private val color5: Int,
    private val color6: Int,
    private val color7: Int,
    private val color8: Int,
    private val color9: Int,
    private val color10: Int,
    private val color11: Int,
    private val color12: Int,
    private val color13: Int,
    private val color14: Int,
    private val color15: Int,
    private val color16: Int,
    private val color17: Int,
    private val color18: Int,
    private val color19: Int
) {
    fun getColor1(): Int = color1
    fun getColor2(): Int = color2
    fun getColor3(): Int = color3
    fun getColor4(): Int = color4
    fun getColor5(): Int = color5
    fun getColor6(): Int = color6
    fun getColor7(): Int = color7
    fun getColor8(): Int = color8
    fun getColor9(): Int = color9
    fun getColor10(): Int = color10
    fun getColor11(): Int = color11
    fun getColor12(): Int = color12
    fun getColor13(): Int = color13
    fun getColor14(): Int = color14
    fun getColor15(): Int = color15
    fun getColor16(): Int = color16
    fun getColor17(): Int = color17
    fun getColor18(): Int = color18
    fun getColor19(): Int = color19

    companion object {
        /**
         * Built once, on the first fromTheme call, and then shared by every later call.
         */
        private val defaultPalette by lazy {
            ThemeDefaults(StyleResources.defaultTheme)
        }
        private val defaultColors get() = defaultPalette

        /**
         * Each null color falls back to the matching default by position; for example, a missing
         * keyboardTextColor takes d.color19. A present string that toColorInt cannot parse throws
         * instead of falling back.
         */
        fun fromTheme(theme: KeyboardConfigTheme): ThemeColors {
            // Read once into a local so all 19 fallbacks use the same instance.
            val d = defaultColors
            return ThemeColors(
                theme.toolbarItemsColor?.toColorInt() ?: d.color1,
                theme.toolbarActiveItemColor?.toColorInt() ?: d.color2,
                theme.toolbarBgColor?.toColorInt() ?: d.color3,
                theme.mainElementsColor?.toColorInt() ?: d.color4,
                theme.secondaryElementsColor?.toColorInt() ?: d.color5,
                theme.miscElementsColor?.toColorInt() ?: d.color6,
                theme.keyBordersBgColor?.toColorInt() ?: d.color7,
                theme.keyBordersTextColor?.toColorInt() ?: d.color8,
                theme.noKeyBordersTextColor?.toColorInt() ?: d.color9,
                theme.neutralStatusColor?.toColorInt() ?: d.color10,
                theme.goodStatusColor?.toColorInt() ?: d.color11,
                theme.warningStatusColor?.toColorInt() ?: d.color12,
                theme.badStatusColor?.toColorInt() ?: d.color13,
                theme.mainColorForegroundColor?.toColorInt() ?: d.color14,
                theme.keyboardBackgroundColor?.toColorInt() ?: d.color15,
                theme.keyboardCardsColor?.toColorInt() ?: d.color16,
                theme.abcItemsColor?.toColorInt() ?: d.color17,
                theme.abcBarBackgroundColor?.toColorInt() ?: d.color18,
                theme.keyboardTextColor?.toColorInt() ?: d.color19
            )
        }

        /**
         * Stored colors are already ints with no nulls, so no parsing or fallback is needed;
         * noKeysBordersTextColor fills position 9.
         */
        fun fromEntity(entity: ThemeEntity) =
            ThemeColors(
                entity.toolbarItemsColor,
                entity.toolbarActiveItemColor,
                entity.toolbarBgColor,
                entity.mainElementsColor,
                entity.secondaryElementsColor,
                entity.miscElementsColor,
                entity.keyBordersBgColor,
                entity.keyBordersTextColor,
                entity.noKeysBordersTextColor,
                entity.neutralStatusColor,
                entity.goodStatusColor,
                entity.warningStatusColor,
                entity.badStatusColor,
                entity.mainColorForegroundColor,
                entity.keyboardBackgroundColor,
                entity.keyboardCardsColor,
                entity.abcItemsColor,
                entity.abcBarBackgroundColor,
                entity.keyboardTextColor
            )
    }
}
