package app.ui.window

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

/**
 * Utility class to find the UI Context ([Activity] or [InputMethodService]) that a [Context] wraps.
 */
object UiContextUtils {
    /**
     * Walks the chain of [ContextWrapper]s until an [Activity] or [InputMethodService] is found.
     *
     * @param context the Context to be checked.
     * @return the first [Activity] or [InputMethodService] in the chain, or the last wrapper
     * whose base context is `null`.
     * @throws IllegalArgumentException if the chain ends in a Context that is not a [ContextWrapper].
     */
    fun findUiContext(context: Context): Context {
        var iterator = context
        // Unwraps one ContextWrapper layer per pass; Activity and InputMethodService are matched
        // before their own base contexts are looked at.
        while (iterator is ContextWrapper) {
            when (iterator) {
                is Activity -> return iterator
                is InputMethodService -> return iterator
                else -> {
                    // A wrapper with no base context ends the walk and is returned itself, instead
                    // of throwing.
                    if (iterator.baseContext == null) {
                        return iterator
                    }
                    iterator = iterator.baseContext
                }
            }
        }
        // Reached only when the walk starts at, or reaches, a non-wrapper Context.
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
