package style

import android.graphics.drawable.Drawable

/**
 * The look of a search panel's empty state.
 */
interface Styles {
    fun emptyStateIcon(): Drawable?

    fun emptyStateTextColor(): Int
}
