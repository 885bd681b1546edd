/*
 * Shows a message the user sent, on a layout shared with other message rows. bind() hides the
 * robot views, loading and actions, and shows the tinted text bubble. It then installs the
 * selection menu and link handling, and fades or shows the root. release() stops the animator when
 * the row is let go.
 */
package chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.animation3.FadeAnimator
import app.animation3.Releasable
import app.chat.ui.KeyboardLayoutProvider
import app.chat.ui.TextSelectorAction
import app.keyboard.utils.LinkOpener
import app.keyboard.utils.installShareActionMode
import app.keyboard.utils.linkify
import app.ui.bindings.ConstraintLayoutBinding
import app.ui.util.setBackgroundTint

/**
 * Shows a message the user sent. It uses the same layout as MessageViewHolder, so every shared
 * view is set explicitly.
 */
internal class UserMessageViewHolder(
    private val binding: ConstraintLayoutBinding,
    private val styles: KeyboardLayoutProvider,
    private val onTextSelectorAction: (TextSelectorAction) -> Unit,
    private val userMessageAnimator: FadeAnimator,
    private val linkNavigator: LinkOpener
) : RecyclerView.ViewHolder(binding.root), Releasable {

    /**
     * Fades the message in when [animate] is set, otherwise shows it at once.
     */
    fun bind(text: String, animate: Boolean) {
        // INVISIBLE keeps the robot icon's and indicator's space in the layout, while loading and
        // actions are set to GONE and take none.
        binding.robotIcon.visibility = View.INVISIBLE
        binding.robotIndicator.visibility = View.INVISIBLE
        binding.loading.visibility = View.GONE
        binding.actions.visibility = View.GONE
        binding.userIndicator.visibility = View.VISIBLE
        binding.textBackground.visibility = View.VISIBLE
        binding.textBackground.setBackgroundTint(styles.marginSmall)
        binding.text.apply {
            visibility = View.VISIBLE
            this.text = text
            setTextColor(styles.buttonSpacing)
            // Each menu item reports its own TextSelectorAction through the callback, and the
            // handlers are installed again on every bind.
            installShareActionMode(
                this,
                onShow = { onTextSelectorAction(TextSelectorAction.OPEN) },
                onShareClicked = { onTextSelectorAction(TextSelectorAction.SHARE) },
                onCopyClicked = { onTextSelectorAction(TextSelectorAction.COPY) },
                onSelectAllClicked = { onTextSelectorAction(TextSelectorAction.SELECT_ALL) },
            )
            // This is called after the new text is assigned, and tapped links go to the link
            // opener.
            linkify(this, color = styles.buttonSpacing) { linkNavigator.openLink(it) }
        }
        if (animate) {
            userMessageAnimator.fadeIn(binding.root)
        } else {
            userMessageAnimator.show(binding.root)
        }
    }

    /**
     * Cancels the fade animator so that an animation still running doesn't carry over into the
     * row's next use.
     */
    override fun release() {
        userMessageAnimator.cancel()
    }
}
