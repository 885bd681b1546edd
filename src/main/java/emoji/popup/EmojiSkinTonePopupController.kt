/*
 * Shows an emoji's skin-tone variations in a popup above the pressed emoji view, with a small
 * colored anchor popup placed between the selector and the emoji. showSkinTonePopup builds both
 * PopupWindows around Compose content and shows them, and each window reports its on-screen x and
 * width into positionState after layout. Once both widths are positive, updatePopupPosition rounds
 * the selector's corners, squaring a bottom corner where the anchor meets that edge, and makes
 * both contents visible. dismissPopups tears everything down and resets the shared state, so each
 * show starts with a fresh lifecycle and empty positions.
 */
package emoji.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.core.view.ViewCompat
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.qualeren.sdk.internal.SdkUtils
import app.keyboard.utils.FlowShareHelper
import app.emoji.EmojiItemState
import app.emoji.LifecycleSavedStateOwner
import kotlin.math.roundToInt
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.resources.DimenResources
import theme.ThemeRepository

internal class EmojiSkinTonePopupController(
    private val context: Context,
    private val repo: ThemeRepository,
) {
    private companion object {
        /**
         * Converted with SdkUtils.dpToPx wherever it is used; it is the selector's content padding
         * and also the corner radius and edge threshold in updatePopupPosition.
         */
        private const val POPUP_MARGIN_DP = 8
    }

    /**
     * Null until the first show; dismissPopups clears its content and dismisses it but keeps the
     * reference until the next show replaces it.
     */
    private var skinToneWindow: PopupWindow? = null
    private var anchorWindow: PopupWindow? = null
    private val spaceToMove = DimenResources.emoji_skin_tone_anchor_size
    /**
     * Used as the selector's extra upward offset, so the selector sits one anchor height above the
     * emoji and leaves room for the anchor below it.
     */
    private val spaceToMovePx: Int = context.resources.getDimensionPixelSize(spaceToMove)

    /**
     * Only the children of this scope are cancelled on dismissal, never the scope itself, so it
     * stays usable for later shows.
     */
    private val scope = MainScope()
    /**
     * Each popup writes only its own two fields, so the two reports can arrive in either order and
     * still merge into one value.
     */
    private val positionState = MutableStateFlow(PopupPositionInfo())
    /**
     * Shared by both popups' view trees; it is destroyed in dismissPopups and created again at the
     * start of each show.
     */
    private val lifecycleOwner = LifecycleSavedStateOwner()

    private data class PopupPositionInfo(
        val anchorX: Int = 0,
        val anchorWidth: Int = 0,
        val gridX: Int = 0,
        val gridWidth: Int = 0,
    ) {
        // True once positions have been reported
        val isWide get() = anchorWidth > 0 && gridWidth > 0
    }

    fun showSkinTonePopup(
        emojiView: View,
        emoji: EmojiItemState,
        onSkinToneClicked: (String) -> Unit,
    ) {
        // Clears any popup that is still open and destroys the lifecycle, so the performCreate
        // below follows a destroy or the initial state.
        dismissPopups()
        lifecycleOwner.performCreate()

        // The filter lets through only values where both widths have been reported, so the reset
        // value written by dismissPopups never reaches updatePopupPosition.
        FlowShareHelper.shareInScope(
            positionState
                .filter { it.isWide }
                .onEach { updatePopupPosition(it) },
            scope,
        )

        skinToneWindow =
            createSkinTonePopup(emoji.variations) { skinTone ->
                onSkinToneClicked(skinTone)
                // Both popups close after a pick, so another selection needs a new show.
                dismissPopups()
            }.apply {
                // Offset by the anchor size, so the selector's bottom edge sits at the anchor's
                // top.
                showPopupAt(emojiView, spaceToMovePx) { x, width ->
                    positionState.update { it.copy(gridX = x, gridWidth = width) }
                }
            }

        anchorWindow =
            createAnchorWindow().apply {
                // No offset, so the anchor's bottom sits at the emoji view's top.
                showPopupAt(emojiView) { x, width ->
                    positionState.update { it.copy(anchorX = x, anchorWidth = width) }
                }
            }
    }

    private fun createSkinTonePopup(
        variations: List<String>,
        onSkinToneSelected: (String) -> Unit,
    ): PopupWindow =
        PopupWindow(
            createSkinToneLayout(variations, onSkinToneSelected),
            WRAP_CONTENT,
            WRAP_CONTENT,
        ).apply {
            elevation = SdkUtils.dpToPx(8).toFloat()
            // A dismissal from an outside touch also removes the anchor and resets the state, not
            // only this window.
            setOnDismissListener { dismissPopups() }
            isOutsideTouchable = true
        }

    private fun createAnchorWindow(): PopupWindow =
        PopupWindow(
            createAnchorLayout(),
            WRAP_CONTENT,
            WRAP_CONTENT,
        ).apply {
            elevation = SdkUtils.dpToPx(8).toFloat()
        }

    private fun createAnchorLayout(): FrameLayout =
        FrameLayout(context).apply {
            // Starts hidden so the content is not seen at the 0,0 spot where it is first shown;
            // updatePopupPosition makes it visible.
            visibility = View.INVISIBLE
            id = android.R.id.content
            // ComposeView looks up its lifecycle and saved-state owners in its view tree, so
            // setting them on the parent layout supplies them inside the popup.
            setViewTreeLifecycleOwner(lifecycleOwner)
            setViewTreeSavedStateRegistryOwner(lifecycleOwner)
            addView(createAnchorView())
        }

    private fun createAnchorView(): ComposeView =
        ComposeView(context).apply {
            setContent {
                EmojiSkinTonePopupAnchor(
                    size = dimensionResource(spaceToMove),
                    color = Color(getThemeColor()),
                )
            }
        }

    private fun createSkinToneLayout(
        variations: List<String>,
        onSkinToneSelected: (String) -> Unit,
    ): FrameLayout =
        FrameLayout(context).apply {
            visibility = View.INVISIBLE
            id = android.R.id.content
            val padding = SdkUtils.dpToPx(POPUP_MARGIN_DP)
            setViewTreeLifecycleOwner(lifecycleOwner)
            setViewTreeSavedStateRegistryOwner(lifecycleOwner)
            addView(createSkinToneContent(variations, padding, onSkinToneSelected))
        }

    private fun createSkinToneContent(
        variations: List<String>,
        padding: Int,
        onSkinToneSelected: (String) -> Unit,
    ): ComposeView =
        ComposeView(context).apply {
            setContent {
                // padding is in pixels; converting it back to dp with the current density keeps
                // the selector's padding equal to the margin used for the corner radii.
                val paddingDp = with(LocalDensity.current) { padding.toDp() }
                EmojiSkinToneSelector(
                    emojiSize = dimensionResource(spaceToMove),
                    skinTones = variations.toImmutableList(),
                    onSkinToneSelected = remember { onSkinToneSelected },
                    contentPaddingTop = paddingDp,
                    contentPaddingBottom = paddingDp,
                    contentPaddingStart = paddingDp,
                    contentPaddingEnd = paddingDp,
                    backgroundColor = Color(getThemeColor()),
                )
            }
        }

    private fun dismissPopups() {
        (skinToneWindow?.contentView as? ViewGroup)?.removeAllViews()
        (anchorWindow?.contentView as? ViewGroup)?.removeAllViews()

        skinToneWindow?.contentView = null
        anchorWindow?.contentView = null

        skinToneWindow?.dismiss()
        anchorWindow?.dismiss()

        // Destroying the lifecycle, cancelling the work in scope and resetting positionState
        // together make a later show wait for two fresh position reports.
        lifecycleOwner.performDestroy()
        scope.coroutineContext.cancelChildren()
        positionState.value = PopupPositionInfo()
    }

    /**
     * Read on each call, so the popups use the theme's primary color as it is when they compose or
     * draw.
     */
    private fun getThemeColor() = repo.getCurrentThemeSettings().getPrimaryColor()

    /**
     * cornerRadii holds an x and a y radius for each corner, clockwise from top-left, so every
     * corner here is circular because both values are equal.
     */
    private fun createBackground(
        outerRadius: Int,
        innerRadius: Int,
        bottomLeftRadius: Int,
        bottomRightRadius: Int,
    ): Drawable {
        return GradientDrawable().apply {
            cornerRadii =
                floatArrayOf(
                    // top-left
                    outerRadius.toFloat(),
                    outerRadius.toFloat(),

                    // top-right
                    innerRadius.toFloat(),
                    innerRadius.toFloat(),

                    // bottom-right
                    bottomRightRadius.toFloat(),
                    bottomRightRadius.toFloat(),

                    // bottom-left
                    bottomLeftRadius.toFloat(),
                    bottomLeftRadius.toFloat(),
                )
            setColor(
                Color(getThemeColor()).toArgb(),
            )
        }.mutate()
    }

    private fun updatePopupPosition(info: PopupPositionInfo) {
        val padding = SdkUtils.dpToPx(POPUP_MARGIN_DP)

        // With a padding of 16px, anchorX 100 and gridX 90 give 10 < 16, so the anchor counts as
        // touching the left edge and the bottom-left corner is squared so the two shapes join
        // flush.
        val isLeftEdge = (info.anchorX - info.gridX) < padding

        // This applies the same test on the right side. A grid spanning 90+300=390 and an anchor
        // spanning 340+40=380 leave a gap of 10, which is below the padding, so the bottom-right
        // corner is squared.
        val isRightEdge = ((info.gridX + info.gridWidth) - (info.anchorX + info.anchorWidth)) < padding

        skinToneWindow?.contentView?.apply {
            background =
                createBackground(
                    outerRadius = padding,
                    innerRadius = padding,
                    bottomLeftRadius = if (isLeftEdge) 0 else padding,
                    bottomRightRadius = if (isRightEdge) 0 else padding,
                )
        }
        // Visibility is set only here, after both positions are known, so neither popup's content
        // becomes visible before both have been placed.
        skinToneWindow?.contentView?.visibility = View.VISIBLE
        anchorWindow?.contentView?.visibility = View.VISIBLE
    }

    /**
     * Centers the popup horizontally over view and puts its bottom at view's top minus yOffset,
     * then reports the content's screen x and width. For example, a view at x 200 with width 40
     * and content width 120 give x = 200 + 20 - 60 = 160.
     */
    private fun PopupWindow.showPopupAt(
        view: View,
        yOffset: Int = 0,
        onPositionUpdated: (x: Int, width: Int) -> Unit,
    ) {
        // Content that is already measured can be placed right away; otherwise placement waits for
        // the first layout, because the width and height are not yet known.
        if (ViewCompat.isLaidOut(contentView) && !contentView.isLayoutRequested) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val x = location[0] + (view.width / 2f) - (contentView.width / 2f)
            val y = location[1] - contentView.height - yOffset
            update(x.roundToInt(), y, contentView.width, contentView.height)

            // Posted so the screen location is read after the update has been applied.
            contentView.post {
                val layoutLocation = IntArray(2)
                contentView.getLocationOnScreen(layoutLocation)
                onPositionUpdated(layoutLocation[0], contentView.width)
            }
        } else {
            contentView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first so the placement and the report run only once per show.
                        v.removeOnLayoutChangeListener(this)

                        val location = IntArray(2)
                        view.getLocationInWindow(location)
                        val x = location[0] + (view.width / 2f) - (v.width / 2f)
                        val y = location[1] - v.height - yOffset
                        update(x.roundToInt(), y, v.width, v.height)

                        v.post {
                            val layoutLocation = IntArray(2)
                            v.getLocationOnScreen(layoutLocation)
                            onPositionUpdated(layoutLocation[0], v.width)
                        }
                    }
                },
            )
        }
        // Always shown at 0,0; in the not-laid-out branch this show triggers the layout whose
        // listener then moves the window with update.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * Public way to close both popups and reset the shared state.
     */
    fun dismiss() = dismissPopups()
}
