/*
 * Holds an events sender, a user logs writer and a RUM context provider as a Feature, with a fixed
 * tag set that contains only "log".
 */
package app.sdk

import core.DefaultEventsSender
import feature.Feature
import logs.UserLogsWriter
import rum.RumContextProvider

class UserLogsFeature(
    private val sdkCore: DefaultEventsSender,
    private val userLogsWriter: UserLogsWriter,
    private val rumContextProvider: RumContextProvider
) : Feature {
    internal companion object {
        private val ALLOWED_TAGS = setOf("log")
    }
}
