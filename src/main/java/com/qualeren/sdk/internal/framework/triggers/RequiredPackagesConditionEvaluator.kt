package com.qualeren.sdk.internal.framework.triggers

import android.content.Context

class RequiredPackagesConditionEvaluator {

    /**
     * Returns true if and only if all `condition.packages' are installed on the system.
     */
    fun matches(condition: ConditionRequiredPackages, data: Context): Boolean {
        // An empty packages array matches, since all() is true for empty input.
        return condition.packages.all { isPackageInstalled(data, it) }
    }

    /**
     * Returns true if a package with the given name is installed on the system, false otherwise.
     *
     * @param packageName Name of a package.
     * @return `true' if a package with name `packageName' is installed, `false' otherwise.
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Any exception from the lookup counts as not installed, not just a missing package.
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }
}
