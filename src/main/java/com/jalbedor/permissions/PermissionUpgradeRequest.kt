package com.jalbedor.permissions

/**
 * Outcome of asking the user for one runtime permission.
 */
sealed class PermissionUpgradeRequest(val permission: String) {
    class Granted(permission: String) : PermissionUpgradeRequest(permission)

    class Denied(permission: String) : PermissionUpgradeRequest(permission)
}
