package app.keyboard

/**
 * A toolbar button that presents itself: [id] gives it its icon and [tag] its title (the drawable
 * and string resources the toolbar reads from badgeCount and badgeLimit).
 */
abstract class KeyboardPresenterBase : ActionButton() {

    fun id(icon: Int) {
        badgeCount = icon
    }

    fun tag(title: Int) {
        badgeLimit = title
    }

    open fun onAttach() {}
}
