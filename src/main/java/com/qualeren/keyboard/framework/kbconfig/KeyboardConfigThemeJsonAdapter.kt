/*
 * Converts between a JSON object of theme settings and a KeyboardConfigTheme, using Moshi's
 * streaming JsonReader and JsonWriter. fromJson walks the object once and matches each key against
 * the options table by index. It holds each value in a local and builds the theme only after
 * endObject, while toJson writes the same keys back in table order. Only "order" is required and
 * must be a non-null number; every other key maps to a nullable String that stays null when absent
 * or null. The two member adapters are resolved once in the constructor and shared by every call.
 */
package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class KeyboardConfigThemeJsonAdapter(moshi: Moshi) : JsonAdapter<KeyboardConfigTheme>() {
   /**
    * Position in this list is the index selectName returns, so 0 is "order" and 23 is
    * "kb_wallpaper_landscape". The when branches in fromJson depend on that order, so a new key
    * must be appended here and given its matching branch.
    */
   private val options: Options = Options.of("order", "id", "kb1_toolbar_items_color",
         "kb2_toolbar_active_item_color", "kb3_toolbar_bg_color", "kb4_main_elements_color",
         "kb5_secondary_elements_color", "kb6_misc_elements_color", "kb7_keyborders_bg_color",
         "kb8_keyborders_text_color", "kb9_no_keyborders_text_color", "kb10_neutral_status_color",
         "kb11_good_status_color", "kb12_warning_status_color", "kb13_bad_status_color",
         "kb14_main_color_foreground_color", "kb15_keyboard_background_color",
         "kb16_keyboard_cards_color", "kb17_abc_items_color", "kb18_abc_bar_background_color",
         "kb19_keyboard_text_color", "kb_toolbar_items_logo", "kb_wallpaper_portrait",
         "kb_wallpaper_landscape")

   /**
    * Resolved once per adapter instance and used only for the order field, read as a primitive
    * int.
    */
   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
         emptySet(), "order")

   /**
    * One String adapter serves id and all 22 remaining string keys, since they share the same
    * nullable type.
    */
   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
         "id")

   /**
    * The capacity 41 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 19 for the
    * type name and 1 for the closing parenthesis.
    */
   override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("KeyboardConfigTheme").append(')')
   }

   /**
    * Reads exactly one JSON object whose keys may arrive in any order; a repeated key overwrites
    * the earlier value and keys not in options are skipped.
    */
   override fun fromJson(reader: JsonReader): KeyboardConfigTheme {
      // Null here means "not seen yet", which lets the end of the method tell a missing order from
      // a present one.
      var order: Int? = null
      // For the string fields null is also the final value, whether the key was absent or held
      // JSON null, so the two cases cannot be told apart afterwards.
      var id: String? = null
      var toolbarItemsColor: String? = null
      var toolbarActiveItemColor: String? = null
      var toolbarBgColor: String? = null
      var mainElementsColor: String? = null
      var secondaryElementsColor: String? = null
      var miscElementsColor: String? = null
      var keyBordersBgColor: String? = null
      var keyBordersTextColor: String? = null
      var noKeyBordersTextColor: String? = null
      var neutralStatusColor: String? = null
      var goodStatusColor: String? = null
      var warningStatusColor: String? = null
      var badStatusColor: String? = null
      var mainColorForegroundColor: String? = null
      var keyboardBackgroundColor: String? = null
      var keyboardCardsColor: String? = null
      var abcItemsColor: String? = null
      var abcBarBackgroundColor: String? = null
      var keyboardTextColor: String? = null
      var toolbarItemsLogo: String? = null
      var wallpaperPortrait: String? = null
      var wallpaperLandscape: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // selectName returns the key's index in options, or -1 when it matches none; on a match
         // the name is consumed and the reader sits on the value.
         when (reader.selectName(options)) {
            0 -> {
               // A JSON null for order is rejected here instead of being stored, so a null order
               // never reaches the constructor.
               order = intAdapter.fromJson(reader) ?: throw unexpectedNull("order", "order", reader)
            }
            1 -> {
               id = stringAdapter.fromJson(reader)
            }
            2 -> {
               toolbarItemsColor = stringAdapter.fromJson(reader)
            }
            3 -> {
               toolbarActiveItemColor = stringAdapter.fromJson(reader)
            }
            4 -> {
               toolbarBgColor = stringAdapter.fromJson(reader)
            }
            5 -> {
               mainElementsColor = stringAdapter.fromJson(reader)
            }
            6 -> {
               secondaryElementsColor = stringAdapter.fromJson(reader)
            }
            7 -> {
               miscElementsColor = stringAdapter.fromJson(reader)
            }
            8 -> {
               keyBordersBgColor = stringAdapter.fromJson(reader)
            }
            9 -> {
               keyBordersTextColor = stringAdapter.fromJson(reader)
            }
            10 -> {
               noKeyBordersTextColor = stringAdapter.fromJson(reader)
            }
            11 -> {
               neutralStatusColor = stringAdapter.fromJson(reader)
            }
            12 -> {
               goodStatusColor = stringAdapter.fromJson(reader)
            }
            13 -> {
               warningStatusColor = stringAdapter.fromJson(reader)
            }
            14 -> {
               badStatusColor = stringAdapter.fromJson(reader)
            }
            15 -> {
               mainColorForegroundColor = stringAdapter.fromJson(reader)
            }
            16 -> {
               keyboardBackgroundColor = stringAdapter.fromJson(reader)
            }
            17 -> {
               keyboardCardsColor = stringAdapter.fromJson(reader)
            }
            18 -> {
               abcItemsColor = stringAdapter.fromJson(reader)
            }
            19 -> {
               abcBarBackgroundColor = stringAdapter.fromJson(reader)
            }
            20 -> {
               keyboardTextColor = stringAdapter.fromJson(reader)
            }
            21 -> {
               toolbarItemsLogo = stringAdapter.fromJson(reader)
            }
            22 -> {
               wallpaperPortrait = stringAdapter.fromJson(reader)
            }
            23 -> {
               wallpaperLandscape = stringAdapter.fromJson(reader)
            }
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               // After -1 the unmatched name is still pending, so skipName must run before
               // skipValue; skipValue discards a nested array or object whole.
               reader.skipValue()
            }
          }
      }
      // Consumes the closing brace and checks that the object really ends here before any theme is
      // built.
      reader.endObject()
      // order is checked only now, after the whole object was read; a present order of 0 passes,
      // because only null counts as missing.
      return KeyboardConfigTheme(
         order = order ?: throw missingProperty("order", "order", reader),
         id = id,
         toolbarItemsColor = toolbarItemsColor,
         toolbarActiveItemColor = toolbarActiveItemColor,
         toolbarBgColor = toolbarBgColor,
         mainElementsColor = mainElementsColor,
         secondaryElementsColor = secondaryElementsColor,
         miscElementsColor = miscElementsColor,
         keyBordersBgColor = keyBordersBgColor,
         keyBordersTextColor = keyBordersTextColor,
         noKeyBordersTextColor = noKeyBordersTextColor,
         neutralStatusColor = neutralStatusColor,
         goodStatusColor = goodStatusColor,
         warningStatusColor = warningStatusColor,
         badStatusColor = badStatusColor,
         mainColorForegroundColor = mainColorForegroundColor,
         keyboardBackgroundColor = keyboardBackgroundColor,
         keyboardCardsColor = keyboardCardsColor,
         abcItemsColor = abcItemsColor,
         abcBarBackgroundColor = abcBarBackgroundColor,
         keyboardTextColor = keyboardTextColor,
         toolbarItemsLogo = toolbarItemsLogo,
         wallpaperPortrait = wallpaperPortrait,
         wallpaperLandscape = wallpaperLandscape
      )
   }

   /**
    * A null theme throws; callers that must write null need the nullSafe wrapper named in the
    * message.
    */
   override fun toJson(writer: JsonWriter, value_: KeyboardConfigTheme?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // All 24 keys are written in the same order as options, with null fields handed to
      // stringAdapter as null; whether those null entries appear in the output depends on the
      // writer's serializeNulls setting.
      writer.beginObject()
      writer.name("order")
      intAdapter.toJson(writer, value_.order)
      writer.name("id")
      stringAdapter.toJson(writer, value_.id)
      writer.name("kb1_toolbar_items_color")
      stringAdapter.toJson(writer, value_.toolbarItemsColor)
      writer.name("kb2_toolbar_active_item_color")
      stringAdapter.toJson(writer, value_.toolbarActiveItemColor)
      writer.name("kb3_toolbar_bg_color")
      stringAdapter.toJson(writer, value_.toolbarBgColor)
      writer.name("kb4_main_elements_color")
      stringAdapter.toJson(writer, value_.mainElementsColor)
      writer.name("kb5_secondary_elements_color")
      stringAdapter.toJson(writer, value_.secondaryElementsColor)
      writer.name("kb6_misc_elements_color")
      stringAdapter.toJson(writer, value_.miscElementsColor)
      writer.name("kb7_keyborders_bg_color")
      stringAdapter.toJson(writer, value_.keyBordersBgColor)
      writer.name("kb8_keyborders_text_color")
      stringAdapter.toJson(writer, value_.keyBordersTextColor)
      writer.name("kb9_no_keyborders_text_color")
      stringAdapter.toJson(writer, value_.noKeyBordersTextColor)
      writer.name("kb10_neutral_status_color")
      stringAdapter.toJson(writer, value_.neutralStatusColor)
      writer.name("kb11_good_status_color")
      stringAdapter.toJson(writer, value_.goodStatusColor)
      writer.name("kb12_warning_status_color")
      stringAdapter.toJson(writer, value_.warningStatusColor)
      writer.name("kb13_bad_status_color")
      stringAdapter.toJson(writer, value_.badStatusColor)
      writer.name("kb14_main_color_foreground_color")
      stringAdapter.toJson(writer, value_.mainColorForegroundColor)
      writer.name("kb15_keyboard_background_color")
      stringAdapter.toJson(writer, value_.keyboardBackgroundColor)
      writer.name("kb16_keyboard_cards_color")
      stringAdapter.toJson(writer, value_.keyboardCardsColor)
      writer.name("kb17_abc_items_color")
      stringAdapter.toJson(writer, value_.abcItemsColor)
      writer.name("kb18_abc_bar_background_color")
      stringAdapter.toJson(writer, value_.abcBarBackgroundColor)
      writer.name("kb19_keyboard_text_color")
      stringAdapter.toJson(writer, value_.keyboardTextColor)
      writer.name("kb_toolbar_items_logo")
      stringAdapter.toJson(writer, value_.toolbarItemsLogo)
      writer.name("kb_wallpaper_portrait")
      stringAdapter.toJson(writer, value_.wallpaperPortrait)
      writer.name("kb_wallpaper_landscape")
      stringAdapter.toJson(writer, value_.wallpaperLandscape)
      writer.endObject()
   }
}
