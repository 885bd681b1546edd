/*
 * Turns a native custom-format ad into a VibeItem.AdView that carries a GIF. It reads the
 * "media_formats" text asset as JSON and parses the "mediumgif" and "gif" entries. It keeps
 * whichever parsed entry has the larger pixel area, then builds a Vibe and a Creative from that
 * entry's url and dims.
 */
package app.vibes

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.SdkUtils
import org.json.JSONObject

private fun NativeCustomFormatAd.gifMedia() = parseMediaFormat("gif")

private fun NativeCustomFormatAd.parseMediaFormat(format: String): VibeItem.AdView.GifAd? {
    // Any missing key, non-string asset or malformed JSON makes this return null, so that format
    // is skipped.
    return runCatching {
        val mediaFormatsJson = getText("media_formats") as String
        val mediaFormats = JSONObject(mediaFormatsJson)
        val gifMedia = mediaFormats.getJSONObject("media_formats").getJSONObject(format)
        val width = gifMedia.getJSONArray("dims").getInt(0)
        val height = gifMedia.getJSONArray("dims").getInt(1)
        val url = gifMedia.getString("url")
        val id = getText("id").toString()
        VibeItem.AdView.GifAd(width, height, url, id)
    }.getOrNull()
}

private fun NativeCustomFormatAd.mediumGifMedia() = parseMediaFormat("mediumgif")


fun NativeCustomFormatAd.toVibe(query: String): VibeItem.AdView {
    // Example: mediumgif at 320x240 (76800) and gif at 480x360 (172800) gives gif. If neither
    // format parses, maxBy on the empty list throws NoSuchElementException.
    val media = listOfNotNull(mediumGifMedia(), gifMedia()).maxBy {
        it.width * it.height
    }
    val vibe = Vibe(
        media.id,
        Vibe.Type.GIF,
        SdkUtils.currentTimeMillis(),
        query,
        "${media.url}",
        false,
        listOf(Vibe.Creative("${media.url}","image/gif" , media.width, media.height)),
        0.0,
        0
    )
    return VibeItem.AdView(
        data = media,
        vibe = vibe,
        format = Vibe.Creative("${media.url}","image/gif" , media.width, media.height),
        -1,
        this
    )
}
