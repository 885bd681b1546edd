package app.keyboard.utils

object DensityHelper {
    /**
     * [dp] at the theme's [density] (pixels per dp).
     */
    @JvmStatic
    fun dpToPx(density: Int, dp: Int): Int = dp * density
}
