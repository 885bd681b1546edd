package keyboard

/**
 * Holds the IME's input view (provided per IME by ImeModule through InputViewHolderFactory).
 * No caller reads a member of it yet.
 */
interface InputViewHolder
