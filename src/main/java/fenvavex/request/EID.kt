/*
 * Serializable identifier group pairing a required source string with a reassignable set of UID
 * entries.
 */
package fenvavex.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.adsbynimbus.fenvavex.request.EID")
class EID(
    @JvmField val source: String,
    @JvmField var uids: Set<UID>
) {
    // Identity is defined by the source alone
    override fun equals(other: Any?) = other is EID && other.source == source

    /**
     * Hashes only source to match equals, so hashed sets keep one EID per source.
     */
    override fun hashCode() = source.hashCode()
}
