/*
 * Each event is a singleton object without data, so a receiver can match it with an exhaustive
 * when over the sealed interface and compare it by identity; sending one event twice delivers the
 * same instance.
 */
package app.chat.ui

/**
 * One-off events of the chat screen, sent by the view model and its controller.
 */
sealed interface JalbedorTextScreenEvent {
    object Done : JalbedorTextScreenEvent
    object Loading : JalbedorTextScreenEvent
    object NotificationsEnabled : JalbedorTextScreenEvent
    object Pause : JalbedorTextScreenEvent
    object Refresh : JalbedorTextScreenEvent
    object Poll : JalbedorTextScreenEvent
    object TopicViewed : JalbedorTextScreenEvent
    object Cancel : JalbedorTextScreenEvent
    object ClearInput : JalbedorTextScreenEvent
    object HideInput : JalbedorTextScreenEvent
    object ShowInput : JalbedorTextScreenEvent
    object ResetHeight : JalbedorTextScreenEvent
    object UpdateHeight : JalbedorTextScreenEvent
    object ScrollToLast : JalbedorTextScreenEvent
    object ShowDialog : JalbedorTextScreenEvent
}
