package app.styles

/**
 * The GIF and sticker panels' styles under the name the GIF panel imports them by.
 */
typealias VibesStyles = styles.Analytics
