/*
 * Forwards each value downstream, then suspends for delayMillis before upstream can send the next
 * value.
 */
package com.qualeren.sdk.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class DelayedCollector<T>(private val downstream: FlowCollector<T>,
                                  private val delayMillis: Long) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(value)
        delay(delayMillis)
    }
}
