/*
 * Builds the SDK's ML components as one graph of lazily created, shared instances and hands out
 * four of them. Only modelsUrl is computed in the constructor. Every other property is built on
 * first read by Kotlin's default synchronized lazy and then cached. Reading one model builds its
 * dependencies in argument order. Shared pieces, such as the file caches, topicsModel and
 * hiloMapModel, are created once and reused by every consumer.
 */
package com.qualeren.sdk.ml.internal.di.module

import android.content.Context
import com.qualeren.sdk.ml.MlSdkDatabase
import com.qualeren.sdk.ml.internal.bandit.BanditDirectory
import com.qualeren.sdk.ml.internal.bandit.BanditEngine
import com.qualeren.sdk.ml.internal.bandit.BanditState
import com.qualeren.sdk.ml.internal.bandit.streams.BrandStreamProcessor
import com.qualeren.sdk.ml.internal.bandit.streams.TensorFlowStreamProcessor
import com.qualeren.sdk.ml.internal.brands.BrandInference
import com.qualeren.sdk.ml.internal.brands.Brands
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import com.qualeren.sdk.ml.internal.mapmodel.MapModelLoader
import com.qualeren.sdk.ml.internal.mapmodel.framework.MapModelFilesLibrary
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWordPredictor
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionCache
import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowFilesCache
import com.qualeren.sdk.ml.internal.viterbi.ViterbiComponents
import com.qualeren.sdk.ml.internal.viterbi.ViterbiModel
import com.qualeren.sdk.ml.internal.viterbi.ViterbiUpdateCache
import com.qualeren.sdk.ml.internal.viterbi.framework.ViterbiFilesCache
import res.R

internal class MlModule(
    context: Context,
    database: MlSdkDatabase,
    private val preferences: VersionPreferences
) {
    /** Where the model files are, a setting (string resource sdk_models_url): this machine's server. */
    private val modelsUrl = context.getString(R.string.sdk_models_url)

    /**
     * The three TensorFlowModel instances below all receive this one cache instance.
     */
    private val tfFramework by lazy {
        TensorFlowFilesCache(context)
    }
    private val mapFramework by lazy {
        MapModelFilesLibrary(context)
    }
    private val viterbiFramework by lazy {
        ViterbiFilesCache(context)
    }
    private val nextWordFramework by lazy {
        NextWordPredictionCache(context)
    }
    /**
     * Each model URL is modelsUrl with a language folder and a model folder appended with no
     * separator, so the resource value must end with a slash. A value V gives
     * "Ven/brands_suggester/".
     */
    private val brandsSuggesterModel by lazy {
        TensorFlowModel(
            "brands-suggester",
            "${modelsUrl}en/brands_suggester/",
            "versions-98.txt",
            tfFramework, preferences
        )
    }
    private val topicsModel by lazy {
        TensorFlowModel(
            "topics-hi",
            "${modelsUrl}en/topics_hi/",
            "versions-98.txt",
            tfFramework,
            preferences
        )
    }
    private val buyingSentimentModel by lazy {
        TensorFlowModel(
            "buying-sentiment",
            "${modelsUrl}en/buying_sentiment/",
            "versions-95.txt",
            tfFramework,
            preferences
        )
    }
    private val hiloMapModel by lazy {
        MapModelLoader(
            "hilo-mapmodel",
            "${modelsUrl}en/mapmodel_hilo/",
            "versions-98.txt",
            mapFramework,
            preferences
        )
    }
    private val higoMapModel by lazy {
        MapModelLoader(
            "higo-mapmodel",
            "${modelsUrl}en/mapmodel_higo/",
            "versions-98.txt",
            mapFramework,
            preferences
        )
    }
    /**
     * Wraps the same topicsModel instance that banditStreamPair receives, so the trends path and
     * the bandit path share one model object.
     */
    private val viterbiDecoder by lazy {
        ViterbiUpdateCache(topicsModel)
    }
    /**
     * The path is joined by plain string concatenation. With filesDir at /x/files this gives
     * /x/files/bandit/Viterbi/, a separate folder from the Default store below.
     */
    private val viterbiBanditStore by lazy {
        BanditDirectory(context.filesDir.toString() + "/bandit/Viterbi/")
    }
    /**
     * Reading this builds, in argument order: viterbiDecoder (with topicsModel and tfFramework),
     * then buyingSentimentModel, then hiloMapModel (with mapFramework), then viterbiBanditStore.
     */
    private val viterbiTrainer by lazy {
        ViterbiComponents(viterbiDecoder, buyingSentimentModel, hiloMapModel, viterbiBanditStore)
    }
    private val trendsModel by lazy {
        ViterbiModel(
            "trends",
            "${modelsUrl}en/trends/",
            "versions-98.txt",
            viterbiFramework, viterbiTrainer, preferences
        )
    }
    /**
     * Depends only on nextWordFramework, so exposing it builds no other model.
     */
    private val nextWordPredictionModel by lazy {
        NextWordPredictor(
            "nwp",
            "${modelsUrl}en/nwp/",
            "versions-1.txt",
            nextWordFramework, preferences
        )
    }
    /**
     * This single instance is passed to brandsStore, to both stream processors and to banditModel.
     */
    private val brandsCollector by lazy {
        Brands(database, hiloMapModel, higoMapModel)
    }
    private val brandsStore by lazy {
        BrandInference(database, brandsCollector, hiloMapModel)
    }
    private val banditStreamPair by lazy {
        TensorFlowStreamProcessor(topicsModel, hiloMapModel, brandsCollector)
    }

    private val banditStreamSource by lazy {
        BrandStreamProcessor(brandsStore, brandsCollector)
    }
    private val banditPolicy by lazy {
        BanditState()
    }
    private val defaultBanditStore by lazy {
        BanditDirectory(context.filesDir.toString() + "/bandit/Default/")
    }
    /**
     * The first read builds the brands objects, both stream processors, a new BanditState and the
     * Default store. It also builds topicsModel and hiloMapModel if the trends path has not
     * created them yet.
     */
    private val banditModel by lazy {
        BanditEngine(
            brandsCollector,
            banditStreamPair,
            banditStreamSource,
            banditPolicy,
            defaultBanditStore
        )
    }

    /**
     * Each expose method returns the cached lazy instance, so repeated calls return the same
     * object.
     */
    fun exposeBrandsSuggesterModel(): TensorFlowModel {
        return brandsSuggesterModel
    }

    fun exposeBanditModel(): BanditEngine {
        return banditModel
    }

    fun exposeNextWordPredictionModel(): NextWordPredictor {
        return nextWordPredictionModel
    }

    fun exposeTrendsModel(): ViterbiModel {
        return trendsModel
    }
}
