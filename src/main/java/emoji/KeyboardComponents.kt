/*
 * Defines a keyboard-scoped Dagger graph that exposes lazily created analytics objects and the
 * vibe toolbar buttons. ComponentFactory.create builds it around the given
 * app.keyboard.KeyboardComponents instance. It reuses the sticker and emoji repositories from
 * AppComponent, so AppComponent.ComponentHolder.init must have run first. Each create call returns
 * a new graph.
 */
package emoji

import app.emoji.EmojiRepository
import dagger.BindsInstance
import dagger.Component
import app.di.AppModule
import dagger.Lazy
import app.stickers.StickerRepository
import vibe.VibeButtons

@Component(
    modules = [AppModule::class]
)
@KeyboardScope
interface KeyboardComponents {

    /**
     * Lazy defers building each analytics object until get is first called.
     */
    val datadogAnalytics: Lazy<*>

    val emojiAnalytics: Lazy<*>

    val stickerAnalytics: Lazy<*>

    val vibesAnalytics: Lazy<*>

    val suggestionAnalytics: Lazy<*>

    val searchAnalytics: Lazy<*>

    /** The emoji, GIF and sticker toolbar buttons, each opening its panel from this graph. */
    val vibeButtons: VibeButtons

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun keyboardComponents(keyboardComponents: app.keyboard.KeyboardComponents): Builder
        @BindsInstance
        fun stickerRepo(stickerRepo: StickerRepository): Builder
        @BindsInstance
        fun emojiRepo(emojiRepo: EmojiRepository): Builder
        fun appModule(appModule: AppModule): Builder
        fun build(): KeyboardComponents
    }

    companion object ComponentFactory {
        fun create(keyboardComponents: app.keyboard.KeyboardComponents): KeyboardComponents {
            return DaggerKeyboardComponents.builder()
                .appModule(AppModule.instance())
                .keyboardComponents(keyboardComponents)
                .stickerRepo(AppComponent.ComponentHolder.component.stickerRepo)
                .emojiRepo(AppComponent.ComponentHolder.component.emojiRepo)
                .build()
        }
    }
}
