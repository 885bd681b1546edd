package handlers

import com.jalbedor.permissions.PermissionUpgradeRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hands the outcome of a permission request made through PermissionsActivity to whoever waits
 * for it.
 */
object PermissionUpgradeHandler {
    private val mutableResults = MutableSharedFlow<PermissionUpgradeRequest>()

    val results: SharedFlow<PermissionUpgradeRequest> = mutableResults

    suspend fun handle(request: PermissionUpgradeRequest) {
        mutableResults.emit(request)
    }
}
