package keyboard

/**
 * The panels the keyboard can show in place of its keys (provided per IME by KeyboardPanelsFactory).
 * No caller reads a member of it yet.
 */
interface KeyboardPanels
