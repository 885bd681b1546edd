/*
 * Binds a finished robot message into a layout shared with other row kinds. It shows selectable,
 * linkified text on a tinted bubble, the robot icon on the newest robot message, an action row for
 * recompose, copy and paste, a hint animation and a copy overlay. Each bind call redoes every
 * step. A copy click runs the adapter callback and then fades the overlay in; the next bind hides
 * it again, and release() cancels both animators.
 */
package chat

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.animation3.CopyOverlayAnimator
import app.animation3.HintTextAnimator
import app.animation3.Releasable
import app.chat.ui.KeyboardLayoutProvider
import app.chat.ui.TextSelectorAction
import app.keyboard.utils.LinkOpener
import app.keyboard.utils.installShareActionMode
import app.keyboard.utils.linkify
import app.resources.DimenResources
import app.ui.bindings.ConstraintLayoutBinding
import app.ui.util.applyTint
import app.ui.util.setBackgroundTint
import com.qualeren.sdk.internal.dpToPx

internal class MessageViewHolder(
    private val binding: ConstraintLayoutBinding,
    private val styles: KeyboardLayoutProvider,
    private val onTextSelectorAction: (TextSelectorAction) -> Unit,
    private val robotHintAnimator: HintTextAnimator,
    private val copyAnimator: CopyOverlayAnimator,
    private val linkNavigator: LinkOpener
) : RecyclerView.ViewHolder(binding.root), Releasable {

    /**
     * Read once per holder in pixels; bindTextBackground uses it as the base for the bottom
     * padding.
     */
    private val textPadding = binding.root.context.resources.getDimensionPixelSize(
        DimenResources.messageTextPadding
    )

    fun bind(
        text: String,
        isLastMessage: Boolean,
        showRobotActions: Boolean,
        onRecomposeClicked: () -> Unit,
        onCopyClicked: () -> Unit,
        onPasteClicked: () -> Unit,
        useBoundHint: Boolean
    ) {
        bindText(binding, text)
        bindTextBackground(binding, showRobotActions)

        // icons
        binding.robotIcon.setColorFilter(styles.keyboardSpacing)
        // INVISIBLE rather than GONE keeps the icon's space in the layout whether or not this is
        // the newest robot message.
        binding.robotIcon.visibility = if (isLastMessage) View.VISIBLE else View.INVISIBLE
        binding.robotIndicator.visibility = if (isLastMessage) View.VISIBLE else View.INVISIBLE
        binding.robotIndicator.setColorFilter(styles.marginSmall, PorterDuff.Mode.SRC_IN)
        // These views serve the loading and user rows of the same layout.
        binding.loading.visibility = View.GONE
        binding.userIndicator.visibility = View.GONE
        // The copy lambda wraps the adapter callback, so the overlay fades in after the item has
        // been passed on.
        bindActions(binding, showRobotActions, onRecomposeClicked, {
            onCopyClicked.invoke()
            copyAnimator.fadeInOverlay(binding.copyOverlay)
        }, onPasteClicked)
        bindRobotHint(binding, useBoundHint)
        styleCopyOverlay(binding.copyOverlay)
    }

    private fun bindActions(
        binding: ConstraintLayoutBinding,
        showRobotActions: Boolean,
        onRecomposeClicked: () -> Unit,
        onCopyClicked: () -> Unit,
        onPasteClicked: () -> Unit,
    ) {
        binding.actions.visibility = if (showRobotActions) View.VISIBLE else View.GONE
        // Listeners are set again on each bind, so they call the callbacks for the item bound now
        // and not one bound earlier.
        binding.detailText.setOnClickListener { onRecomposeClicked() }
        binding.titleText.setOnClickListener { onCopyClicked() }
        binding.subtitleText.setOnClickListener { onPasteClicked() }

        binding.subtitleText.also {
            it.setBackgroundTint(this.styles.topPadding)
            it.setTextColor(this.styles.iconSize)
            // compoundDrawables[0] is the left drawable and may be null, hence the safe call.
            it.compoundDrawables[0]?.applyTint(this.styles.iconSize)
        }
    }

    private fun bindText(binding: ConstraintLayoutBinding, text: String) {
        binding.text.apply {
            updateLayoutParams {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            this.text = text
            setTextColor(styles.buttonSpacing)
            // Each selection menu entry is reported to onTextSelectorAction with its own
            // TextSelectorAction value.
            installShareActionMode(
                this,
                onShow = {
                    onTextSelectorAction(TextSelectorAction.OPEN)
                },
                onShareClicked = {
                    onTextSelectorAction(TextSelectorAction.SHARE)
                },
                onCopyClicked = {
                    onTextSelectorAction(TextSelectorAction.COPY)
                },
                onSelectAllClicked = {
                    onTextSelectorAction(TextSelectorAction.SELECT_ALL)
                }
            )
            // Links take the same color as the text, and a tapped link is opened through
            // linkNavigator.
            linkify(this, color = styles.buttonSpacing) { linkNavigator.openLink(it) }
            prepareMessageText(this)
        }
    }

    private fun bindTextBackground(binding: ConstraintLayoutBinding, showRobotActions: Boolean) {
        binding.textBackground.apply {
            updateLayoutParams {
                width = 0
            }
            visibility = View.VISIBLE
            setBackgroundTint(styles.marginSmall)
            // Example: with textPadding at 12 px, the bottom padding is 24 px while the action row
            // shows and 12 px otherwise; the left, top and right padding keep their current
            // values.
            val bottomPadding = if (showRobotActions) {
                textPadding * 2
            } else {
                textPadding
            }
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
    }

    private fun bindRobotHint(binding: ConstraintLayoutBinding, useBoundHint: Boolean) {
        // The overlay is hidden first so that one faded in for an earlier bind does not stay on
        // the reused view.
        copyAnimator.hide(binding.copyOverlay)

        if (useBoundHint) {
            robotHintAnimator.bindHint(binding.root, binding.textBackground, binding.text)
        } else {
            robotHintAnimator.showHint(binding.root, binding.textBackground, binding.userIndicator)
        }
    }

    private fun styleCopyOverlay(button: TextView) {
        // The cast requires the overlay's background to be a GradientDrawable; any other drawable
        // throws ClassCastException.
        val bg = button.background as GradientDrawable
        bg.setStroke(2.dpToPx(), styles.keyboardHeight)
        bg.setColor(Color.parseColor("#DD000000"))
        button.setTextColor(Color.WHITE)
    }

    /**
     * The adapter calls this from onViewRecycled, and cancelling both animators stops them from
     * changing views that are about to show another message.
     */
    override fun release() {
        copyAnimator.cancel()
        robotHintAnimator.cancel()
    }
}

/**
 * Shows the message text and makes it selectable, so the selection menu installed on it can open.
 * Making text selectable replaces its movement method, so the link handling set by linkify is put
 * back afterwards.
 */
private fun prepareMessageText(textView: TextView) {
    textView.visibility = View.VISIBLE
    textView.setTextIsSelectable(true)
    textView.movementMethod = LinkMovementMethod.getInstance()
}
