package theming

/** Look of the vibe panels. */
typealias VibeStyles = styles.Analytics
