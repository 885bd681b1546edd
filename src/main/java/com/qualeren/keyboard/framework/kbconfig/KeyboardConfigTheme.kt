/*
 * Describes one keyboard theme as decoded from JSON: an ordering number, an id, color values kept
 * as strings, a toolbar logo string and portrait and landscape wallpaper strings. The Json
 * annotations map the prefixed JSON keys onto shorter property names. Renaming a property
 * therefore leaves the JSON format unchanged, but editing a name string does not.
 */
package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No parameter has a default, so every value must be supplied when a theme is built. Only order is
 * non-null; the string fields accept null and are stored without any parsing here.
 */
@JsonClass(generateAdapter = true)
data class KeyboardConfigTheme(
  @param:Json(name = "order") val order: Int,
  @param:Json(name = "id") val id: String?,


  @param:Json(name = "kb1_toolbar_items_color") val toolbarItemsColor: String?,
  @param:Json(name = "kb2_toolbar_active_item_color")val toolbarActiveItemColor: String?,

  @param:Json(name = "kb3_toolbar_bg_color") val toolbarBgColor: String?,

  @param:Json(name = "kb4_main_elements_color") val mainElementsColor: String?,

  @param:Json(name = "kb5_secondary_elements_color") val secondaryElementsColor: String?,

  @param:Json(name = "kb6_misc_elements_color") val miscElementsColor: String?,

  @param:Json(name = "kb7_keyborders_bg_color") val keyBordersBgColor: String?,

  @param:Json(name = "kb8_keyborders_text_color") val keyBordersTextColor: String?,
  @param:Json(name = "kb9_no_keyborders_text_color") val noKeyBordersTextColor: String?,

  @param:Json(name = "kb10_neutral_status_color") val neutralStatusColor: String?,

  @param:Json(name = "kb11_good_status_color") val goodStatusColor: String?,

  @param:Json(name = "kb12_warning_status_color") val warningStatusColor: String?,

  @param:Json(name = "kb13_bad_status_color") val badStatusColor: String?,

  @param:Json(name = "kb14_main_color_foreground_color") val mainColorForegroundColor: String?,
  @param:Json(name = "kb15_keyboard_background_color") val keyboardBackgroundColor: String?,
  @param:Json(name = "kb16_keyboard_cards_color") val keyboardCardsColor: String?,

  @param:Json(name = "kb17_abc_items_color") val abcItemsColor: String?,
  @param:Json(name = "kb18_abc_bar_background_color") val abcBarBackgroundColor: String?,
  @param:Json(name = "kb19_keyboard_text_color") val keyboardTextColor: String?,
  @param:Json(name = "kb_toolbar_items_logo") val toolbarItemsLogo: String?,
  @param:Json(name = "kb_wallpaper_portrait") val wallpaperPortrait: String?,
  @param:Json(name = "kb_wallpaper_landscape") val wallpaperLandscape: String?,
)
