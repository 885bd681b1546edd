/*
 * Pairs a theme with its list-cell state and reports each assignment of that state through the
 * onChanged callback.
 */
package themes.ui

class ThemeItem(
    var theme: theme.ThemeItem,
    state: ThemeState
) : ThemePlaceholder {
    enum class ThemeState {
        Available, Selected, Downloadable, Downloading
    }

    // Invoked after every state change.
    var onChanged: () -> Unit = {}
    /**
     * The constructor value is stored without the setter, so onChanged does not fire for it;
     * reassigning an equal value still fires it.
     */
    var state: ThemeState = state
        set(newValue) {
            field = newValue
            onChanged()
        }

}
