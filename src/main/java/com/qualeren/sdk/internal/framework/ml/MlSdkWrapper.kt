package com.qualeren.sdk.internal.framework.ml

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.qualeren.sdk.SyncStatus
import com.qualeren.sdk.internal.BackgroundTasks
import com.qualeren.sdk.internal.SdkUtils
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.ml.MlSdkDatabase
import com.qualeren.sdk.ml.MochaMlSdk
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first

/**
 * Wrapper for the Machine Learning SDK [MochaMlSdk]
 */
internal class MlSdkWrapper(
    proxy: DatabaseProvider2,
    private val syncStatusLiveData: LiveData<SyncStatus>,
) : MlClassifier {
    /**
     * Set from the background task. predictTokens returns null until this is true.
     */
    @Volatile
    private var initialized = false

    /**
     * proxy.database is read on every query, so the ML SDK uses whichever database the proxy holds
     * at that time.
     */
    private val database =
        MlSdkDatabase { query, args -> proxy.database.query(query, args) }

    private val errorHandler: (Throwable) -> Unit = ErrorTrackingHandler

    private fun isSupported(): Boolean {
        return true
    }

    override fun initialize(context: Context) {
        if (isSupported()) {
            // The wait ends only after 15 seconds with no new status. If the status never emits,
            // initialization never runs. first stops collecting after one value, so initialize
            // runs at most once per call.
            BackgroundTasks.launchBackground {
                // Initialise once the sync status has settled for 15 seconds
                syncStatusLiveData.asFlow().debounce(15_000).first {
                    MochaMlSdk.initialize(context, database, errorHandler, debug = false)
                    initialized = true
                    true
                }
            }
        }
    }

    override fun predictTokens(text: String): List<String>? {
        if (!isSupported() || !initialized) return null

        return MochaMlSdk.EnglishBrandFinder.identifyBrand(text)
    }

    override suspend fun classify(text: String): List<NextWord> {
        return MochaMlSdk.NextWordPrediction.predict(text)
    }

    /**
     * If there is an exception thrown in the ML SDK we report it,
     * but carry on as if nothing happened in the first place
     */
    private object ErrorTrackingHandler : (Throwable) -> Unit {
        /**
         * Reports the error and does not rethrow it, so the ML SDK failure does not reach the
         * caller.
         */
        override fun invoke(t: Throwable) {
            SdkUtils.eventsSdk.trackError(t)
        }
    }
}
