package themes.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One installed theme: its identity and the 19 colours (kb1..kb19) and three images of its
 * archive. Stored in the `themes` table of ThemesDatabase.
 */
@Entity(tableName = "themes")
data class ThemeEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "version") val version: String,
    @ColumnInfo(name = "order") val sortOrder: Int,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "kb1") val toolbarItemsColor: Int,
    @ColumnInfo(name = "kb2") val toolbarActiveItemColor: Int,
    @ColumnInfo(name = "kb3") val toolbarBgColor: Int,
    @ColumnInfo(name = "kb4") val mainElementsColor: Int,
    @ColumnInfo(name = "kb5") val secondaryElementsColor: Int,
    @ColumnInfo(name = "kb6") val miscElementsColor: Int,
    @ColumnInfo(name = "kb7") val keyBordersBgColor: Int,
    @ColumnInfo(name = "kb8") val keyBordersTextColor: Int,
    @ColumnInfo(name = "kb9") val noKeysBordersTextColor: Int,
    @ColumnInfo(name = "kb10") val neutralStatusColor: Int,
    @ColumnInfo(name = "kb11") val goodStatusColor: Int,
    @ColumnInfo(name = "kb12") val warningStatusColor: Int,
    @ColumnInfo(name = "kb13") val badStatusColor: Int,
    @ColumnInfo(name = "kb14") val mainColorForegroundColor: Int,
    @ColumnInfo(name = "kb15") val keyboardBackgroundColor: Int,
    @ColumnInfo(name = "kb16") val keyboardCardsColor: Int,
    @ColumnInfo(name = "kb17") val abcItemsColor: Int,
    @ColumnInfo(name = "kb18") val abcBarBackgroundColor: Int,
    @ColumnInfo(name = "kb19") val keyboardTextColor: Int,
    @ColumnInfo(name = "toolbar_items_logo") val toolbarItemsLogo: ByteArray,
    @ColumnInfo(name = "wallpaper_portrait") val portraitWallpaper: ByteArray,
    @ColumnInfo(name = "wallpaper_landscape") val landscapeWallpaper: ByteArray,
)
