package expand

/**
 * Whether the "more" grid is open, read by the toolbar to draw the expand button as active.
 */
class ExpandedButtonScreenState {
    var isExpanded: Boolean = false
}
