/*
 * Builds the app-wide Dagger graph from AppModule and exposes its sticker and emoji repositories,
 * which KeyboardComponents passes into its own graph. ComponentHolder.init must run before
 * component is read, because reading the lateinit field while it is unset throws.
 */
package emoji

import app.emoji.EmojiRepository
import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService
import dagger.Component
import app.di.AppModule
import javax.inject.Singleton
import app.stickers.StickerRepository

@Singleton
@Component(modules = [AppModule::class])
internal interface AppComponent {

    val stickerRepo: StickerRepository

    val emojiRepo: EmojiRepository

    @Component.Builder
    interface Builder {

        fun appModule(appModule: AppModule): Builder
        fun build(): AppComponent
    }

    /**
     * Kotlin-friendly holder for the [AppComponent] instance.
     */
    companion object ComponentHolder {

        lateinit var component: AppComponent
            private set

        private var initialized = false

        /**
         * Each call builds a new graph and replaces the one held before.
         */
        fun init() {
            component = DaggerAppComponent.builder()
                .appModule(AppModule.instance())
                .build()
            initialized = true
        }
    }

    fun inject(service: StickerPackDownloadService)
}
