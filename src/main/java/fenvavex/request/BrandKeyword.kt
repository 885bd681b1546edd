package fenvavex.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A segment entry of a [Data] object.
 */
@Serializable
@SerialName("com.adsbynimbus.fenvavex.request.BrandKeyword")
class BrandKeyword
