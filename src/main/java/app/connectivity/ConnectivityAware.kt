package app.connectivity

/** A view that shows whether the network can be used. */
internal interface ConnectivityAware {
    /** True while the device is offline: the offline state is shown. */
    fun setOffline(isOffline: Boolean)
}
