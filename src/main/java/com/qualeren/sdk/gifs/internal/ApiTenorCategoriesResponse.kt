package com.qualeren.sdk.gifs.internal

import com.qualeren.sdk.Pack
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiTenorCategoriesResponse(
  @Json(name = "locale") val locale: String,
  @Json(name = "tags") val tags: List<Tag>
) {
  @JsonClass(generateAdapter = true)
  class Tag(
    @Json(name = "searchterm") val searchTerm: String,
    @Json(name = "path") val path: String,
    @Json(name = "image") val image: String,
    @Json(name = "name") val name: String
  ) {
    /**
     * The pack's createdAt and updatedAt both get the same timestamp. The tag's path is not copied
     * into the pack.
     */
    fun toPack(timestamp: Long): Pack = Pack(
      name = name,
      createdAt = timestamp,
      updatedAt = timestamp,
      featuredImageUrl = image,
      id = searchTerm
    )
  }
}
