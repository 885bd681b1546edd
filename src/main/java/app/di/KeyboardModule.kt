package app.di

import analytics2.TypingSessionAnalytics
import app.abtest.AbTestVariant
import app.keyboard.ImeSubtypeProvider
import app.keyboard.ViewsHandler
import app.ui.banner.AdBannerController
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.search.SearchMetrics
import content.KeyboardContent
import keyboard.SuggestionSource

/**
 * Keyboard provisions read by the app/di factories through [INSTANCE].
 */
object KeyboardModule {

    fun viewsHandler(ime: MochaIME): ViewsHandler = ime.imeViewsHandler

    fun richInputMethodManager(ime: MochaIME): RichInputMethodManager = ImeSubtypeProvider().provideInputMethodManager()

    /**
     * The subtypes enabled for the keyboard, read again on every call.
     */
    fun languagesProvider(ime: MochaIME): ImeLanguagesProvider = ImeSubtypeProvider().provideSubtypes2()

    fun abTestVariant(config: MochaSdkConfig): AbTestVariant = config.testVariant

    /**
     * The keyboard's own content (typed words) is the primary suggestion source.
     */
    fun primarySuggestions(content: KeyboardContent): SuggestionSource = content

    /**
     * The ad/quick-links banner is the secondary suggestion source.
     */
    fun secondarySuggestions(adController: AdBannerController): SuggestionSource = adController

    /**
     * The typing-session statistics the keyboard analytics keeps (ExtraKeysProvider).
     */
    fun extraKeys(): TypingSessionAnalytics = TypingSessionAnalytics()

    /**
     * The search widget's sizes, which the keyboard analytics reports with each search.
     */
    fun searchService(): SearchMetrics = MochaSdk.mochaSearchWidgetImpressions
}
