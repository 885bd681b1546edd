/*
 * Holds the expanded flag, the nested buttons and a listener that runs on each expanded
 * assignment.
 */
package expand

import app.keyboard.ActionButton

class ExpandState {

    var expanded = false
        set(value) {
            field = value
            onChanged()
        }

    lateinit var nestedButtons: List<ActionButton>

    var onChanged: () -> Unit = {}
}
