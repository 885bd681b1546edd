/*
 * Converts errors into React Native bridge maps; createErrorMap builds the top-level entry and
 * errorToMap nests each Throwable.
 */
package react.errors

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap

private fun errorToMap(e: Throwable): ReadableMap = Arguments.createMap().apply {
  putString("message", e.message)
  putString("stacktrace", e.stackTraceToString())

  // Recursion follows the cause chain, nesting one map per level; without a cause the key is
  // omitted.
  e.cause?.run {
    putMap("cause", errorToMap(this))
  }
}

internal fun createErrorMap(
  code: String? = null,
  message: String? = null,
  cause: Throwable? = null,
  userInfo: WritableMap? = null,
): ReadableMap {
  return Arguments.createMap().apply {
    putString("code", code)
    putString("message", message)
    putMap("cause", cause?.let(::errorToMap))
    putMap("userInfo", userInfo)
  }
}
