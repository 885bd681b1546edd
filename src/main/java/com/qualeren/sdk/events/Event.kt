package com.qualeren.sdk.events

import androidx.annotation.Keep

/** Base class of the events tracked by [MochaEventsSdk]. */
@Keep
abstract class Event(val event: String) {

  /**
   * SDK events are built from their type. Outside the module only the string constructor is
   * reachable.
   */
  internal constructor(event: MochaEventType) : this(event.event)
}
