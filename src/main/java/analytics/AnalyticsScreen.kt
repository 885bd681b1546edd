/*
 * Describes analytics screens as a name plus an optional type and keeps one shared instance per
 * screen in private companion values, reachable only through the factory methods. AnalyticsEvent
 * reads name and type from these to fill event parameters. forIndex turns a keyboard layout index
 * into its screen, while every other factory returns one fixed instance. Being a data class, two
 * descriptors with the same name and type compare and hash equal even when built separately.
 */
package analytics

/**
 * A null type means the screen has no variant; several screens share one name and are told apart
 * only by type, for example keyboard/letters against keyboard/symbols, so events must send both
 * fields to stay distinct.
 */
data class AnalyticsScreen(
    val name: String,
    val type: String? = null,
) {
    companion object FACTORY {

        fun moreScreen(): AnalyticsScreen {
            // Returns the shared MORE value; like every factory here it allocates nothing.
            return AnalyticsScreen.MORE
        }

        fun quicklinksMsgScreen(): AnalyticsScreen {
            return AnalyticsScreen.QUICKLINKS_MSG
        }

        fun adscreenNimbusScreen(): AnalyticsScreen {
            return AnalyticsScreen.ADSCREEN_NIMBUS
        }

        fun settingsScreen(): AnalyticsScreen {
            return AnalyticsScreen.SETTINGS
        }

        fun stickerPackScreen(): AnalyticsScreen {
            return AnalyticsScreen.STICKER_PACK
        }

        /**
         * Indices 0 through 4 all map to the letters layout, so events cannot tell those layouts
         * apart; 5 through 9 map to one layout each, for example 7 gives keyboard/phone. Any other
         * index, such as -1 or 10, returns null, which callers must handle before building an
         * event.
         */
        fun forIndex(index: Int): AnalyticsScreen? {
            return when (index) {
                0, 1, 2, 3, 4 -> keyboardLettersScreen()
                5 -> AnalyticsScreen.KEYBOARD_SYMBOLS
                6 -> AnalyticsScreen.KEYBOARD_SYMBOLS_SHIFTED
                7 -> AnalyticsScreen.KEYBOARD_PHONE
                8 -> AnalyticsScreen.KEYBOARD_PHONE_SHIFTED
                9 -> AnalyticsScreen.KEYBOARD_NUMBERS
                else -> null
            }
        }

        fun openaiScreen(): AnalyticsScreen {
            return AnalyticsScreen.OPENAI
        }

        fun textCorrectionScreen(): AnalyticsScreen {
            return AnalyticsScreen.TEXT_CORRECTION
        }

        fun themeScreen(): AnalyticsScreen {
            return AnalyticsScreen.THEME
        }

        fun themesScreen(): AnalyticsScreen {
            return AnalyticsScreen.THEMES
        }

        fun toolbarScreen(): AnalyticsScreen {
            return AnalyticsScreen.TOOLBAR
        }

        fun wallpaperPackScreen(): AnalyticsScreen {
            return AnalyticsScreen.WALLPAPER_PACK
        }

        fun activateKeyboardScreen(): AnalyticsScreen {
            return AnalyticsScreen.ACTIVATE_KEYBOARD
        }

        fun adscreenAdmobScreen(): AnalyticsScreen {
            return AnalyticsScreen.ADSCREEN_ADMOB
        }

        fun allSetupScreen(): AnalyticsScreen {
            return AnalyticsScreen.ALL_SETUP
        }

        fun chooseKeyboardScreen(): AnalyticsScreen {
            return AnalyticsScreen.CHOOSE_KEYBOARD
        }

        fun clipboardSuggestionsScreen(): AnalyticsScreen {
            return AnalyticsScreen.CLIPBOARD_SUGGESTIONS
        }

        /**
         * Returns the data_consent descriptor; the method name and the screen name differ, so
         * search for data_consent when tracing these events.
         */
        fun collectData(): AnalyticsScreen {
            return AnalyticsScreen.DATA_CONSENT
        }

        fun embwScreen(): AnalyticsScreen {
            return AnalyticsScreen.EMBW
        }

        fun firstScreen(): AnalyticsScreen {
            return AnalyticsScreen.FIRST_SCREEN
        }

        fun gifPackScreen(): AnalyticsScreen {
            return AnalyticsScreen.GIF_PACK
        }

        fun keyboardEmojiScreen(): AnalyticsScreen {
            return AnalyticsScreen.KEYBOARD_EMOJI
        }

        fun keyboardLettersScreen(): AnalyticsScreen {
            return AnalyticsScreen.KEYBOARD_LETTERS
        }

        fun keyboardNumbersScreen(): AnalyticsScreen {
            return AnalyticsScreen.KEYBOARD_NUMBERS
        }

        fun keyboardPhoneScreen(): AnalyticsScreen {
            return AnalyticsScreen.KEYBOARD_PHONE
        }

        fun keyboardPhoneShiftedScreen(): AnalyticsScreen {
            return AnalyticsScreen.KEYBOARD_PHONE_SHIFTED
        }

        @JvmStatic
        fun keyboardPickerScreen(): AnalyticsScreen {
            return AnalyticsScreen.KEYBOARD_PICKER_POPUP
        }

        fun keyboardSettingsScreen(): AnalyticsScreen {
            return AnalyticsScreen.KEYBOARD_SETTINGS
        }

        fun keyboardSymbolsScreen(): AnalyticsScreen {
            return AnalyticsScreen.KEYBOARD_SYMBOLS
        }

        fun keyboardSymbolsShiftedScreen(): AnalyticsScreen {
            return AnalyticsScreen.KEYBOARD_SYMBOLS_SHIFTED
        }

        fun languagesScreen(): AnalyticsScreen {
            return AnalyticsScreen.LANGUAGES
        }

        fun marketingSlidesScreen(): AnalyticsScreen {
            return AnalyticsScreen.MARKETING_SLIDES
        }

        fun quicklinksScreen(): AnalyticsScreen {
            return AnalyticsScreen.QUICKLINKS
        }

        fun recentSearchesScreen(): AnalyticsScreen {
            return AnalyticsScreen.RECENT_SEARCHES
        }

        fun suggestionBoxScreen(): AnalyticsScreen {
            return AnalyticsScreen.SUGGESTION_BOX
        }

        fun suggestionBoxBsScreen(): AnalyticsScreen {
            return AnalyticsScreen.SUGGESTION_BOX_BS
        }

        fun suggestionBoxPsScreen(): AnalyticsScreen {
            return AnalyticsScreen.SUGGESTION_BOX_PS
        }

        fun suggestionBoxSsScreen(): AnalyticsScreen {
            return AnalyticsScreen.SUGGESTION_BOX_SS
        }

        fun search(): AnalyticsScreen {
            return AnalyticsScreen.SEARCH
        }

        /**
         * Values declared with only a name keep the null type default, so screen-shown events
         * built from them carry a name parameter and no type parameter.
         */
        private val FIRST_SCREEN: AnalyticsScreen = AnalyticsScreen(name = "first_screen")

        private val MARKETING_SLIDES: AnalyticsScreen = AnalyticsScreen(name = "marketing_slides")

        private val ACTIVATE_KEYBOARD: AnalyticsScreen = AnalyticsScreen(name = "activate_keyboard")

        private val CHOOSE_KEYBOARD: AnalyticsScreen = AnalyticsScreen(name = "choose_keyboard")

        private val ALL_SETUP: AnalyticsScreen = AnalyticsScreen(name = "all_setup")

        private val DATA_CONSENT: AnalyticsScreen = AnalyticsScreen(name = "data_consent")

        private val APP_HOME: AnalyticsScreen = AnalyticsScreen(name = "app_home")

        /**
         * app_stickers is the one app_ screen given a type, installed, so it is unequal to any
         * app_stickers descriptor built without it.
         */
        private val APP_STICKERS: AnalyticsScreen = AnalyticsScreen("app_stickers", "installed")

        private val APP_STICKER_PACK: AnalyticsScreen = AnalyticsScreen(name = "app_sticker_pack")

        private val APP_THEMES: AnalyticsScreen = AnalyticsScreen(name = "app_themes")

        private val APP_THEME: AnalyticsScreen = AnalyticsScreen(name = "app_theme")

        private val SETTINGS: AnalyticsScreen = AnalyticsScreen(name = "settings")

        private val LANGUAGES: AnalyticsScreen = AnalyticsScreen(name = "languages")

        private val KEYBOARD_SETTINGS: AnalyticsScreen = AnalyticsScreen(name = "keyboard_settings")

        private val TEXT_CORRECTION: AnalyticsScreen = AnalyticsScreen(name = "text_correction")

        /**
         * The keyboard layouts all share the name keyboard and differ only by type; forIndex and
         * the keyboard factories return these same instances, so identity checks against them
         * hold.
         */
        private val KEYBOARD_LETTERS: AnalyticsScreen = AnalyticsScreen("keyboard", "letters")

        private val KEYBOARD_SYMBOLS: AnalyticsScreen = AnalyticsScreen("keyboard", "symbols")

        private val KEYBOARD_SYMBOLS_SHIFTED: AnalyticsScreen = AnalyticsScreen("keyboard", "symbols_shifted")

        private val KEYBOARD_PHONE: AnalyticsScreen = AnalyticsScreen("keyboard", "phone")

        private val KEYBOARD_PHONE_SHIFTED: AnalyticsScreen = AnalyticsScreen("keyboard", "phone_shifted")

        private val KEYBOARD_NUMBERS: AnalyticsScreen = AnalyticsScreen("keyboard", "numbers")

        /**
         * Emoji is reachable only through keyboardEmojiScreen, since forIndex has no index for it.
         */
        private val KEYBOARD_EMOJI: AnalyticsScreen = AnalyticsScreen("keyboard", "emoji")

        private val KEYBOARD_PICKER_POPUP: AnalyticsScreen = AnalyticsScreen(name = "keyboard_picker_popup")

        private val GIF_PACK: AnalyticsScreen = AnalyticsScreen(name = "gif_pack")

        private val STICKER_PACK: AnalyticsScreen = AnalyticsScreen(name = "sticker_pack")

        private val WALLPAPER_PACK: AnalyticsScreen = AnalyticsScreen(name = "wallpaper_pack")

        private val CLIPBOARD_SUGGESTIONS: AnalyticsScreen = AnalyticsScreen(name = "clipboard_suggestions")

        private val TOOLBAR: AnalyticsScreen = AnalyticsScreen(name = "toolbar")

        private val MORE: AnalyticsScreen = AnalyticsScreen(name = "more")

        private val THEMES: AnalyticsScreen = AnalyticsScreen(name = "themes")

        private val THEME: AnalyticsScreen = AnalyticsScreen(name = "theme")

        private val MICROPHONE: AnalyticsScreen = AnalyticsScreen(name = "microphone")

        /**
         * The plain suggestion_box has a null type, so by data-class equality it differs from the
         * three typed variants below.
         */
        private val SUGGESTION_BOX: AnalyticsScreen = AnalyticsScreen(name = "suggestion_box")

        private val SUGGESTION_BOX_BS: AnalyticsScreen = AnalyticsScreen("suggestion_box", "bs")

        private val SUGGESTION_BOX_PS: AnalyticsScreen = AnalyticsScreen("suggestion_box", "ps")

        private val SUGGESTION_BOX_SS: AnalyticsScreen = AnalyticsScreen("suggestion_box", "ss")

        /**
         * QUICKLINKS and QUICKLINKS_MSG share the type ql but differ in name, so they remain
         * unequal and report different screen names.
         */
        private val QUICKLINKS: AnalyticsScreen = AnalyticsScreen("quicklinks", "ql")

        /**
         * recent_searches has its own type, rs, separate from the quicklinks pair.
         */
        private val RECENT_SEARCHES: AnalyticsScreen = AnalyticsScreen("recent_searches", "rs")

        private val QUICKLINKS_MSG: AnalyticsScreen = AnalyticsScreen("quicklinks_msg", "ql")

        private val OPENAI: AnalyticsScreen = AnalyticsScreen(name = "openai")

        private val EMBW: AnalyticsScreen = AnalyticsScreen(name = "embw")

        /**
         * Both ad screens share the name adscreen and are distinguished only by type, admob versus
         * nimbus.
         */
        private val ADSCREEN_ADMOB: AnalyticsScreen = AnalyticsScreen("adscreen", "admob")

        private val ADSCREEN_NIMBUS: AnalyticsScreen = AnalyticsScreen("adscreen", "nimbus")

        private val REMOVE_ADS: AnalyticsScreen = AnalyticsScreen(name = "remove_ads")

        /**
         * SEARCH has no type, so events built from search() send only the name search.
         */
        private val SEARCH: AnalyticsScreen = AnalyticsScreen(name = "search")
    }
}
