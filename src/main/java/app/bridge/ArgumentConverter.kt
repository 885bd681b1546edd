package app.bridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import nr.Argument

/**
 * Projects a domain Argument list to an RN-ready ReadableArray.
 */
fun List<Argument>.toReadableArray(): ReadableArray {
    // Only each argument's value is pushed, in list order.
    return Arguments.createArray().also { arr ->
        forEach { arr.pushString(it.value) }
    }
}
