package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * A [QuickLink] produced as a result of a search.
 *
 */
@Keep
data class QuickLink(@JvmField internal val uid: String, val title: String?, val link: MochaLink, val thumbnail: String?, val packageName: String?, val fallbackUrl: String?) : SearchResult {
    override fun toString(): String {
        // Only uid and title are printed; link, thumbnail, packageName and fallbackUrl are left
        // out.
        return "QuickLink(uid='$uid', title=$title)"
    }
}
