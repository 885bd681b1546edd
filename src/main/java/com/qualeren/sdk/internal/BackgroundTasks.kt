/*
 * Runs suspend work on Dispatchers.Default in GlobalScope, with an optional callback on the main
 * thread.
 */
package com.qualeren.sdk.internal

import app.keyboard.utils.CoroutineLauncher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

internal object BackgroundTasks {
fun launchBackground(doInBackground: suspend () -> Any?) {
    launchBackgroundWithResult(doInBackground, null)
}

/**
 * A null result from block skips onFinished, so callers cannot tell a null result from a missing
 * callback.
 */
fun <T> launchBackgroundWithResult(
    block: suspend () -> T?,
    onFinished: ((T) -> Unit)?,
) {
    val doInBackground = block
    val postResult = onFinished
    val job = @OptIn(DelicateCoroutinesApi::class) with(CoroutineLauncher) {
        GlobalScope.launch(Dispatchers.Default) {
            val result = doInBackground()
            // The callback runs only for non-null results, switched to Dispatchers.Main.
            if (result != null) {
                if (postResult != null) {
                    // Deliver the result on the main thread
                    withContext(Dispatchers.Main) {
                        postResult(result)
                    }
                }
            }
        }
    }
    // The job's string form is recorded only if PendingItemsStore is initialized; otherwise
    // nothing is tracked.
    if (PendingItemsStore.instance.isInitialized) {
        PendingItemsStore.instance.pendingItems.add(job.toString())
    }
}
}
