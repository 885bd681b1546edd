package com.qualeren.sdk

import androidx.annotation.Keep
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository
import javax.inject.Inject

/**
 * The entry point for accessing the properties of the client configuration.
 */
@Keep
class MochaSdkProperties private constructor() {

    companion object {

        /**
         * Create an instance of [MochaSdkProperties]
         */
        fun createProperties(): MochaSdkProperties {
            return MochaSdkProperties()
        }

        /**
         * The placeholder in the search suggestion URL.
         */
        private const val SEARCH_SUGGESTION_PLACEHOLDER = "%suggestion%"
    }

    /**
     * Injected in init, so advancedTracking and every method here can be used only after
     * construction.
     */
    @Inject internal lateinit var clientConfigRepository: ClientConfigRepository

    /**
     * Whether advanced tracking is enabled.
     */
    val advancedTracking: Boolean
        get() = clientConfigRepository
            .clientConfigLoader
            .getConfig()
            .advancedTracking

    init {
        SdkComponents.repositoryComponent.injectProperties(this)
    }

    /**
     * Retrieve a list of all config property keys available.
     *
     * @return A list of all property keys
     */
    fun getConfigProperties(): List<String> {
        // Property keys come first, then list keys. A key present in both maps appears twice.
        // Absent maps add nothing, so the result may be empty.
        val result = mutableListOf<String>()
        clientConfigRepository.getProperties()?.keys?.let {
            result += it
        }
        clientConfigRepository.getLists()?.keys?.let {
            result += it
        }
        return result
    }

    /**
     * Retrieve a property associated with the specified [key].
     */
    fun getProperty(key: String): Any? {
        // Reads only the properties map. Keys listed only under getLists() return null here, as do
        // missing keys.
        return clientConfigRepository.getProperties()?.get(key)
    }

    /**
     * Retrieve a list property associated with the specified [key].
     */
    @Suppress("UNCHECKED_CAST")
    fun getListProperty(key: String): List<Any?>? {
        // The cast checks only for List, not its element types. Any other value under the key
        // throws ClassCastException.
        return clientConfigRepository.getLists()?.get(key) as List<Any?>?
    }

    /**
     * Retrieve IKB search suggestion url.
     * The `%suggestion%` placeholder will be removed from the URL.
     */
    fun getIkbSearchUrlFormat(): String? {
        // Removes every occurrence of the placeholder, so "q=%suggestion%&l=en" becomes "q=&l=en".
        // Returns null when no URL is configured.
        return clientConfigRepository
            .clientConfigLoader
            .getConfig()
            .ikbSearchUrlFormat
            ?.replace(SEARCH_SUGGESTION_PLACEHOLDER, "")
    }
}
