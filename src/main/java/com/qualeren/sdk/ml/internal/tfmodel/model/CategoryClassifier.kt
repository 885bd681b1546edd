/*
 * Maps a model's raw output scores to category names using per-category thresholds loaded from a
 * JSON array. Each entry's position in the array is the output index it describes.
 */
package com.qualeren.sdk.ml.internal.tfmodel.model

import com.qualeren.sdk.ml.internal.SdkRegistry
import com.qualeren.sdk.ml.internal.framework.JsonLoader
import com.qualeren.sdk.ml.internal.tfmodel.data.Category
import com.squareup.moshi.Moshi
import java.io.File
import javax.inject.Inject

internal class CategoryClassifier(categoriesFile: File) {

    @Inject
    lateinit var moshi: Moshi

    private val categories: Map<Int, Category>?

    init {
        // moshi must be injected before parsing. If no app component is registered, reading the
        // lateinit property below throws, the catch reports it, and categories stays null.
        SdkRegistry.appComponent?.injectTfModel(this)
        categories = try {
            JsonLoader.readJson(categoriesFile) { reader ->
                val inputs = mutableMapOf<Int, Category>()
                val adapter = moshi.adapter(Category::class.java)
                reader.beginArray()
                var i = 0
                while (reader.hasNext()) {
                    // A null element ends the read, so later entries get no index.
                    val category = adapter.fromJson(reader) ?: break
                    inputs[i++] = category
                }
                inputs
            }
        } catch (throwable: Throwable) {
            SdkRegistry.reportError("Failed to process: ${categoriesFile.name}", throwable)
            null
        }
    }

    /**
     * If the top score is above its category's upperBound, only that name is returned. Otherwise
     * every category whose score is above its lowerBound is returned, highest score first. For
     * example, scores [0.2, 0.7, 0.5] with upper bound 0.8 and lower bounds 0.3 give the names for
     * indexes 1 and 2. Missing categories or an empty score array give an empty list.
     */
    fun classify(rawOutputs: DoubleArray): List<String> {

        val output = mutableListOf<String>()
        categories?.let { categories ->
            // just the top
            val topicBindings = rawOutputs.withIndex().maxByOrNull { it.value }
            topicBindings?.index?.let { index ->
                val category = categories[index]
                if (category != null && rawOutputs[index] > category.upperBound) {
                    output.add(category.name)
                } else {
                    // just ones above the lower
                    rawOutputs.withIndex().sortedWith(ConfidenceComparator())
                        .forEach { (id, _) ->
                            categories[id]?.let { category ->
                                if (rawOutputs[id] > category.lowerBound) {
                                    output.add(category.name)
                                }
                            }
                        }
                }
            }
        }
        return output
    }

    private class ConfidenceComparator : Comparator<IndexedValue<Double>> {

        override fun compare(a: IndexedValue<Double>, b: IndexedValue<Double>): Int {
            // Compare confidence values in descending order
            return compareValues(b.value, a.value)
        }
    }
}
