/*
 * Models user actions as a sealed hierarchy of four singleton objects plus FrustrationAction,
 * which carries a count.
 */
package app.telemetry

sealed class UserAction {
    object TapAction: UserAction()

    object DismissAction: UserAction()

    object ScrollAction: UserAction()

    object IdleAction: UserAction()

    data class FrustrationAction(val frustrationCount: Int): UserAction() {
        /**
         * For a count of 3 this prints "Action(frustrationCount=3)" in place of the data-class
         * default name.
         */
        override fun toString(): String = "Action(frustrationCount=$frustrationCount)"
    }
}
