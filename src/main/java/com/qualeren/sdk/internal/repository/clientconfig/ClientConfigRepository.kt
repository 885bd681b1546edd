package com.qualeren.sdk.internal.repository.clientconfig

import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import javax.inject.Inject
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository as ClientConfigLoader

/**
 * Repository to retrieve the client configuration.
 */
internal class ClientConfigRepository {
    @Inject internal lateinit var preferences: PreferenceStore
    @Inject internal lateinit var clientConfigLoader: ClientConfigLoader

    init {
        SdkComponents.instance.frameworkComponent.inject(this)
    }

    /**
     * Obtain the lists part of the client configuration.
     */
    fun getLists(): Map<String, List<Any?>>? {
        // Null when no client configuration is stored or it has no implementation config. An empty
        // map is a different case and is returned as it is.
        return preferences.getClientConfig()?.implementationConfig?.lists
    }

    /**
     * Obtain the properties part of the client configuration.
     */
    fun getProperties(): Map<String, Any?>? {
        return preferences.getClientConfig()?.implementationConfig?.properties
    }

    /**
     * Saves the search channel override in the preferences.
     */
    fun saveSearchChannel(channel: SearchChannel) {
        // Only the enum constant's name is stored, so renaming a SearchChannel constant changes
        // the saved value.
        preferences.setChannelOverride(channel.name)
    }
}
