package app.buttons

import android.content.ClipboardManager
import android.content.Context
import androidx.room.Room
import app.analytics.Analytics
import app.chat.ChatRepository
import app.chat.RateLimiter
import app.chat.TopicModel
import app.chat.ui.ChatScreen
import app.chat.ui.ChatViewModel
import app.chat.ui.KeyboardLayoutProvider
import app.chat.ui.ResourceStringProvider
import app.di.AppContainer
import app.di.IoScopeFactory
import app.di.MainScopeFactory
import app.di2.Service2
import app.di2.ServiceFactory
import app.di2.ServiceConfig
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import app.keyboard.utils.AppNames
import app.resources.R
import app.storage.LocalStorage
import app.styles.BackgroundStyles
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import com.qualeren.sdk.internal.framework.di.NetworkModule
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import platform.AndroidConfig

/**
 * The AI text chat's toolbar button, for the keyboard whose components were set last (the input
 * method service). Each click opens a new chat screen over the keyboard through its KeyboardHost:
 * a closed screen cancels its own and its view model's scopes, so it is not shown again. The
 * messages database is one for the app.
 */
object JalbedorTextButtons {

    /**
     * Must be set through setComponents before builder() is called, or access throws.
     */
    private lateinit var components: KeyboardComponents

    private val database: JalbedorTextDatabase by lazy {
        Room.databaseBuilder(
            AppContainer.instance.getContext(),
            JalbedorTextDatabase::class.java,
            AppNames.withAppPrefix("tappatext"),
        ).build()
    }

    fun setComponents(components: KeyboardComponents) {
        this.components = components
    }

    fun builder(): Builder = Builder(AppContainer.instance, components)

    class Builder internal constructor(
        private val app: AppContainer,
        private val components: KeyboardComponents,
    ) {
        fun build(): ActionButton = object : ActionButton() {
            init {
                badgeCount = R.drawable.ic_text
                badgeLimit = R.string.text_title
                label = "text"
            }

            override fun performClick() {
                components.keyboardHost().setConfig(
                    chatScreen({ isActivated = true }, { isActivated = false }),
                )
            }
        }

        private fun chatScreen(onAttached: () -> Unit, onDetached: () -> Unit): ChatScreen {
            val context = app.getContext()
            val themes = app.themeRepository()
            return ChatScreen(
                components.viewsHandler(),
                onAttached,
                onDetached,
                chatViewModel(context),
                MainScopeFactory.provideMainDispatcher(),
                components.editor(),
                app.linkOpener(),
                KeyboardLayoutProvider(themes, BackgroundStyles(themes), context),
                context,
                context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager,
            )
        }

        /**
         * The view model and its repository share one topic, and one analytics queue.
         */
        private fun chatViewModel(context: Context): ChatViewModel {
            val topicModel = TopicModel()
            val analytics = Analytics(app.settingsStore())
            val repository = ChatRepository(
                service(context),
                LocalStorage(context),
                IoScopeFactory.provideIoDispatcher(),
                database,
                ResourceStringProvider(context),
                topicModel,
                analytics,
            )
            return ChatViewModel(
                MainScopeFactory.provideMainDispatcher(),
                Dispatchers.Default,
                repository,
                RateLimiter(context, database.messageDao()),
                analytics,
                topicModel,
            )
        }

        /**
         * The chat service's address is a setting (string resource chat_service_url).
         */
        private fun service(context: Context): Service2 = ServiceFactory.newInstance(
            ServiceConfig(context.getString(R.string.chat_service_url), app.getSdkConfig().campaignId),
            AndroidConfig(NetworkModule().provideUserAgent(context)),
            Moshi.Builder().build(),
        )
    }
}
