package connectivity

import com.jalbedor.connectivity.JalbedorConnectivitySdk

/**
 * The connectivity part of the SDK, held by SdkComponents.connectivityComponent.
 */
interface ConnectivityComponent {
    fun connectivitySdk(): JalbedorConnectivitySdk
}
