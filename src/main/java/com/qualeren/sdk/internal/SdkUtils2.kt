package com.qualeren.sdk.internal

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Looper
import com.qualeren.sdk.MochaSdkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.math.BigInteger
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.cancellable
import org.threeten.bp.Duration
import org.threeten.bp.ZoneId

private val hPattern = Regex("h_\\d+")

private val wPattern = Regex("w_\\d+")

private val qPattern = Regex("q_\\d+")

private val dprPattern = Regex("dpr_\\d\\.\\d+")

private val nonWordPattern = Regex("\\W+")

private val utcZone: ZoneId = ZoneId.of("UTC")

fun String?.withDpr(): String? {
    // Every dpr token is replaced with the system density, so at 2.625 it becomes "dpr_2.625". A
    // null receiver stays null.
    return this?.replace(dprPattern, "dpr_${Resources.getSystem().displayMetrics.density}")
}

fun Int.withAlphaPercent(alphaPercent: Int): Int {
    // Percent is scaled to the 0..255 alpha range and rounded, so 50 gives 127.5, which rounds to
    // 128.
    val alpha = (alphaPercent / 100F * 255F).roundToInt()
    return Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
}

fun requireBackgroundThread() {
    if (isOnMainThread()) {
        throw MochaSdkException("Must not be invoked from the main thread.")
    }
}

/**
 * BigInteger(1, ...) reads the bytes as an unsigned positive number, and toString(16) drops
 * leading zeros. padStart puts them back to two hex digits a byte, so a 32-byte digest keeps 64.
 * For example, the bytes {0x00, 0x0f} give "f", which becomes "000f".
 */
fun ByteArray.toHex(): String = BigInteger(1, this)
    .toString(16)
    .padStart(size * 2, '0')

@Throws(PackageManager.NameNotFoundException::class)
fun Context.getAppVersion(): String {
    val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
    // versionName can be null. In that case the numeric version code is used as text.
    return packageInfo.versionName
        ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toString()
        else packageInfo.versionCode.toString()
}

fun getDefaultLocale(): Locale = Locale.getDefault()

/**
 * toInt() truncates toward zero, so 100 px at density 2.625 gives 38.
 */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

fun String?.withThumbnailParams(): String? {
    return this?.replace(wPattern, "w_96")?.replace(hPattern, "h_96")?.replace(qPattern, "q_80")
}

fun buildLogoUrl(domain: String, dimension: Int, quality: Int): String {
    // Both ranges are inclusive, so 1 and 1024, and 1 and 100, are accepted.
    if (dimension !in 1..1024) throw MochaSdkException("Invalid dimension: $dimension")
    if (quality !in 1..100) throw MochaSdkException("Invalid quality: $quality")
    return String.format(
        Locale.US,
        "https://assets.example/media/image/upload/c_pad,h_%d,w_%d,q_%d/logosqr/%s.png",
        dimension,
        dimension,
        quality,
        domain
    )
}

fun getNonWordRegex(): Regex = nonWordPattern

fun <T> T?.requireNotNull(errorMessage: String): T = this ?: throw MochaSdkException(errorMessage)

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun getUtcZone(): ZoneId = utcZone

fun isOnMainThread() = Looper.myLooper() == Looper.getMainLooper()

fun String.toLowerCaseDefault(): String = lowercase(getDefaultLocale())

fun currentTimeMillis(): Long = System.currentTimeMillis()

fun nowInstant(): Duration = Duration.ofMillis(currentTimeMillis())

fun Int?.unboxOrZero(): Int = this ?: 0

/**
 * Escapes the LIKE wildcards in the trimmed text and appends a trailing wildcard,
 * plus a leading one when [includeWildcard] is set.
 */
fun String.toLikePattern(includeWildcard: Boolean = true): String {
    // The backslash escapes only take effect where the LIKE clause declares backslash as its
    // escape character.
    val escaped = trim()
        .replace("%", "\\%")
        .replace("_", "\\_")
    return if (includeWildcard) "%$escaped%" else "$escaped%"
}

/**
 * Escapes the LIKE wildcards in the trimmed text and adds none, so the pattern matches the whole
 * text only (LIKE ignores ASCII case).
 */
@Suppress("FunctionName")
fun String.WholeWord(): String = trim()
    .replace("%", "\\%")
    .replace("_", "\\_")

/**
 * Re-emits every upstream value and waits [delayMillis] after each one.
 */
fun <T> Flow<T>.delayEmissions(delayMillis: Long) = flow {
    this@delayEmissions.cancellable().collect(DelayedCollector(this, delayMillis))
}

/**
 * The same helpers reached as SdkUtils2.x by callers that name the holder.
 */
object SdkUtils2 {
    @JvmStatic fun currentTimeMillis(): Long = com.qualeren.sdk.internal.currentTimeMillis()
    @JvmStatic fun dpToPx(value: Int): Int = value.dpToPx()
    @JvmStatic fun buildLogoUrl(domain: String, dimension: Int, quality: Int): String =
        com.qualeren.sdk.internal.buildLogoUrl(domain, dimension, quality)
    @JvmStatic fun isOnMainThread(): Boolean = com.qualeren.sdk.internal.isOnMainThread()
    @JvmStatic fun requireBackgroundThread() = com.qualeren.sdk.internal.requireBackgroundThread()
    @JvmStatic fun <T> requirePresent(o: T?, errorMessage: String): T = o.requireNotNull(errorMessage)
    @JvmStatic fun getDefaultLocale(): Locale = com.qualeren.sdk.internal.getDefaultLocale()
    @JvmStatic fun toHex(bytes: ByteArray): String = bytes.toHex()
    @JvmStatic fun withThumbnailParams(url: String?): String? = url.withThumbnailParams()
    @JvmStatic fun toLowerCaseDefault(text: String): String = text.toLowerCaseDefault()
}
