/*
 * Holds replaceable hooks for loading toolbar buttons and arranging them. Until callers assign
 * componentsLoader and layoutBuilder, loading and layout return empty lists.
 */
package app.keyboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ToolbarLayouts {

    @JvmStatic
    var componentsLoader: suspend (KeyboardComponents) -> List<ActionButton> = { emptyList() }

    @JvmStatic
    var layoutBuilder: (KeyboardComponents, List<ActionButton>) -> List<ActionButton> = { _, _ -> emptyList() }

    private var extraButtonsProvider: (KeyboardComponents) -> Set<ActionButton> = { emptySet() }

    fun buildLayout(components: KeyboardComponents, buttons: List<ActionButton>): List<ActionButton> =
        layoutBuilder(components, buttons)

    fun getExtraButtons(components: KeyboardComponents): Set<ActionButton> =
        extraButtonsProvider(components)

    /**
     * Runs the loader on Dispatchers.Default, so it shouldn't touch views. The caller resumes in
     * its own context with the result.
     */
    suspend fun fetchComponents(components: KeyboardComponents) =
        withContext(Dispatchers.Default) {
            componentsLoader(components)
        }
}
