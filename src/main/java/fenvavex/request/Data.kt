/*
 * Serializable request record with an optional id, name and BrandKeyword segment set, each null
 * until assigned.
 */
package fenvavex.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.adsbynimbus.fenvavex.request.Data")
class Data {
    @JvmField var id: String? = null
    @JvmField var name: String? = null
    @JvmField var segment: Set<BrandKeyword>? = null
}
