package emitter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Signals that submit was pressed in the editor: the keyboard calls [emit] with the typed text,
 * and the search widget collects [flow].
 */
class Emitter {
    private val events = MutableSharedFlow<String>(extraBufferCapacity = 1)

    val flow: Flow<String> = events

    fun emit(text: String) {
        events.tryEmit(text)
    }
}
