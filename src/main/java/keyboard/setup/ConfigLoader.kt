package keyboard.setup

import android.content.Context
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import com.jalbedor.buttons.ToolbarButtonAdapters
import app.keyboard.utils.isPortrait
import app.theme.ConfigThemeDrawables
import app.theme.ThemeColors
import app.theme.ThemePreviewDrawables
import app.theme.ThemePreviewState
import com.qualeren.keyboard.framework.kbconfig.KeyboardConfig
import com.qualeren.keyboard.framework.kbconfig.KeyboardConfigTheme
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import keyboard.links.DeepLinks
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import theme.PlaylistListener
import theme.ThemeSettings
import java.util.UUID

/**
 * Reads the keyboard's JSON config files from the app's assets, parses them with Moshi, and checks
 * the resource names they mention against this app's resources. Each call opens and parses its
 * asset again on ioDispatcher, so nothing is cached between calls.
 */
class ConfigLoader(
    private val context: Context,
    private val moshi: Moshi,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Returns the same list it was given, so it can be chained with let; the first missing title,
     * description or asset throws, and later entries are not checked.
     */
    private fun validateBenefits(config: List<KeyboardActivationConfig.Benefit>): List<KeyboardActivationConfig.Benefit> {
        config.forEach {
            assertResourceExists(it.title, "string", "slides")
            assertResourceExists(it.description, "string", "slides")
            assertResourceExists(it.asset, "drawable", "slides")
        }
        return config
    }

    /**
     * Unlike benefits, a null title or iconResource is allowed and skipped, since both are only
     * checked inside let.
     */
    private fun validateToolbarButtons(config: List<KeyboardToolbarButton>): List<KeyboardToolbarButton> {
        config.forEach {
            it.title?.let { assertResourceExists(it, "string", "toolbar") }
            it.iconResource?.let { assertResourceExists(it, "drawable", "toolbar") }
        }
        return config
    }

    /**
     * A null name fails as well, with a message that has no name in it. getIdentifier returns 0
     * when no resource of that name and type exists in this app's package.
     */
    private fun assertResourceExists(resourceName: String?, resourceType: String, sourceFile: String) {
        if (resourceName == null) {
            throw IllegalArgumentException("Non-existent $resourceType resource referenced in $sourceFile")
        } else if (context.resources.getIdentifier(resourceName, resourceType, context.packageName) == 0) {
            throw IllegalArgumentException("Non-existent $resourceType resource ($resourceName) is referenced in $sourceFile")
        }
    }

    /**
     * The parameterized type lets Moshi build an adapter for the element type, which a plain List
     * class would not carry. A JSON null becomes an empty list. sortedBy is stable, so two buttons
     * that both have order 2 keep their order from the file.
     */
    suspend fun loadToolbarButtons() = withContext(ioDispatcher) {
        context.assets.open("KBToolbar.json").use { stream ->
            val list = Types.newParameterizedType(
                MutableList::class.java,
                KeyboardToolbarButton::class.java
            )
            moshi
                .adapter<List<KeyboardToolbarButton>>(list)
                .fromJson(stream.source().buffer())
                .orEmpty()
                .sortedBy(KeyboardToolbarButton::order)
                .let(::validateToolbarButtons)
        }
    }

    /**
     * The toolbar's buttons: each KBToolbar.json entry made into a button by the adapter for its
     * buttonType; an entry whose type has no adapter, or whose adapter makes none, is left out.
     */
    suspend fun load(components: KeyboardComponents): List<ActionButton> =
        loadToolbarButtons().mapNotNull { ToolbarButtonAdapters.forType(it.buttonType, components)?.create(context, components, it) }

    /**
     * The activation file is parsed here and again in loadBenefits. A null document or a missing
     * deeplinkUrl reaches DeepLinks.parse as an empty string.
     */
    suspend fun loadConfigName() = withContext(ioDispatcher) {
        context.assets.open("KBActivation.json").use { stream ->
            DeepLinks.parse(
                moshi
                    .adapter(KeyboardActivationConfig::class.java)
                    .fromJson(stream.source().buffer())
                    ?.deeplinkUrl
                    .orEmpty()
            )
        }
    }

    /**
     * Load the activation slide config from `KBActivation.json`,
     * sort the slides by `order` field, and do some sanity checks
     * on resources. If any resource referenced does not exist in
     * resources, this throws an [IllegalArgumentException].
     */
    suspend fun loadBenefits() = withContext(ioDispatcher) {
        // Sorting happens before validation, so the slides are checked in display order.
        context.assets.open("KBActivation.json").use { stream ->
            moshi
                .adapter(KeyboardActivationConfig::class.java)
                .fromJson(stream.source().buffer())
                ?.benefits
                .orEmpty()
                .sortedBy(KeyboardActivationConfig.Benefit::order)
                .let(::validateBenefits)
        }
    }

    /**
     * If the file holds a JSON null, the result is a default config whose only explicit setting is
     * keyboardSize "xl".
     */
    suspend fun loadKeyboardConfig() = withContext(ioDispatcher) {
        context.assets.open("KBConfig.json").use { inputStream ->
            val source = inputStream.source().buffer()
            moshi
                .adapter(KeyboardConfig::class.java)
                .fromJson(source) ?: KeyboardConfig(
                keyboardSize = "xl",
            )
        }
    }

    /**
     * Builds one preview entry per theme, sorted by order. The orientation comes from the
     * ThemeSettings singleton's context rather than this loader's context. It is read once for
     * each theme while loading, so a later rotation does not change the drawables already built.
     */
    suspend fun loadThemes() = withContext(ioDispatcher) {
        context.assets.open("KBThemes.json").use { stream ->
            val list = Types.newParameterizedType(
                MutableList::class.java,
                KeyboardConfigTheme::class.java
            )

            moshi
                .adapter<List<KeyboardConfigTheme>>(list)
                .fromJson(stream.source().buffer())
                .orEmpty()
                .sortedBy(KeyboardConfigTheme::order)
                .map {
                    val colors = ThemeColors.fromTheme(it)
                    val drawables = ThemePreviewDrawables(
                        context,
                        ThemeSettings.instance().context.isPortrait(),
                        colors,
                        ConfigThemeDrawables(context, it),
                    )
                    val state = ThemePreviewState(colors, drawables).also(ThemePreviewState::applyColors)
                    // A theme without an id gets a random UUID, so its id differs on each load and
                    // cannot be matched across loads.
                    PlaylistListener(
                        id = it.id ?: UUID.randomUUID().toString(),
                        settings = state.also(ThemePreviewState::applyColors),
                    )
                }
        }
    }

    private companion object
}
