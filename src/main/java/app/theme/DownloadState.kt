/*
 * A closed set of per-item download states: in progress with a Float progress, finished, or failed
 * with its Throwable.
 */
package app.theme

import java.io.Serializable

sealed class DownloadState(private val itemId: String) : Serializable {
    data class Downloading(val id: String, val progress: Float) : DownloadState(id)
    data class Success(val id: String) : DownloadState(id)
    data class Error(val id: String, val exception: Throwable) : DownloadState(id)
}
