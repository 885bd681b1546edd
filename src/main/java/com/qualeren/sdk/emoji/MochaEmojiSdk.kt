package com.qualeren.sdk.emoji

import android.content.Context
import androidx.annotation.Keep
import com.qualeren.sdk.emoji.data.EmojiQueryApi
import com.qualeren.sdk.emoji.di.EmojiComponentFactory
import com.qualeren.sdk.emoji.domain.EmojiRepository
import com.qualeren.sdk.internal.SdkComponents
import kotlinx.coroutines.MainScope
import app.keyboard.utils.CoroutineLauncher

/**
 * Top-level entry point to the emoji SDK. Offers an SDK-level initialization hook ([initialize])
 * and basic access to [EmojiRepository]-level functionality.
 */
@Keep
class MochaEmojiSdk(
    private val emojiCompatProvider: EmojiSdkApi,
    private val emojiDBDataSource: EmojiQueryApi,
    private val emojiRepository: EmojiRepository,
) : EmojiRepository by emojiRepository {
    /**
     * Main-dispatcher scope with a supervisor job, so one failed launch does not cancel the
     * others.
     */
    private val scope = MainScope()

    /**
     * Returns at once. The font load finishes before the emoji query starts, and the default
     * provider only logs a load failure, so the query still runs.
     */
    fun initialize() {
        with(CoroutineLauncher) {
            scope.launch {
                emojiCompatProvider.loadEmojis()
                emojiDBDataSource.getAllEmojis()
            }
        }
    }
    companion object {
        /**
         * Returns the [MochaEmojiSdk] instance. Each call creates the emoji component from
         * [EmojiComponentFactory] for [context], hands it to [SdkComponents], starts
         * [initialize] on the component's SDK instance and returns that instance. Long
         * initialization work runs asynchronously via [initialize].
         *
         * @param context A non-`null` [Context], ideally an application context.
         */
        fun getInstance(context: Context): MochaEmojiSdk {
            SdkComponents.apply {
                this.emojiComponent = EmojiComponentFactory.factory().create(context)
                this.emojiComponent.sdk.initialize()
                return this.emojiComponent.sdk
            }
        }
    }
}
