/*
 * Returns a Fresco image-pipeline config builder that fetches over the given OkHttp client. The
 * caller still calls build; the import aliases rename both Fresco types.
 */
package app.network

import android.content.Context
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher as ClientConfig
import com.facebook.imagepipeline.core.ImagePipelineConfig as DefaultEventsSender
import okhttp3.OkHttpClient as HttpClient

object LoaderFactory {
    @JvmStatic
    fun createLoader(context: Context, okHttpClient: HttpClient): DefaultEventsSender.Builder {
        return DefaultEventsSender
            .newBuilder(context)
            .setNetworkFetcher(ClientConfig(okHttpClient))
    }
}
