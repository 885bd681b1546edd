package app.connectivity

/** A view that shows whether the network can be used. */
internal interface ConnectivityAware {
    /** GifVibesPanel passes true while the device is offline (the offline state is shown). */
    fun setConnected(isConnected: Boolean)
}
