/*
 * Every event but Response is a singleton object, so one instance stands for each state; Response
 * alone carries a NimbusResponse and gets data-class equality.
 */
package com.qualeren.sdk.adverts

import com.adsbynimbus.request.NimbusResponse

/**
 * What a [NimbusAdvertController] reports through its event flow.
 */
abstract class NimbusAdvertEvent {
    object Displayed : NimbusAdvertEvent()
    object Loaded : NimbusAdvertEvent()
    object Clicked : NimbusAdvertEvent()
    object Closed : NimbusAdvertEvent()
    object Dismissed : NimbusAdvertEvent()
    object Expired : NimbusAdvertEvent()
    object Failed : NimbusAdvertEvent()
    data class Response(val ad: NimbusResponse) : NimbusAdvertEvent()
}
