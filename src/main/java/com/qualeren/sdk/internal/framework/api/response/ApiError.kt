/*
 * Models an error response: an optional message, plus optional details whose body array carries
 * further messages, with each class marked for a generated Moshi adapter.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiError(
        @Json(name = "message") val message: String?,
        @Json(name = "details") val details: Details?
) {
    @JsonClass(generateAdapter = true)
    internal class Details(
            @Json(name = "body") val body: Array<Body>?
    ) {
        @JsonClass(generateAdapter = true)
        class Body(
                @Json(name = "message") val message: String?
        )
    }
}
