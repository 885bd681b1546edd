package app.camera.mode

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.keyboard.ViewsHandler

/**
 * The root of a sections panel; [heightManager] re-lays the panel out after a part of it was
 * shown or hidden.
 */
class HeightContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val heightManager = Updater()

    inner class Updater {
        /** With [animate] the size change is animated. */
        fun update(animate: Boolean) {
            if (animate) TransitionManager.beginDelayedTransition(this@HeightContainer)
            requestLayout()
        }
    }
}

/**
 * The panel's content area. Reports when focus moves into it (the search is in use) and when it
 * leaves it (the search is dismissed).
 */
class SearchContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var focusListener: android.view.ViewTreeObserver.OnGlobalFocusChangeListener? = null

    fun setCallbacks(viewsHandler: ViewsHandler, onFocused: () -> Unit, onDismissed: () -> Unit) {
        focusListener?.let { viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
        val listener = android.view.ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            val hadFocus = isInside(oldFocus)
            val hasFocus = isInside(newFocus)
            if (hasFocus && !hadFocus) {
                viewsHandler.onInteraction()
                onFocused()
            } else if (hadFocus && !hasFocus) {
                onDismissed()
            }
        }
        focusListener = listener
        viewTreeObserver.addOnGlobalFocusChangeListener(listener)
    }

    private fun isInside(view: View?): Boolean {
        var current: Any? = view
        while (current is View) {
            if (current === this) return true
            current = current.parent
        }
        return false
    }
}

/**
 * The search row: the search field with its clear and back buttons. [setup] hands the two
 * buttons to the panel's presenter.
 */
class SearchPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var clearButton: View? = null
    private var backButton: View? = null

    /** Called by the panel once its views are bound. */
    fun bind(clear: View, back: View) {
        clearButton = clear
        backButton = back
    }

    fun setup(viewsHandler: ViewsHandler, onClear: () -> Unit, onBack: () -> Unit) {
        clearButton?.setOnClickListener {
            viewsHandler.onInteraction()
            onClear()
        }
        backButton?.setOnClickListener {
            viewsHandler.onInteraction()
            onBack()
        }
    }
}
