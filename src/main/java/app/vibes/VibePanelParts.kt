package app.vibes

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.ItemListBinding

/** The root of the list layout (the binding keeps it as `content`). */
internal val ItemListBinding.root: ConstraintLayout get() = content

/** The section strip of the list layout. */
internal val ItemListBinding.sections: RecyclerView get() = recyclerView

/** The image at the bottom right of the list layout. */
internal val ItemListBinding.bottomRightImage: ImageView get() = imageView

/** The error title is drawn in the theme's foreground colour. */
internal fun styles.Analytics.titleTextColor(): Int = emptyStateTextColor()

/** The error title shows the empty-state icon. */
internal fun styles.Analytics.titleIcon(): Drawable? = emptyStateIcon()

/** A line in the title's colour under the error title. */
internal fun styles.Analytics.headerDividerBackground(): Drawable = ColorDrawable(titleTextColor())

/** Placeholder cells are drawn with the media placeholder. */
internal fun styles.Analytics.createBackground(): Drawable = drawable()
