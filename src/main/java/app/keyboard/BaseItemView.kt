package app.keyboard

import analytics.AnalyticsScreen

/**
 * A full-panel screen shown over the keyboard by the KeyboardHost: attach() when it opens,
 * detach() when it closes.
 */
interface BaseItemView {
    fun attach() {
        onAttach()
        onOpen()
    }

    fun detach() {
        onDetach()
        onClose()
    }

    fun onAttach() {}

    fun onDetach() {}

    fun onOpen() {}

    fun onClose() {}

    fun getScreenConfig(): AnalyticsScreen? = null

    val screen: AnalyticsScreen?
        get() = getScreenConfig()

    val analyticsScreen: AnalyticsScreen?
        get() = screen
}
