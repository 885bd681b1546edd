package com.qualeren.sdk.events

import androidx.annotation.Keep
import com.qualeren.sdk.MochaSdkException

/** Event used to track custom actions taken in the app. */
// SDK API
@Keep
class CustomEvent private constructor(event: String) : Event(event) {
  // SDK API
  @Keep
  companion object {
    /**
     * Create custom event instance.
     */
    @Throws(MochaSdkException::class)
    fun create(event: String): CustomEvent {
      // Validation runs first, so no CustomEvent is built with a rejected name.
      checkValid(event)
      return CustomEvent(event)
    }

    private fun checkValid(event: String) {
      // Rejects blank names and exact, case-sensitive SDK event names, so custom events never
      // share a name with SDK events.
      if (event.isEmpty() || event.isBlank() || MochaEventType.entries.any { it.event == event }) {
        throw MochaSdkException("Invalid event name: $event")
      }
    }
  }
}
