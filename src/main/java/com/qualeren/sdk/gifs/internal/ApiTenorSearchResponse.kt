/*
 * Models the search payload, where every field may be absent or null, and turns each result into a
 * Vibe. toVibe returns null when a result lacks an id, a usable gif format or a nanogif url.
 * Otherwise the gif format becomes the only creative, the nanogif url the thumbnail and the search
 * query the name.
 */
package com.qualeren.sdk.gifs.internal

import com.qualeren.sdk.Vibe
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiTenorSearchResponse(
  @Json(name = "results") val results: List<ApiTenorResponseMedia>?
) {
  @JsonClass(generateAdapter = true)
  class ApiTenorResponseMedia(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "media_formats") val mediaFormats: Map<String, MediaFormat>?,
    @Json(name = "created") val created: Float?
  ) {
    fun toVibe(query: String): Vibe? {
      val gif = mediaFormats?.get("gif")?.toCreative("image/gif") ?: return null
      return Vibe(
        id = id ?: return null,
        type = Vibe.Type.GIF,
        createdAt = 0L,
        name = query,
        thumbnail = mediaFormats["nanogif"]?.url ?: return null,
        featured = false,
        creatives = listOf(gif),
        score = 0.0,
        rank = 0
      )
    }

    @JsonClass(generateAdapter = true)
    class MediaFormat(
      @Json(name = "url") val url: String?,
      @Json(name = "dims") val dims: Array<Int>?
    ) {

      fun toCreative(type: String): Vibe.Creative? {
        val url = url ?: return null
        // Destructuring takes dims[0] as width and dims[1] as height, so dims needs at least two
        // entries; for [498, 280] the creative is 498 by 280.
        val (width, height) = dims ?: return null
        return Vibe.Creative(
          url = url,
          type = type,
          width = width,
          height = height
        )
      }
    }
  }
}
