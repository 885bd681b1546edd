package app.ui.banner

import android.view.View
import kotlinx.coroutines.flow.StateFlow

/**
 * A view that can fill the banner slot above the keyboard toolbar (an ad or the quick links).
 */
interface PluginView {
    enum class Status {
        INIT,
        FAILED,
    }

    val status: StateFlow<Status>

    /**
     * Null until createView() made it, and again after destroy().
     */
    val view: View?

    fun createView()

    fun onShown()

    fun destroy()

    /**
     * Called when the network comes back; views that load nothing over the network ignore it.
     */
    fun onNetworkAvailable() {}
}
