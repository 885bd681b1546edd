package com.qualeren.keyboard.framework.toolbar

/**
 * Each item is either suggestions, buttons, or a clipboard entry whose description may be null.
 */
internal sealed interface ToolbarItem {
    data object Suggestions : ToolbarItem
    data object Buttons : ToolbarItem
    data class Clipboard(val description: String?, val text: String) : ToolbarItem
}
