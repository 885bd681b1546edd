package theme

/**
 * The process-wide theme state under the package keyboard.setup.ConfigLoader imports it from.
 */
typealias ThemeSettings = app.theme.ThemeSettings
