/*
 * Shows quick links in a horizontal RecyclerView with its own adapter and spacing decoration.
 * Callers supply items through setItems, style the list through applyTheme and receive taps
 * through onItemClicked.
 */
package app.quicklinks

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import keyboard.quicklinks.QuickLinksTheme

class QuickLinksView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {
    /**
     * The lambda reads onItemClicked at each tap, so a listener assigned later takes effect
     * without a new adapter.
     */
    private val adapter by lazy { QuickLinksAdapter { onItemClicked(it) } }
    /**
     * The default listener ignores taps.
     */
    var onItemClicked: (position: Int) -> Unit = NoOpItemClickListener

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setAdapter(adapter)
        addItemDecoration(QuickLinksItemDecoration(context))
    }

    fun applyTheme(theme: QuickLinksTheme) {
        setBackgroundColor(theme.backgroundColor())
        adapter.setTheme(theme)
    }

    /**
     * The same adapter object still receives setItems and applyTheme calls, but nothing is shown
     * until an adapter is attached again.
     */
    fun clearAdapter() {
        setAdapter(null)
    }

    fun setItems(items: List<QuickLinksPluginItem>) {
        adapter.submitList(items)
    }

    private object NoOpItemClickListener : (Int) -> Unit {
        override fun invoke(p1: Int) {
        }
    }
}
