package fenvavex.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One user id of an [EID].
 */
@Serializable
@SerialName("com.adsbynimbus.fenvavex.request.UID")
class UID
