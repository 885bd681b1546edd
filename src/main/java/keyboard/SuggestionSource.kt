package keyboard

/**
 * A source of suggestions for the strip: the primary one comes from the keyboard content, the
 * secondary one from the ad/quick-links banner (KeyboardComponent.suggestionSources()).
 * No caller reads a member of it yet.
 */
interface SuggestionSource
