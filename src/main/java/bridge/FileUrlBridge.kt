/*
 * Exposes file fetching to React Native: fetchFile passes the URL, options, context and promise to
 * FileUrlFetcher, and rejects the promise with any exception thrown synchronously.
 */
package bridge

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap

class FileUrlBridge(private val reactContext: ReactApplicationContext) {

    fun fetchFile(fileUrl: String, optionMap: ReadableMap, promise: Promise) {
        try {
            FileUrlFetcher.fetch(fileUrl, optionMap, reactContext, promise)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }
}
