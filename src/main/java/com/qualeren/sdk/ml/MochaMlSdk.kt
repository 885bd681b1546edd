package com.qualeren.sdk.ml

import android.content.Context
import android.os.Looper
import androidx.annotation.Keep
import com.qualeren.sdk.ml.internal.SdkInitializer
import com.qualeren.sdk.ml.internal.SdkRegistry
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord
import okhttp3.Interceptor
import timber.log.Timber

/**
 * Entry point for the Mocha ML SDK.
 */
@Keep
object MochaMlSdk {
    private var initialized = false

    private lateinit var sdk: SdkInitializer

    /**
     * Only initialize reads this, so assign it before calling initialize.
     */
    var interceptors: List<Interceptor> = emptyList()

    /**
     * Throws on the main looper's thread, so these calls must run on a background thread.
     */
    private fun assertBackgroundThread() {
        if (isMainThread()) {
            throw MochaMlSdkException("Must not be invoked from the main thread.")
        }
    }

    private fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    private fun performInitCheck() {
        if (!initialized) {
            throw MochaMlSdkException("Mocha ML SDK was not initialized.")
        }
    }

    /**
     * Performs one-time initialization of the SDK.
     *
     * @param context Android context
     */
    fun initialize(
            context: Context,
            database: MlSdkDatabase,
            trackError: (Throwable) -> Unit,
            debug: Boolean = false) {
        // Repeated calls do nothing, even with different arguments.
        if (initialized) return
        if (debug) Timber.plant(Timber.DebugTree())
        Timber.d("Initialize Mocha ML SDK")
        // The error tracker is registered before the initializer runs.
        SdkRegistry.trackError = trackError
        sdk = SdkInitializer()
        sdk.initialize(context, database, interceptors)
        // Set only after sdk.initialize returns, so a throw leaves the SDK uninitialized and a
        // later call can retry.
        initialized = true
    }

    @Keep
    object NextWordPrediction {

        /**
         * Performs next word prediction. The result is the list of most probable next words.
         * The call to [predict] suspends until the result is ready.
         *
         * @param text Text that is the base for prediction of the next word.
         * @return A list of predictions.
         * @throws MochaMlSdkException if the SDK was not initialized.
         */
        suspend fun predict(text: String): List<NextWord> {
            performInitCheck()
            return sdk.nextWordPrediction.predictNextWords(text)
        }
    }

    @Keep
    object EnglishBrandFinder {

        /**
         * Identifies brands in English text.
         *
         * @param text Text to be checked.
         * @return Identified brands, or null if none could be determined.
         * @throws MochaMlSdkException if the SDK was not initialized.
         */
        fun identifyBrand(text: String): List<String>? {
            performInitCheck()
            // Keeps the input's case, passes a null result through, and drops any element that is
            // not a String.
            return sdk.brTensorFlowModel.classify(text, interpretedAsIDs = false)?.filterIsInstance<String>()
        }
    }

    @Keep
    object TextTrendsAnalyzer {
        fun detectTrendingCategory(keyboardInput: String): String? {
            assertBackgroundThread()
            performInitCheck()
            // Always returns null once both checks pass.
            return null
        }

        fun provideFeedbackOnLastCategory(good: Boolean) {
            assertBackgroundThread()
            performInitCheck()
        }
    }

    @Keep
    object ContextEngine {
        /**
         * Update the context for the current user with new information.
         *
         * @param keyboardInputs  List of text as typed in the keyboard
         * @param clickstreamInputs List of text of events other than keyboard input
         * @param brandIndicesSelected List of brand indices that were selected on the carousel
         * @param localDateTime LocalDateTime of the user's device
         * @param contextTimeWindow The latest timestamp of the user's context
         * @return recommended brands; currently always an empty list.
         * @throws MochaMlSdkException if the SDK was not initialized or if called from the main thread.
         */
        fun updateContext(
            keyboardInputs: List<String>,
            clickstreamInputs: List<String>,
            brandIndicesSelected: List<Int>? = null,
            localDateTime: String? = null,
            contextTimeWindow: Long? = null
        ): List<RecommendedBrand> {
            assertBackgroundThread()
            performInitCheck()
            // Always returns an empty list once both checks pass.
            return emptyList()
        }

        /**
         * Changes the session; currently has no effect.
         * @param sessionName Session name.
         * @param enabled Whether the SDK has been enabled or disabled.
         */
        fun changeSession(sessionName: String, enabled: Boolean) {
            // no-op
        }
    }
}
