package app.di2

import com.jalbedor.tappatext.data.api.models.input.Choice
import com.jalbedor.tappatext.data.api.models.input.Error
import com.jalbedor.tappatext.data.api.models.input.JalbedorTextPromptResponse
import com.jalbedor.tappatext.data.api.models.output.JalbedorTextPromptBody
import com.jalbedor.tappatext.data.api.models.output.Params
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import platform.AndroidConfig
import util.runSuspendCatching

/**
 * Client of the AI chat service: posts a prompt and returns the reply choices.
 */
class Service2(
    private val config: ServiceConfig,
    private val androidConfig: AndroidConfig,
    moshi: Moshi,
) {
    private val client = OkHttpClient()
    private val bodyAdapter = moshi.adapter(JalbedorTextPromptBody::class.java)
    private val responseAdapter = moshi.adapter(JalbedorTextPromptResponse::class.java)
    private val errorAdapter = moshi.adapter(Error::class.java)

    /**
     * [isRestart] asks the service to compose the replies again; [language] is the language the
     * replies are written in. A failed call (network, HTTP status or an error body) gives a
     * failed Result whose message is the service's, where it sent one.
     */
    suspend fun fetchBotChoices(
        prompt: String,
        userToken: String,
        topic: String,
        isRestart: Boolean,
        language: String,
    ): Result<List<Choice>> = withContext(Dispatchers.IO) {
        runSuspendCatching {
            val body = JalbedorTextPromptBody(
                text = prompt,
                recompose = isRestart,
                params = Params(translateToLang = language),
                title = topic,
                campaignId = config.campaignId,
            )
            val request = Request.Builder()
                .url(config.endpoint)
                .header("Authorization", "Bearer $userToken")
                .header("User-Agent", androidConfig.userAgent)
                .post(bodyAdapter.toJson(body).toRequestBody(JSON))
                .build()
            client.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) {
                    val message = runCatching { errorAdapter.fromJson(text)?.error?.message }.getOrNull()
                    throw IOException(message ?: "HTTP ${response.code}")
                }
                responseAdapter.fromJson(text)?.result?.choices
                    ?: throw IOException("Empty response")
            }
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
