/*
 * Builds the User-Agent text once per instance. It combines the host app's package name and
 * version, the Android API level, the device brand and model, the default locale and a fixed
 * identifier.
 */
package com.qualeren.sdk.internal.framework.api

import android.content.Context
import android.content.pm.PackageManager.GET_META_DATA
import android.os.Build
import com.qualeren.sdk.internal.getDefaultLocale

internal class UserAgentProvider(context: Context) {
    /**
     * Computed on first read and cached, so the package manager is not queried until then.
     */
    val userAgent: String by lazy { resolveUserAgent(context) }

    private fun resolveUserAgent(context: Context): String {
        val packageName = context.packageName

        @Suppress("DEPRECATION")
        val packageInfo = context.packageManager.getPackageInfo(
            packageName,
            GET_META_DATA,
        )

        // applicationID is the same fixed string whatever app hosts the SDK, while packageName is
        // that host's own.
        return formatUserAgent(
            packageName = packageName,
            packageVersion = packageInfo.versionName,
            osVersion = Build.VERSION.SDK_INT,
            deviceBrand = Build.BRAND,
            deviceModel = Build.MODEL,
            locale = getDefaultLocale().toLanguageTag(),
            applicationID = "com.qualeren.keyboard",
        )
    }

    /**
     * Example output: "com.example.app/1.2 (Android; 33; brand; model; en-US) com.qualeren.keyboard".
     * A null versionName is printed as the text "null".
     */
    private fun formatUserAgent(
        packageName: String,
        packageVersion: String?,
        osVersion: Int?,
        deviceBrand: String,
        deviceModel: String,
        locale: String,
        applicationID: String,
    ) = "$packageName/$packageVersion (Android; $osVersion; $deviceBrand; $deviceModel; $locale) $applicationID"
}
