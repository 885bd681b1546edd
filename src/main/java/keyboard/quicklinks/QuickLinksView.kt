/*
 * Vertical LinearLayout that hosts the quick-links list and wires it to an injected theme
 * repository and view model. initialize builds the list, applies the current theme colors,
 * collects the view model's items on the main thread into the list and calls onStart. Detaching
 * from the window reverses this through cleanup, which cancels collection and the view model's
 * work and unregisters the theme listener. Item clicks go from the list to the view model by
 * index.
 */
package keyboard.quicklinks

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.keyboard.utils.FlowShareHelper
import app.di.AppContainer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.onEach
import app.quicklinks.QuickLinksView as QuickLinksListView
import theme.ThemeRepository

class QuickLinksView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {
    @Inject
    lateinit var keyboardThemesRepo: ThemeRepository

    @Inject
    lateinit var viewModel: QuickLinksViewModel

    private var linkList: QuickLinksListView? = null
    private var scope =
        CoroutineScope(
            Dispatchers.Main + SupervisorJob(),
        )

    /**
     * The function is held in one field so that removeUpdateListener receives the same instance
     * that addUpdateListener got.
     */
    private val themeCallback: () -> Unit = ::onThemeChanged

    init {
        orientation = VERTICAL
        // In the layout editor, injection and all setup are skipped, and the lateinit fields stay
        // unset.
        if (!isInEditMode) {
            AppContainer.instance.inject(this)
        }
        initialize()
    }

    private fun onThemeChanged() {
        applyTheme()
    }

    private fun createLinkList() {
        val linksView =
            QuickLinksListView(context).apply {
                layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                onItemClicked = viewModel::onItemClicked
            }.also(::addView)

        linkList = linksView
    }

    private fun applyTheme() {
        val theme =
            QuickLinksTheme(
                keyboardThemesRepo.getCurrentThemeSettings().getTextColor(),
                keyboardThemesRepo.getCurrentThemeSettings().getBackgroundColor(),
            )
        linkList?.applyTheme(theme)
    }

    override fun onDetachedFromWindow() {
        cleanup()
        super.onDetachedFromWindow()
    }

    private fun cleanup() {
        if (isInEditMode) return
        scope.coroutineContext.cancelChildren()
        viewModel.cancel()
        removeAllViews()
        keyboardThemesRepo.removeUpdateListener(themeCallback)
        linkList?.clearAdapter()
        linkList = null
    }

    private fun initialize() {
        if (isInEditMode) return
        // cleanup runs first, clearing any earlier listener, list and collectors before new ones
        // are added.
        cleanup()
        keyboardThemesRepo.addUpdateListener(themeCallback)
        createLinkList()
        applyTheme()

        FlowShareHelper.shareInScope(
            flow = viewModel.linksState.onEach {
                linkList?.setItems(it)
            },
            scope = scope,
        )
        viewModel.onStart()
    }
}
