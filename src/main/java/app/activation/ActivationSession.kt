package app.activation

/**
 * The activation's per-visit session. Nothing in the tree stores values in it yet, so a reset
 * has nothing to clear.
 */
object ActivationSession {
    fun reset() = Unit
}
