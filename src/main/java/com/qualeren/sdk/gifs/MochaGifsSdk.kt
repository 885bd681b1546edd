/*
 * Wraps the Tenor GIF web API and an AdMob native ad loader in suspend calls that return the SDK's
 * Pack and Vibe models. Every Tenor request sends the user agent plus a shared map of key, client
 * key, country and locale, built once at construction, with per-call search parameters merged on
 * top. Category, search, featured and category-GIF lookups log any failure and return an empty
 * list. The companion builds the instance from a Dagger component made from framework
 * dependencies.
 */
package com.qualeren.sdk.gifs

import androidx.annotation.Keep
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.qualeren.sdk.Pack
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.gifs.di.DaggerMochaGifsSdkComponent
import com.qualeren.sdk.gifs.internal.LocaleInfo
import com.qualeren.sdk.gifs.internal.TenorApi
import com.qualeren.sdk.gifs.internal.TenorSearchAdLoader
import com.qualeren.sdk.gifs.internal.TenorSearchParams
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.currentTimeMillis
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.keyboard.utils.AppLog
import util.runSuspendCatching

@Keep
class MochaGifsSdk internal constructor(
  private val userAgent: String,
  internal val adLoader: TenorSearchAdLoader,
  private val tenorApi: TenorApi,
  locale: LocaleInfo
) {

  // Map of default tenor api params
  private val tenorParams: Map<String, String> =
    mapOf("key" to TENOR_API_KEY, "client_key" to TENOR_CLIENT_KEY, "country" to locale.country, "locale" to locale.language)

  /**
   * Fetch an ad from admob
   * @param adUnitId ad unit id to fetch ad for
   */
  suspend fun getAd(adUnitId: String): Result<NativeCustomFormatAd> {
    // The load runs on the IO dispatcher, and after logging, the whole Result is handed to the
    // caller, so a failure reaches the caller as a failed Result rather than an exception.
    val result = withContext(Dispatchers.IO) {
      runSuspendCatching { adLoader.loadSearchAd(adUnitId) }.onSuccess {
        AppLog.info("tenor ad loaded")
      }.onFailure { error ->
        AppLog.warnWithThrowable(error, "tenor ad failed to load")
      }
    }

    return result
  }
  
  suspend fun getCategories(): List<Pack> {
    try {
      val response = tenorApi.fetchCategories(userAgent, tenorParams, "featured", "high")
      // At most TENOR_MAX_CATEGORIES (10) tags are kept, in response order, and each Pack gets its
      // own current timestamp.
      return response.tags.take(TENOR_MAX_CATEGORIES).map { category ->
        category.toPack(currentTimeMillis())
      }
    } catch (e: CancellationException) {
      // CancellationException is itself an Exception, so without this rethrow the catch below
      // would turn coroutine cancellation into an empty list.
      throw e
    } catch (e: Exception) {
      AppLog.errorWithThrowable(e, "getCategories error")
      return emptyList()
    }
  }

  suspend fun searchGifs(query: String): List<Vibe> {
    try {
      // With map plus, keys from the search params replace same-named keys in tenorParams.
      val params = tenorParams + TenorSearchParams(query = query).toQueryMap()
      val response = tenorApi.search(userAgent, params)
      // A null results list gives an empty list, any item whose toVibe returns null is dropped,
      // and the query string is passed to each Vibe.
      return response.results?.mapNotNull { it.toVibe(query) } ?: emptyList()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      AppLog.errorWithThrowable(e, "searchGifs error")
      return emptyList()
    }
    
  }

  suspend fun getContentPreviewGifs(): List<Vibe> {
    // Unlike its siblings, this method collects failures in a Result and falls back through
    // getOrDefault.
    val result = runSuspendCatching {
      val params = tenorParams + TenorSearchParams().toQueryMap()
      val response = tenorApi.fetchFeatured(userAgent, params)
      response.results?.mapNotNull { it.toVibe(QUERY_FEATURED) } ?: emptyList()
    }
    result.onFailure { error ->
      AppLog.errorWithThrowable(error, "getFeaturedGifs failed")
    }
    return result.getOrDefault(emptyList())
  }
  
  suspend fun getGifsForCategory(pack: Pack): List<Vibe> {
    try {
      // For example, a pack id "#cats" is searched as "cats", while "cats" is used unchanged.
      val query = if (pack.id.startsWith("#")) {
        pack.id.substring(1)
      } else {
        pack.id
      }
      val params = tenorParams + TenorSearchParams(query = query, component = "categories").toQueryMap()
      val response = tenorApi.search(userAgent, params)
      // Vibes here take the pack's display name, not the stripped query.
      return response.results?.mapNotNull { it.toVibe(pack.name) } ?: emptyList()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      AppLog.errorWithThrowable(e, "getGifsForCategory error")
      return emptyList()
    }
  }
  
  suspend fun registerGifShare(vibe: Vibe) {
    // Nothing is caught here, so request errors reach the caller, and a null name is sent as an
    // empty string.
    tenorApi.registerShare(userAgent, tenorParams, vibe.id, vibe.name ?: "")
  }

  fun getRecentGifs(): List<Vibe> {
    return emptyList()
  }

  fun hasRecentGifs(): Boolean = getRecentGifs().isNotEmpty()

  fun addRecentGif(id: String) {
  }

  companion object {

    private const val TENOR_API_KEY      = "YOUR_TENOR_API_KEY"
    private const val TENOR_CLIENT_KEY   = "YOUR_TENOR_CLIENT_KEY"

    private const val QUERY_FEATURED = "featured"
    private const val TENOR_MAX_CATEGORIES = 10
    
    fun create4(): MochaGifsSdk {
      SdkComponents.run {
        val frameworkComponent = frameworkComponent
        val gifsSdkComponent = DaggerMochaGifsSdkComponent.builder()
          .create(
            frameworkComponent.context,
            frameworkComponent.analyticsClient,
            frameworkComponent.baseUrl
          )

        // Each call builds a fresh component and overwrites gifsComponent, then returns that
        // component's sdk.
        gifsComponent = gifsSdkComponent
        return gifsComponent.sdk
      }
    }
  }
}
