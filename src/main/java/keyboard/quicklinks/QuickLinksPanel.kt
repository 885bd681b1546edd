/*
 * Keyboard plugin that wraps a QuickLinksView in a FrameLayout and hands that container out
 * through view. Until createView runs, view is null. After destroy empties the container and drops
 * the reference, view is null again. onShown and onHide do nothing.
 */
package keyboard.quicklinks

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qualeren.sdk.KeyboardContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.banner.PluginView

class QuickLinksPanel(
    private val context: Context,
) : PluginView {
    override val status = MutableStateFlow(PluginView.Status.INIT)
        .asStateFlow()

    private var d: FrameLayout? = null

    override val view: FrameLayout?
        get() = d

    override fun onShown() {}

    fun onHide() {}

    override fun createView() {
        val networkBarView = FrameLayout(context)

        val quickLinksView = QuickLinksView(networkBarView.context)

        networkBarView.addView(
            quickLinksView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
        setView(networkBarView)
    }

    fun setView(d: FrameLayout?) {
        this.d = d
    }

    override fun destroy() {
        // Children are removed first, while view still points at the container; setView(null) then
        // clears it.
        view?.removeAllViews()
        setView(null)
    }

    override fun toString() = QuickLinksPanel::class.java.simpleName + "[" + hashCode() + "]"

    fun isMessagingContext(keyboardContext: KeyboardContext) = keyboardContext == KeyboardContext.MESSAGING
}
