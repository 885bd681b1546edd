package app.clipboard

import resources.R

/** The clipboard button's icon. */
val ClipboardId: Int = R.drawable.ic_clipboard

/** The clipboard button's title. */
val ClipboardTag: Int = R.string.clipboard_title
