package emitter

/**
 * Holds the process-wide [Emitter] shared by the keyboard side and the search widget.
 */
class CoreClientComponent {
    val emitter: Emitter = Emitter()
}
