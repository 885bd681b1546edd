package filter.model

abstract class ToggleItem {
    /**
     * Toggle between enabled and disabled state.
     */
    var isEnabled = false
        /**
         * Set the enabled state of the toggle. This operation always invokes the listener.
         * @param enabled if the state is enabled
         */
        set(enabled) {
            field = enabled // Set value first before invoking
            // Runs on every assignment, even when the new value equals the old one.
            listener()
        }

    /** Listener invoked whenever the enabled state is set. */
    var listener: () -> Unit = {}
}
