/*
 * Loads a categorisation map for one model name through the shared InitializableResource
 * lifecycle. attemptInitialize looks up the model's JSON file in MapModelFilesLibrary, parses it,
 * and derives category and subcategory name arrays from the parsed map. checkUpdateRequired drops
 * the parsed file and map before running the caller's deinitialize step.
 */
package com.qualeren.sdk.ml.internal.mapmodel

import com.qualeren.sdk.ml.internal.framework.InitializableResource
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import com.qualeren.sdk.ml.internal.mapmodel.framework.MapModelFilesLibrary
import com.qualeren.sdk.ml.internal.mapmodel.model.CategorisationMap
import com.qualeren.sdk.ml.internal.mapmodel.model.CategorisationMapFile

/**
 * Class responsible for loading the JSON categorisation map from file.
 */
internal class MapModelLoader(
    name: String,
    fileUrl: String,
    version: String,
    mapModelFilesLibrary: MapModelFilesLibrary,
    preferences: VersionPreferences
) : InitializableResource(
    name,
    fileUrl,
    version,
    mapModelFilesLibrary,
    preferences
) {

    private val filesLibrary = mapModelFilesLibrary

    private var modelFile: CategorisationMapFile? = null

    private var categorisationMap: CategorisationMap? = null
    private var categories: Array<String>? = null
    private var subcategories: Array<String>? = null

    override fun attemptInitialize(initializeCallback: () -> Boolean): Boolean {
        return super.attemptInitialize {
            var success = false

            // When no file exists for this name, the block is skipped, initializeCallback never
            // runs and the lambda reports false.
            filesLibrary.findModelFile(name)?.also {
                this.modelFile = CategorisationMapFile(it.file)
                this.modelFile?.categorisationMap?.also { map ->
                    categorisationMap = CategorisationMap(map)
                    // Category names are the top-level JSON keys in file order, so
                    // {"food":{...},"travel":{...}} gives ["food","travel"].
                    setCategories(map.keys.toList().toTypedArray())
                    // Subcategory names are taken from the first category's entries
                    setSubcategories(map.values.first().keys.toList().toTypedArray())
                }

                // Success depends only on initializeCallback, so a file that fails to parse,
                // leaving categorisationMap null, still returns whatever the callback returns.
                success = initializeCallback.invoke()
            }

            success
        }
    }

    override fun checkUpdateRequired(deinitializeCallback: () -> Unit): Boolean {
        return super.checkUpdateRequired {
            modelFile = null
            categorisationMap = null
            deinitializeCallback.invoke()
        }
    }

    fun setCategories(categories: Array<String>?) {
        this.categories = categories
    }

    fun setSubcategories(subcategories: Array<String>?) {
        this.subcategories = subcategories
    }
}
