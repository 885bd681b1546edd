package com.qualeren.sdk

import androidx.annotation.Keep
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemeRepository
import com.qualeren.sdk.internal.requireBackgroundThread
import javax.inject.Inject

/**
 * The entry point for accessing the Keyboard Themes API.
 */
@Keep
class MochaSdkKeyboardThemes private constructor() {

    companion object {

        /**
         * Create an instance of [MochaSdkKeyboardThemes].
         */
        fun createKeyboardThemes(): MochaSdkKeyboardThemes {
            return MochaSdkKeyboardThemes()
        }
    }

    /**
     * Set by injectKeyboardThemes in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var keyboardThemesRepository: KeyboardThemeRepository

    init {
        // Requires SdkComponents.instance to be ready when the instance is constructed.
        SdkComponents.repositoryComponent.injectKeyboardThemes(this)
    }

    /**
     * Retrieve all keyboard themes, up to [limit].
     *
     * NOTE: This method must be called on a background thread.
     */
    fun getAllKeyboardThemes(limit: Int = Int.MAX_VALUE): List<KeyboardTheme> {
        requireBackgroundThread()
        // The limit is passed to the repository unchanged; the default Int.MAX_VALUE sets no
        // practical cap.
        return keyboardThemesRepository.getThemes(limit)
    }

    /**
     * Retrieve a single [KeyboardTheme] for the specified [uid].
     *
     * NOTE: This method must be called on a background thread.
     */
    fun getKeyboardTheme(uid: String): KeyboardTheme? {
        requireBackgroundThread()
        return keyboardThemesRepository.getTheme(uid)
    }
}
