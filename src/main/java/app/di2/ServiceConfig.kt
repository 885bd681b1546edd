package app.di2

/**
 * Where the AI chat service is reached: [endpoint] takes the prompt POSTs; [campaignId] goes with
 * every prompt when set.
 */
class ServiceConfig(
    val endpoint: String,
    val campaignId: String? = null,
)
