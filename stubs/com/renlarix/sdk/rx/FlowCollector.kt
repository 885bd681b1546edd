// Stand-in for an unidentified VAST video-player SDK (com.renlarix.sdk), not served and not in the
// tree. Only what VastUrlRequestCollector overrides.
package com.renlarix.sdk.rx

import com.renlarix.sdk.exception.Either

interface FlowCollector<T> {
    fun emit(it: Either<out Throwable, T>)
}
