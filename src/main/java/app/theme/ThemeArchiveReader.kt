/*
 * Imports a theme from a zip archive and stores it in the themes database. importTheme streams the
 * entries once: the JSON config entry is parsed, and every other entry is kept in memory as bytes
 * keyed by its file name. The config's image names are then matched to those bytes, and its color
 * strings are turned into ints. Everything is packed into a ThemeBundle, mapped to a ThemeEntity
 * and inserted.
 */
package app.theme

import android.graphics.Color
import androidx.core.graphics.toColorInt
import com.qualeren.keyboard.framework.kbconfig.KeyboardConfigTheme
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase
import com.qualeren.sdk.KeyboardTheme
import com.qualeren.sdk.MochaSdkException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import themes.storage.ThemeEntity
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipInputStream

class ThemeArchiveReader(
    private val moshi: Moshi,
    private val database: ThemesDatabase
) {
    private companion object {
        private fun findImageBytes(map: Map<String, ByteArray>, key: String?): ByteArray? {
            // Images are looked up by the config name plus ".png", so a config value of "logo"
            // matches an entry whose file name is "logo.png"; a null name gives null.
            return key?.let { map[it + ".png"] }
        }
    }

    private fun normalizeEntryName(entry: ZipEntry): String =
        if (entry.name.startsWith("/")) entry.name.substring(1) else entry.name

    // Rejects entry names that could point outside the archive root
    private fun isSafePath(entryName: String): Boolean =
        !entryName.contains("..") && !entryName.startsWith("/")

    /**
     * A null color string becomes Color.BLACK, but a present string that toColorInt cannot parse
     * throws IllegalArgumentException and aborts the import.
     */
    private fun parseColorOrDefault(color: String?): Int =
        color?.let { it.toColorInt() } ?: Color.BLACK

    /**
     * Holds everything needed for one entity: the caller's theme metadata, the parsed config and
     * the three image byte arrays, which are empty when not found.
     */
    private class ThemeBundle(
        val theme: KeyboardTheme,
        val config: KeyboardConfigTheme,
        val toolbarItemsLogo: ByteArray,
        val portraitWallpaper: ByteArray,
        val landscapeWallpaper: ByteArray
    )

    /**
     * Identity fields come from the caller's KeyboardTheme, not from the archive; each color goes
     * through parseColorOrDefault, so the entity never holds a null color.
     */
    private fun toEntity(bundle: ThemeBundle): ThemeEntity =
        ThemeEntity(
            id = bundle.theme.id,
            version = bundle.theme.version,
            sortOrder = bundle.theme.sortOrder,
            createdAt = bundle.theme.createdAt,
            name = bundle.theme.name,
            toolbarItemsColor = parseColorOrDefault(bundle.config.toolbarItemsColor),
            toolbarActiveItemColor = parseColorOrDefault(bundle.config.toolbarActiveItemColor),
            toolbarBgColor = parseColorOrDefault(bundle.config.toolbarBgColor),
            mainElementsColor = parseColorOrDefault(bundle.config.mainElementsColor),
            secondaryElementsColor = parseColorOrDefault(bundle.config.secondaryElementsColor),
            miscElementsColor = parseColorOrDefault(bundle.config.miscElementsColor),
            keyBordersBgColor = parseColorOrDefault(bundle.config.keyBordersBgColor),
            keyBordersTextColor = parseColorOrDefault(bundle.config.keyBordersTextColor),
            noKeysBordersTextColor = parseColorOrDefault(bundle.config.noKeyBordersTextColor),
            neutralStatusColor = parseColorOrDefault(bundle.config.neutralStatusColor),
            goodStatusColor = parseColorOrDefault(bundle.config.goodStatusColor),
            warningStatusColor = parseColorOrDefault(bundle.config.warningStatusColor),
            badStatusColor = parseColorOrDefault(bundle.config.badStatusColor),
            mainColorForegroundColor = parseColorOrDefault(bundle.config.mainColorForegroundColor),
            keyboardBackgroundColor = parseColorOrDefault(bundle.config.keyboardBackgroundColor),
            keyboardCardsColor = parseColorOrDefault(bundle.config.keyboardCardsColor),
            abcItemsColor = parseColorOrDefault(bundle.config.abcItemsColor),
            abcBarBackgroundColor = parseColorOrDefault(bundle.config.abcBarBackgroundColor),
            keyboardTextColor = parseColorOrDefault(bundle.config.keyboardTextColor),
            toolbarItemsLogo = bundle.toolbarItemsLogo,
            portraitWallpaper = bundle.portraitWallpaper,
            landscapeWallpaper = bundle.landscapeWallpaper
        )


    /**
     * Reads the whole stream before touching the database, so a bad entry name or a missing config
     * throws before anything is inserted.
     */
    @Throws(MochaSdkException::class)
    fun importTheme(
        kbTheme: KeyboardTheme,
        inputStream: InputStream
    ) {
        // Stays null unless an entry named KBThemes.json is found and yields a non-empty list.
        var keyboardTheme: KeyboardConfigTheme? = null
        val images = mutableMapOf<String, ByteArray>()

        // generateSequence stops when nextEntry returns null at the end of the archive; use closes
        // the zip stream, and with it the caller's stream.
        ZipInputStream(inputStream).use { zis ->
            generateSequence { zis.nextEntry }.forEach { entry ->
                if (!isSafePath(entry.name)) {
                    // The check runs on the raw name, so one bad entry fails the whole import.
                    throw ZipException("Invalid zip entry name: ${entry.name}")
                }

                val entryName = normalizeEntryName(entry)
                if (entryName == "KBThemes.json") {
                    val json = zis.readBytes().toString(Charsets.UTF_8)
                    val type = Types.newParameterizedType(List::class.java, KeyboardConfigTheme::class.java)
                    // Only the first theme in the JSON list is used; if several entries are named
                    // KBThemes.json, the last one read wins.
                    keyboardTheme = moshi.adapter<List<KeyboardConfigTheme>>(type)
                        .fromJson(json)?.firstOrNull()
                } else {
                    // Keys use the part after the last '/', so "img/logo.png" is stored as
                    // "logo.png", and same-named files in different folders overwrite each other.
                    val fileName = entry.name.substringAfterLast('/')
                    images[fileName] = zis.readBytes()
                }
            }
        }

        // An archive without a usable config is rejected even if it has images.
        val config = keyboardTheme ?: throw MochaSdkException("Error extracting theme config")

        val bundle = ThemeBundle(
            theme = kbTheme,
            config = config,
            toolbarItemsLogo = findImageBytes(images, config.toolbarItemsLogo) ?: ByteArray(0),
            portraitWallpaper = findImageBytes(images, config.wallpaperPortrait) ?: ByteArray(0),
            landscapeWallpaper = findImageBytes(images, config.wallpaperLandscape) ?: ByteArray(0)
        )

        val entity = toEntity(bundle)

        // The insert is the last step, so it runs only after parsing and the color conversions
        // succeed.
        database.getThemeStore().insert(entity)
    }
}
