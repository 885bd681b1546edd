package com.qualeren.sdk.ml.internal.framework.network

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

internal class UserAgent(context: Context) {
    /**
     * Built once at construction and reused for every request.
     */
    val userAgent: String = buildUserAgent(context)

    private fun buildUserAgent(context: Context) = with(context) {
        val packageName = packageName
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        val androidVersion = Build.VERSION.SDK_INT
        val deviceBrand = Build.BRAND
        val deviceModel = Build.MODEL
        val locale = Locale.getDefault().toLanguageTag()

        "$packageName/${packageInfo.versionName} " +
                "(Android; $androidVersion; $deviceBrand; $deviceModel; $locale) " +
                "com.qualeren.sdk.ml"
    }
}
