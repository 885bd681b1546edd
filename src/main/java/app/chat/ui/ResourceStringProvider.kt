/*
 * Wraps a Context so callers can look up string resources by id.
 */
package app.chat.ui

import android.content.Context

class ResourceStringProvider(private val context: Context) {
  fun getString(id: Int): String {
    return context.getString(id)
  }
}
