/*
 * Dispatches a React Native event from any ReactContext through the UIManagerModule's event
 * dispatcher.
 */
package gesture.events

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.Event

internal fun ReactContext.dispatchEvent(event: Event<*>) {
  try {
    val eventDispatcher = this
      .getNativeModule(UIManagerModule::class.java)!!.eventDispatcher

    eventDispatcher.dispatchEvent(event)
  } catch (e: NullPointerException) {
    // A NullPointerException from the lookup's !! or from dispatching is rethrown as a plain
    // Exception that keeps it as the cause.
    throw Exception(
      "Couldn't get an instance of UIManagerModule. Gesture Handler is unable to send an event.", e
    )
  }
}
