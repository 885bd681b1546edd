/*
 * Shows an in-keyboard browser panel. openUrl attaches to the lifecycle owner, registers a key
 * listener and inflates a fresh binding. It then wires the expandable browser view to a height
 * handler and an expand listener, loads the URL, expands the view and notifies popup listeners of
 * start. onStop undoes these registrations and drops the binding; it runs when the keyboard hides
 * or through the expand listener. The nullable binding is the shared state, so onThemeChanged
 * after onStop touches no view.
 */
package app.browser

import android.content.Context
import android.view.View
import app.keyboard.BaseView
import app.keyboard.KeysHandler
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.keyboard.utils.getThemedLayoutInflater
import app.ui.bindings.BrowserBinding

internal class BrowserScreen(
    private val context: Context,
    private val browserStyles: BrowserStyles,
    private val viewsHandler: ViewsHandler,
    private val lifecycleOwner: LifecycleOwner,
    private val keysHandler: KeysHandler,
    private val browserPopupLifecycleOwner: PopupListenerSet,
) : BaseView {
    private var binding: BrowserBinding? = null

    /**
     * Registered as the browser view's expand listener; it clears the views, then runs the same
     * teardown as onStop.
     */
    private val onStopCallback: () -> Unit =
        {
            viewsHandler.clearViews()
            onStop()
        }

    private val expandableSizeHandler =
        object : ExpandableSizeHandler(viewsHandler) {
            // Reports 0 while no binding is inflated.
            override fun getContentHeight(): Int = binding?.root?.height ?: 0

            override fun setContentHeight(height: Int) {
                // Without layout params there is nothing to resize; the params are reassigned, not
                // only mutated, so the root view is told its height changed.
                if (binding?.root?.layoutParams == null) return
                binding?.root?.layoutParams = binding?.root?.layoutParams?.apply { this.height = height }
            }
        }

    override fun onThemeChanged() {
        applyBackground()
    }

    fun openUrl(url: String) {
        lifecycleOwner.attach(this)
        keysHandler.addListener(keyListener)
        // A new binding is inflated on every call, replacing whatever reference the field held.
        binding = inflateBinding()
        applyBackground()

        binding?.browserView?.apply {
            expandableViewHandler = expandableSizeHandler
            alwaysListenViews = listOf(binding!!.contentLayout)
            addOnExpandListener(onStopCallback)
        }

        binding?.apply {
            toolbar.root.homepageOverride = url
            webView.loadUrl(url)
            viewsHandler.addView(root)
            // The root is added to the views handler before expanding, so expansion acts on a view
            // that is already shown.
            browserView.expand()
        }
        browserPopupLifecycleOwner.notifyStart()
    }

    private fun applyBackground() {
        binding?.separatorView?.background = browserStyles.getIcon()
        binding?.groupView?.visibility = View.VISIBLE
    }

    private fun inflateBinding(): BrowserBinding = BrowserBinding.inflate(context.getThemedLayoutInflater())

    override fun onKeyboardHidden() {
        onStop()
    }

    override fun onStop() {
        // Teardown mirrors openUrl: the expand listener is removed while the binding still exists,
        // and the binding is cleared last.
        binding?.browserView?.removeOnExpandListener(onStopCallback)
        lifecycleOwner.detach(this)
        viewsHandler.clearViews()
        keysHandler.removeListener(keyListener)
        browserPopupLifecycleOwner.notifyStop()
        binding = null
    }

    // Key code -11 clears the browser views; the key is never consumed.
    private val keyListener: (Int, Int) -> Boolean =
        { keyCode, action ->
            when (keyCode) {
                -11 -> viewsHandler.clearViews()
            }
            false
        }
}
