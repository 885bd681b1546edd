package app.placeholders

/** Look of the placeholder grid: the vibe panels' styles. */
typealias PlaceholderStyles = styles.Analytics
