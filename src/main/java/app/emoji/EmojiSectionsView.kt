/*
 * Builds the emoji panel on top of SectionsViewBase: a horizontal strip of section tabs, a two-row
 * horizontally scrolling grid of emoji previews, and a panel that is placed in the search context
 * bar. Taps and the search and back actions are bound to methods of the lateinit presenter, so the
 * presenter must be set before setSections, createContentAdapter or the action getters run. A long
 * press opens a skin tone popup. The chosen emoji is sent to the presenter and its tone is applied
 * to the preview adapter. onDestroy dismisses that popup.
 */
package app.emoji

import android.content.Context
import app.resources.R
import android.content.res.ColorStateList
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.mode.CaptureMode
import app.camera.mode.SectionsViewBase
import app.camera.mode.getTotalVerticalPadding
import app.camera.mode.scrollSectionsTo
import app.keyboard.Editor
import app.keyboard.ViewsHandler
import app.keyboard.utils.LongPressHandler
import app.keyboard.utils.getThemedLayoutInflater
import app.styles.BackgroundStyles
import app.styles.ButtonStyles
import app.styles.PanelStyles
import theme.ThemeRepository
import app.style.EmojiStyles
import app.ui.bindings.ItemListPanelBinding
import com.qualeren.sdk.emoji.domain.EmojiSkinTone
import emoji.EmojiPresenter
import emoji.popup.EmojiSkinTonePopupController
import filter.model.ToggleItem

internal class EmojiSectionsView(
    private val context: Context,
    viewsHandler: ViewsHandler,
    private val editor: Editor,
    styles: EmojiStyles,
    backgroundStyles: BackgroundStyles,
    handler: Handler,
    longClickHandler: LongPressHandler,
    private val abcBarStyles: PanelStyles,
    private val keyboardIcons: ButtonStyles,
    private val repo: ThemeRepository,
) : SectionsViewBase(
    context,
    viewsHandler,
    editor,
    styles,
    backgroundStyles,
    handler,
    longClickHandler
) {

    lateinit var presenter: EmojiPresenter

    /**
     * The content view gets zero width and full height before init hands it to the context bar.
     * Section tabs are laid out in a horizontal row.
     */
    private val binding = ItemListPanelBinding.inflate(context.getThemedLayoutInflater()).apply {
        content.layoutParams = ViewGroup.LayoutParams(
            0, ViewGroup.LayoutParams.MATCH_PARENT
        )
        sections.layoutManager = LinearLayoutManager(sections.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    /**
     * Assigned only by createContentAdapter, so showContentPreview or a skin tone choice before
     * that throws on the uninitialized property.
     */
    private lateinit var contentPreviewAdapter: EmojisAdapter

    private val popupController = EmojiSkinTonePopupController(context, repo)

    /**
     * Read once at construction and returned unchanged by getColumnCount.
     */
    private val columnCount = context.getTotalVerticalPadding()

    override fun getLayoutRes(): Int = R.layout.emoji_sections

    override fun getColumnCount(): Int = columnCount

    override fun createSearchKeyAction(): () -> Unit = presenter::onKeyboardSearchKeyPressed

    /**
     * Kept as one lambda so every getNoOpAction call returns the same instance.
     */
    private val noOpAction: () -> Unit = {}

    override fun getNoOpAction(): () -> Unit = noOpAction

    override fun createBackAction(): () -> Unit = presenter::onSearchBackButtonPressed

    init {
        // Kotlin runs initializers in declaration order, so binding above is already inflated
        // here.
        searchBinding.contextBar.setContextView(binding.content)
    }

    override fun selectSection(index: Int) {
        binding.sections.scrollSectionsTo(index)
    }

    override fun setSections(list: List<ToggleItem>) {
        // Each call replaces the adapter, so tab state from an earlier list is not kept.
        binding.sections.adapter = SectionsAdapter(
            list,
            presenter::onSectionSelected,
            abcBarStyles
        )
    }

    override fun applyStyles() {
        binding.divider.setBackgroundColor(abcBarStyles.getDividerColor())
        binding.imageView.setImageDrawable(keyboardIcons.getPrimaryButton())
        binding.imageView.imageTintList = ColorStateList.valueOf(
            abcBarStyles.getSurfaceColor()
        )
        // Touches on the image are routed to the editor's own touch listener.
        binding.imageView.setOnTouchListener(editor.touchListener)
    }

    override fun showContentPreview(items: List<Any>) {
        // Items that are not EmojiItemState are dropped without notice, so an empty or foreign
        // list clears the preview.
        contentPreviewAdapter.submitEmojis(items.filterIsInstance<EmojiItemState>(), ::onContentPreviewClosed)
    }

    /**
     * The popup's result is wrapped with the original emoji's variations. Its tone then recolours
     * the whole preview adapter, not only the pressed item.
     */
    fun onVibeLongPressed(view: View, emoji: EmojiItemState) {
        popupController.showSkinTonePopup(view, emoji) { updatedEmoji ->
            presenter.onVibePressed(EmojiItemState(updatedEmoji, emoji.variations))
            contentPreviewAdapter.applySkinTone(EmojiSkinTone.fromEmoji(updatedEmoji))
        }
    }

    override fun createContentAdapter(contentPreviewType: CaptureMode): RecyclerView.Adapter<*> {
        // Every call builds a fresh adapter and makes it the one later preview and tone updates
        // reach.
        contentPreviewAdapter = EmojisAdapter(presenter::onVibePressed, ::onVibeLongPressed)
        return contentPreviewAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two rows that scroll horizontally.
        return GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
    }

    override fun onDestroy() {
        // Dismissed before base teardown so no popup outlives the view.
        popupController.dismiss()
        super.onDestroy()
    }
}
