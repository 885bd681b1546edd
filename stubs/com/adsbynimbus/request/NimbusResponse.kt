// Stand-in for the Nimbus ads SDK (com.adsbynimbus.request), which Maven Central does not serve.
// Only the members its readers call (NimbusAdvertController: network, placementId;
// NimbusFullscreenAdViewModel through NimbusAdvertEvent.Response: id, type). The stand-in never
// answers with an ad, so it makes none.
package com.adsbynimbus.request

class NimbusResponse(
    private val id: String,
    private val type: String,
    private val network: String,
    private val placementId: String?,
) {
    fun id(): String = id

    fun type(): String = type

    fun network(): String = network

    fun placementId(): String? = placementId
}
