// Stand-in for the Nimbus ads SDK (com.adsbynimbus), which Maven Central does not serve.
// The error NimbusAdManager reports when no ad came.
package com.adsbynimbus

class NimbusError(message: String) : Exception(message)
