// Stand-in for the Nimbus ads SDK (com.adsbynimbus.render), which Maven Central does not serve.
// Only the setting NimbusSdkInitializer switches on. The stand-in renders nothing, so it is only
// kept.
package com.adsbynimbus.render

object VideoAdRenderer {
    var showMuteButton: Boolean = false
}
