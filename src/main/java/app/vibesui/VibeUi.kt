package app.vibesui

/** Press animation of a vibe cell. */
typealias VibeAnimatorFactory = app.style.ClickAnimatorFactory

/** Look of the vibe panels. */
typealias VibeStyles = styles.Analytics
