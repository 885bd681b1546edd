package com.qualeren.sdk.ml.internal.framework.cache

/**
 * Set of model types supported by the system.
 */
internal object SupportedModels {

    /**
     * @return true if the given [modelName] is a supported model.
     */
    fun isSupportedModel(modelName: String): Boolean {
        // Exact, case-sensitive match; any other name, including an empty one, returns false.
        return when(modelName) {
            "trends" -> true
            "hilo-mapmodel" -> true
            "higo-mapmodel" -> true
            "topics-hi" -> true
            "buying-sentiment" -> true
            else -> false
        }
    }
}
