package app.network

import android.content.Context
import events.DefaultEventsSender
import http.HttpClient

object LoaderFactory {
    @JvmStatic
    fun createLoader(context: Context, okHttpClient: HttpClient): DefaultEventsSender.Builder {
        // Returns an unbuilt builder so callers can add further settings.
        return DefaultEventsSender
            .newBuilder(context)
            .clientConfig(ClientConfig(okHttpClient))
    }
}
