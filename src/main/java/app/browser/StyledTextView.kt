/*
 * A centered placeholder text view that fills its parent's width, with 12-size text and colors
 * taken from injected browser styles.
 */
package app.browser

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import browser.BrowserHolder
import app.resources.StringRes
import com.qualeren.sdk.internal.dpToPx
import javax.inject.Inject

@SuppressLint("ViewConstructor")
class StyledTextView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    @Inject
    lateinit var styles: BrowserStyles

    init {
        // Injection must run before the colors are read below, because reading the unset lateinit
        // styles field throws.
        BrowserHolder.browserComponent.inject(this)
        layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

        text = context.getString(StringRes.PLACEHOLDER)
        setTextSize(12f)
        gravity = Gravity.CENTER

        // 20 dp is converted to pixels once and used for all four sides.
        val padding = 20.dpToPx()
        setPadding(padding, padding, padding, padding)

        setTextColor(styles.getForegroundColor())
        setBackgroundColor(styles.getBackgroundColor())
    }
}
