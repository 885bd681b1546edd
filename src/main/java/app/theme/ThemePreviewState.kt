/*
 * Keeps a theme's resolved colors and preview drawables behind the ExpandSettings getters, filled
 * in by applyColors from ThemeColors and ThemePreviewDrawables. Before applyColors runs, the
 * colors read as Color.TRANSPARENT and the overlay reads as null. The lateinit drawable getters
 * throw UninitializedPropertyAccessException until then, so applyColors must come first. Each call
 * to applyColors rebuilds the three layer stacks and replaces the drawables held before.
 */
package app.theme

import android.graphics.Color
import android.graphics.drawable.Drawable
import theme.ExpandSettings

class ThemePreviewState(
    private val colors: ThemeColors,
    private val themePreview: ThemePreviewDrawables
) : ExpandSettings {

    /**
     * Reads as Color.TRANSPARENT (0) until setAccentColor or applyColors runs; each color field
     * below starts the same way.
     */
    private var accentColor: Int = Color.TRANSPARENT
    override fun getAccentColorValue(): Int {
        return accentColor
    }
    private var primaryColor: Int = Color.TRANSPARENT
    override fun getPrimaryColorValue(): Int {
        return primaryColor
    }
    /**
     * Reading this before setPreview or applyColors throws; the same holds for the other lateinit
     * drawables.
     */
    private lateinit var preview: Drawable
    override fun getPreview(): Drawable {
        return preview
    }
    private lateinit var previewBordered: Drawable
    override fun getPreviewBordered(): Drawable {
        return previewBordered
    }
    private lateinit var previewSmall: Drawable

    override fun getPreviewSmall(): Drawable {
        return previewSmall
    }
    private lateinit var toolbarLogo: Drawable
    override fun getToolbarLogo(): Drawable {
        return toolbarLogo
    }
    /**
     * Nullable and null by default, but applyColors always sets it to a non-null base drawable.
     */
    private var previewOverlay: Drawable? = null
    override fun getPreviewOverlay(): Drawable? {
        return previewOverlay
    }
    private var color6: Int = Color.TRANSPARENT
    override fun getColor6(): Int {
        return color6
    }
    private var color7: Int = Color.TRANSPARENT
    override fun getColor7(): Int {
        return color7
    }
    private var color8: Int = Color.TRANSPARENT
    override fun getColor8(): Int {
        return color8
    }
    private var color9: Int = Color.TRANSPARENT
    override fun getColor9(): Int {
        return color9
    }
    private var color10: Int = Color.TRANSPARENT
    private var color12: Int = Color.TRANSPARENT
    override fun getColor12(): Int {
        return color12
    }
    private var color13: Int = Color.TRANSPARENT
    override fun getColor13(): Int {
        return color13
    }
    private var color14: Int = Color.TRANSPARENT
    override fun getColor14(): Int {
        return color14
    }
    private var color15: Int = Color.TRANSPARENT
    override fun getColor15(): Int {
        return color15
    }
    private var color16: Int = Color.TRANSPARENT
    override fun getColor16(): Int {
        return color16
    }
    private var color17: Int = Color.TRANSPARENT
    override fun getColor17(): Int {
        return color17
    }
    private var color18: Int = Color.TRANSPARENT
    override fun getColor18(): Int {
        return color18
    }
    private var color19: Int = Color.TRANSPARENT
    override fun getColor19(): Int {
        return color19
    }
    private var surfaceColor: Int = Color.TRANSPARENT
    /**
     * Returns the value from setSurfaceColorValue, which applyColors fills with color 4; color 1
     * is read through getPrimaryColorValue instead.
     */
    override fun getPrimaryColor(): Int {
        return surfaceColor
    }

    private var backgroundColor: Int = Color.TRANSPARENT
    override fun getBackgroundColor(): Int {
        return backgroundColor
    }
    private var bubbleColor: Int = Color.TRANSPARENT
    private var textColor: Int = Color.TRANSPARENT
    override fun getTextColor(): Int {
        return textColor
    }

    fun setPrimaryColor(color: Int) {
        primaryColor = color
    }

    fun setAccentColor(color: Int) {
        accentColor = color
    }

    fun setPreview(value: Drawable) {
        preview = value
    }

    fun setPreviewBordered(value: Drawable) {
        previewBordered = value
    }

    fun setPreviewSmall(value: Drawable) {
        previewSmall = value
    }

    fun setToolbarLogo(value: Drawable) {
        toolbarLogo = value
    }

    fun setPreviewOverlay(value: Drawable?) {
        previewOverlay = value
    }

    fun setColor6(color: Int) {
        color6 = color
    }

    fun setColor7(color: Int) {
        color7 = color
    }

    fun setColor8(color: Int) {
        color8 = color
    }

    fun setColor9(color: Int) {
        color9 = color
    }

    fun setBubbleColor(color: Int) {
        color10 = color
    }

    fun setColor12(color: Int) {
        color12 = color
    }

    fun setColor13(color: Int) {
        color13 = color
    }

    fun setColor14(color: Int) {
        color14 = color
    }

    fun setColor15(color: Int) {
        color15 = color
    }

    fun setColor16(color: Int) {
        color16 = color
    }

    fun setColor17(color: Int) {
        color17 = color
    }

    fun setColor18(color: Int) {
        color18 = color
    }

    fun setColor19(color: Int) {
        color19 = color
    }

    fun setSurfaceColor(color: Int) {
        bubbleColor = color
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setSurfaceColorValue(color: Int) {
        surfaceColor = color
    }

    fun setTextColor(color: Int) {
        textColor = color
    }

    /**
     * Colors 1 to 5 fill primary, accent, background, surface value and text, and colors 6 to 9
     * and 12 to 19 fill the same-numbered fields. The drawables come last. Each builder call
     * creates fresh LayerDrawable objects, so repeat calls replace the previous previews rather
     * than update them.
     */
    override fun applyColors() {
        setPrimaryColor(colors.getColor1())
        setAccentColor(colors.getColor2())
        setBackgroundColor(colors.getColor3())
        setSurfaceColorValue(colors.getColor4())
        setTextColor(colors.getColor5())
        setColor6(colors.getColor6())
        setColor7(colors.getColor7())
        setColor8(colors.getColor8())
        setColor9(colors.getColor9())
        setBubbleColor(colors.getColor10())
        setSurfaceColor(colors.getColor11())
        setColor12(colors.getColor12())
        setColor13(colors.getColor13())
        setColor14(colors.getColor14())
        setColor15(colors.getColor15())
        setColor16(colors.getColor16())
        setColor17(colors.getColor17())
        setColor18(colors.getColor18())
        setColor19(colors.getColor19())
        // The toolbar logo is the wrapped normal drawable, passed through unchanged rather than
        // built as a stack.
        setToolbarLogo(themePreview.getNormalDrawable())
        // The names cross over: previewSmall gets the small stack, preview gets the settings
        // stack, and previewBordered gets the setup stack, which uses the bordered resources.
        setPreviewSmall(themePreview.getPreviewLayers())
        setPreview(themePreview.getSettingsLayers())
        setPreviewBordered(themePreview.getSetupLayers())
        // The overlay is the same previewBase instance already used as the second layer of the
        // settings and setup stacks, so the overlay and those stacks share one Drawable object.
        setPreviewOverlay(themePreview.previewBase)
    }
}
