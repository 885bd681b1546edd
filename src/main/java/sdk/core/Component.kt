package sdk.core

/**
 * A part of the SDK started at initialization.
 */
interface Component {
    fun start()
}
