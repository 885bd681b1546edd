/*
 * The kinds of entry a toolbar can show, one of them carrying clipboard text.
 */
package com.qualeren.keyboard.framework.toolbar

sealed interface ToolbarItem {
    data object SuggestionsItem : ToolbarItem
    data object ButtonsItem : ToolbarItem
    data class ClipboardItem(val description: String?, val text: String) : ToolbarItem
}
