package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.FlowCollector

/**
 * One shared stateless instance; failures arrive as Either values and are dropped too.
 */
private object VastUrlRequestCollector : FlowCollector<Any?> {
    // The tracking request's result is ignored.
    override fun emit(it: Either<out Throwable, Any?>) {}
}
