/*
 * Initializes the process-wide EmojiCompat instance on the IO dispatcher and reports the outcome
 * as a Result. loadEmojis runs a load and only logs the outcome. refreshEmojis reads the
 * singleton's load state and then waits, returns at once, reports failure, or starts a load. Both
 * suspending paths turn EmojiCompat's InitCallback into a coroutine with
 * suspendCancellableCoroutine and unregister the callback on cancellation. The only shared state
 * is the EmojiCompat singleton, so refreshEmojis needs init to have run first, because
 * EmojiCompat.get throws otherwise.
 */
package com.qualeren.sdk.emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import fonts.FontCertificates
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.keyboard.utils.AppLog
import kotlin.coroutines.resume

class DefaultEmojiCompatProvider(
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
):EmojiSdkApi {
    /**
     * A failed load is only logged, so callers can't see the outcome; use refreshEmojis when the
     * EmojiCompat instance or the error is needed.
     */
    override suspend fun loadEmojis() {
        loadEmojiCompat().run {
            onSuccess {
                AppLog.debug("EmojiCompatProvider initialized successfully")
            }.onFailure{
                AppLog.warnWithThrowable(it, "EmojiCompatProvider failed to initialize")
            }
        }
    }

    /**
     * Maps the current state to a result without starting a second load: for example, state 0
     * suspends until the running load ends, while state 3 calls loadEmojiCompat.
     */
    override suspend fun refreshEmojis(): Result<EmojiCompat> {
        val loadState = getEmojiCompat().loadState

        // 0 loading, 1 succeeded, 2 failed, 3 not started yet
        return when (loadState) {
            0 -> {
                awaitEmojiCompat()
            }

            1 -> {
                Result.success(getEmojiCompat())
            }

            // A failed state is returned as a failure with no retry here.
            2 -> {
                Result.failure(IllegalStateException("failed to load EmojiCompat"))
            }

            3 -> {
                loadEmojiCompat()
            }

            else -> {
                throw IllegalStateException("unknown load state $loadState")
            }
        }
    }

    private fun getEmojiCompat(): EmojiCompat = EmojiCompat.get()

    /**
     * Suspends until the registered callback fires, then resumes with success or failure from
     * whichever of onFailed or onInitialized is called.
     */
    private suspend fun loadEmojiCompat(): Result<EmojiCompat> =
        withContext(ioDispatcher) {
            suspendCancellableCoroutine { continuation ->
                AppLog.debug("load")
                val initCallback = object : EmojiCompat.InitCallback() {
                    override fun onFailed(throwable: Throwable?) {
                        // onFailed may receive null, so a RuntimeException is built to keep the
                        // failure non-null.
                        val exception = throwable ?: RuntimeException(
                            "failed to load EmojiCompat"
                        )
                        AppLog.warnWithThrowable(exception, "initialize failed")
                        continuation.resume(Result.failure(exception))
                    }

                    override fun onInitialized() {
                        AppLog.debug("initialize success")
                        continuation.resume(Result.success(getEmojiCompat()))
                    }
                }

                // DefaultEmojiCompatConfig.create returns null when no suitable system font
                // provider is found; the code then falls back to a downloadable font request
                // checked against FontCertificates.certificates.
                val config = DefaultEmojiCompatConfig.create(context)
                    ?:FontRequestEmojiCompatConfig(context, FontRequest(
                        /* providerAuthority= */ "com.google.android.gms.fonts",
                        /* providerPackage= */ "com.google.android.gms",
                        /* query= */ "Noto Color Emoji Compat",
                        /* certificates= */ FontCertificates.certificates
                    ))


                // Registered on the instance that init returns, because init ignores the config
                // when an instance already exists; a finished load still invokes the callback.
                var emojiCompat: EmojiCompat? = null

                continuation.invokeOnCancellation { throwable ->
                    val exception = throwable ?: RuntimeException(
                        "failed to load EmojiCompat"
                    )
                    AppLog.warnWithThrowable(exception, "cancelled")
                    // Unregistering keeps a later init result from resuming a continuation that is
                    // already cancelled.
                    emojiCompat?.unregisterInitCallback(initCallback)
                }

                emojiCompat = EmojiCompat.init(
                    config
                ).apply {
                    registerInitCallback(initCallback)
                    // LOAD_STATE_DEFAULT means the config did not start loading on its own, so
                    // load is called explicitly; otherwise the callback waits for the load that is
                    // already running or done.
                    if (loadState == EmojiCompat.LOAD_STATE_DEFAULT) load()
                }
            }
        }

    /**
     * Used for the loading state: it does not call init, and only attaches a callback to the
     * existing instance until that load finishes.
     */
    private suspend fun awaitEmojiCompat(): Result<EmojiCompat> =
        withContext(ioDispatcher) {
            suspendCancellableCoroutine { continuation ->
                AppLog.debug("wait for load")
                val waitForEmojiCallback = object : EmojiCompat.InitCallback() {
                    override fun onFailed(throwable: Throwable?) {
                        val exception = throwable ?: RuntimeException(
                            "failed to load EmojiCompat"
                        )
                        AppLog.warnWithThrowable(exception, "initialize failed")
                        continuation.resume(Result.failure(exception))
                    }

                    override fun onInitialized() {
                        AppLog.debug("initialize success")
                        continuation.resume(Result.success(getEmojiCompat()))
                    }
                }
                getEmojiCompat().registerInitCallback(
                    waitForEmojiCallback
                )

                continuation.invokeOnCancellation {
                    getEmojiCompat().unregisterInitCallback(waitForEmojiCallback)
                }
            }
        }

    private companion object
}
