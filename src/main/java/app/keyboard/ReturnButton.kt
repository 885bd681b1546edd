/*
 * Return key button that starts disabled and runs onClick when clicked. It throws
 * IllegalStateException on any notification while it has notifications, is hidden or has a back
 * button.
 */
package app.keyboard

internal class ReturnButton(private val onClick: () -> Unit) : ActionButton() {
    init {
        isEnabled = false
    }

    override fun notifyListeners() {
        // The checks run before super, so a failing check stops listeners from running. The field
        // has already changed when it throws.
        checkState(notificationCount == 0) { "shouldn't have notifications" }
        checkState(isVisible) { "shouldn't be invisible" }
        checkState(!hasBackButton) { "shouldn't have back button" }

        super.notifyListeners()
    }

    override fun performClick() {
        onClick.invoke()
    }

    private fun checkState(value: Boolean, lazyMessage: () -> String) {
        check(value) { "ReturnButton (${ReturnButton::class.java.simpleName}) " + lazyMessage() }
    }
}
