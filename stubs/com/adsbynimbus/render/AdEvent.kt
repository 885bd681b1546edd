// Stand-in for the Nimbus ads SDK (com.adsbynimbus.render), which Maven Central does not serve.
// Only the events NimbusAdvertController reads.
package com.adsbynimbus.render

enum class AdEvent {
    CLICKED,
    DESTROYED,
    IMPRESSION,
}
