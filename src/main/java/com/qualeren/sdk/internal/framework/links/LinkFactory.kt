/*
 * Wraps a URL in a link. When a user access id is stored, the link carries it as a zsb query
 * parameter.
 */
package com.qualeren.sdk.internal.framework.links

import android.net.Uri
import com.qualeren.sdk.MochaLink
import com.qualeren.sdk.internal.framework.data.PreferenceStore

/**
 * Converts an URL to an `MochaLink`
 */
internal class LinkFactory(
    private val preferences: PreferenceStore,
) {
    private fun appendZsb(
        url: String,
        zsb: String,
    ): String {
        return Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("zsb", zsb)
            .build()
            .toString()
    }

    fun createLink(url: String?): MochaLink {
        return if (url == null) {
            // A null URL passes through untagged.
            MochaLink(url = url)
        } else {
            // Without a stored id, the URL is kept as given. With id 42, a URL whose query is x=1
            // gets the query x=1&zsb=42.
            preferences.getUserAccessId()
                ?.let { zsb ->
                    MochaLink(url = appendZsb(url, zsb))
                }
                ?: MochaLink(url = url)
        }
    }
}
