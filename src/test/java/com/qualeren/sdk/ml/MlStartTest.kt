package com.qualeren.sdk.ml

import android.content.Context
import app.di.AppContainer
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionCache
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowFilesCache
import com.qualeren.sdk.ml.internal.tfmodel.model.Tokenizer
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Search
import com.qualeren.sdk.SdkSearchTest
import com.qualeren.sdk.synced
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import res.R

/** The ML SDK's start after the first sync, with its model downloads from this machine's server. */
@RunWith(RobolectricTestRunner::class)
class MlStartTest {
    @Test
    fun onceMlStartsItsWorkersUnpackTheServedModelsIntoTheirCachesAndAFailedBrandSearchLeavesLaterSearchesAnswered() {
        val context = AppContainer.instance.getContext()
        // A download that WorkManager kept from an earlier process runs before ML has started, so its
        // worker finds no SdkRegistry.appComponent: that run fails, and ML's start enqueues it anew.
        TensorFlowFilesCache(context).register("brands-suggester",
            context.getString(R.string.sdk_models_url) + "en/brands_suggester/", "versions-98.txt")
        synced()
        val versions = context.getSharedPreferences("jalbedor_ml_preferences", Context.MODE_PRIVATE)
        // ML starts once the sync status has stayed the same for 15 s; WorkManager then runs the
        // download workers of the models that SupportedModels doesn't name.
        val deadline = System.currentTimeMillis() + 90_000
        while (listOf("brands-suggester", "nwp").any { versions.getString("$it-version", null) == null }
            && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        assertEquals("1", versions.getString("nwp-version", null))
        assertNotNull(NextWordPredictionCache(context).getModelFiles("nwp"))
        assertEquals("1", versions.getString("brands-suggester-version", null))
        val files = TensorFlowFilesCache(context).getFiles("brands-suggester")
        assertNotNull(files)
        // The brand finder reads the served vocabulary ("for" and "me" are out of it).
        assertEquals(listOf(2, 1, 1, 0, 0), Tokenizer(files!!.topicsFile).tokenize("Sneakers for me").toList())

        // A vocabulary word that no brand keyword holds reaches the brand finder, whose interpreter
        // can't load here: that search answers with an error, and the next search is still answered.
        val host = SdkSearchTest()
        assertEquals(listOf<String>(), host.results { MochaSdk.Search().search(Search("trainers").brands(), host.callback) })
        assertEquals(listOf("brand-shoes"), host.results { MochaSdk.Search().search(Search("shoes").brands(), host.callback) })
    }
}
