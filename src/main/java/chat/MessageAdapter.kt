/*
 * Turns ChatItem lists into four row kinds: robot messages, a loading placeholder for a robot
 * reply, user messages and topic headers. getItemViewType picks the kind from the item's class,
 * sender and loading flag, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * fills it using the whole current list. The seenIds set is filled when the first non-empty list
 * arrives and on each user-message bind, and it limits the fade-in to a newly added last user
 * message. Recycled Releasable holders get release() so their animations stop.
 */
package chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.animation3.CopyOverlayAnimator
import app.animation3.FadeAnimator
import app.animation3.HintTextAnimator
import app.animation3.LoadingAnimator
import app.animation3.Releasable
import app.chat.ui.KeyboardLayoutProvider
import app.chat.ui.ChatItem
import app.chat.ui.ChatItem.ChatItemFilter.filterMessages
import app.chat.ui.TextSelectorAction
import app.data.ChatMessage
import app.keyboard.utils.LinkOpener
import app.ui.bindings.ConstraintLayoutBinding
import app.ui.bindings.FrameLayoutBinding2

internal class MessageAdapter(
    private val styles: KeyboardLayoutProvider,
    private val linkNavigator: LinkOpener,
    private val onRecomposeClicked: () -> Unit,
    private val onCopyClicked: (ChatItem) -> Unit,
    private val onPasteClicked: (ChatItem) -> Unit,
    private val onTextSelectorAction: (TextSelectorAction) -> Unit,
    private val onHintChanged: (String) -> Unit
) : ListAdapter<ChatItem, RecyclerView.ViewHolder>(MessageDiffCallback()) {
    /**
     * Holds the startIndex values of messages already shown; a user message listed here is bound
     * without animation.
     */
    private val seenIds = mutableSetOf<Int>()

    /**
     * attachToParent is false because RecyclerView adds the item view to the parent itself.
     */
    private fun inflateBinding(inflater: LayoutInflater, group: ViewGroup): ConstraintLayoutBinding {
        return ConstraintLayoutBinding.inflate(inflater, group, false)
    }

    /**
     * Stops a holder's animations before its view shows another position; holders that are not
     * Releasable are left alone.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? Releasable)?.release()
    }

    override fun onCurrentListChanged(previousList: List<ChatItem>, currentList: List<ChatItem>) {
        // Only the step from an empty to a non-empty list marks messages as seen, so the first
        // batch shown does not fade in.
        if (previousList.isEmpty() && currentList.isNotEmpty()) {
            seenIds += currentList.filterMessages().map { it.startIndex }
        }
    }

    /**
     * When isLoading turns false, a robot message changes from VIEW_TYPE_ROBOT_LOADING to
     * VIEW_TYPE_ROBOT_MESSAGE, so a MessageViewHolder binds it instead of the loading holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ChatItem.MessageItem -> {
                when (item.message.sender) {
                    ChatMessage.Sender.ROBOT -> {
                        if (item.isLoading) {
                            VIEW_TYPE_ROBOT_LOADING
                        } else {
                            VIEW_TYPE_ROBOT_MESSAGE
                        }
                    }
                    ChatMessage.Sender.USER -> VIEW_TYPE_USER_MESSAGE
                }
            }
            is ChatItem.TopicItem -> VIEW_TYPE_TOPIC
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is MessageViewHolder -> {
                // These casts rely on getItemViewType having picked the holder type from this same
                // item.
                item as ChatItem.MessageItem
                val list = currentList
                // Example: message items with startIndex 0 (robot), 1 (user) and 4 (robot) give 4,
                // so only the item with startIndex 4 gets isLastMessage.
                val lastRobotMessageId = list.filterMessages().findLast { it.message.sender == ChatMessage.Sender.ROBOT }?.startIndex
                    // Only the newest robot message counts as last. useBoundHint is true only when
                    // the list holds exactly two messages and this one has index Int.MAX_VALUE.
                    holder.bind(
                        text = item.text,
                        isLastMessage = item.startIndex == lastRobotMessageId,
                        showRobotActions = item.highlighted,
                        onRecomposeClicked = onRecomposeClicked,
                        onCopyClicked = { onCopyClicked(item) },
                        onPasteClicked = { onPasteClicked(item) },
                    useBoundHint = list.filterMessages().size == 2 && item.message.index == Int.MAX_VALUE
                )
            }
            is RobotViewHolder -> {
                holder.showRobotState()
            }
            is UserMessageViewHolder -> {
                item as ChatItem.MessageItem
                // Example: a first list with user message 1 and robot message 2 leaves seenIds as
                // {1, 2}. A new user message 3 is the last user message and is unseen, so it
                // animates. Adding it to seenIds below stops any rebind from animating it again.
                val lastUserMessageId = currentList
                    .filterMessages()
                    .findLast { it.message.sender == ChatMessage.Sender.USER }
                    ?.startIndex
                val messageId = item.startIndex
                val shouldAnimate = messageId == lastUserMessageId && messageId !in seenIds
                holder.bind(item.text, shouldAnimate)
                seenIds += messageId
            }
            is TopicViewHolder -> {
                item as ChatItem.TopicItem
                holder.bind(item.isCurrentTopic)
            }
            else -> {
                throw IllegalArgumentException("Unexpected type of view holder ${holder::class}")
            }
        }
    }

    /**
     * Each holder gets its own new animators, so releasing one recycled holder leaves the others
     * running. The three message kinds share one layout, and each holder hides the parts it does
     * not use.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ROBOT_LOADING -> RobotViewHolder(
                binding = inflateBinding(inflater, parent),
                styles = styles,
                animator = LoadingAnimator()
            )
            VIEW_TYPE_ROBOT_MESSAGE -> MessageViewHolder(
                binding = inflateBinding(inflater, parent),
                styles = styles,
                onTextSelectorAction = onTextSelectorAction,
                robotHintAnimator = HintTextAnimator(onHintChanged = onHintChanged),
                copyAnimator = CopyOverlayAnimator(),
                linkNavigator = linkNavigator
            )
            VIEW_TYPE_USER_MESSAGE -> UserMessageViewHolder(
                binding = inflateBinding(inflater, parent),
                styles = this.styles,
                onTextSelectorAction = this.onTextSelectorAction,
                userMessageAnimator = FadeAnimator(),
                linkNavigator = linkNavigator
            )
            VIEW_TYPE_TOPIC -> TopicViewHolder(
                binding = FrameLayoutBinding2.inflate(inflater, parent, false),
                styles = styles
            )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The values only need to be distinct and to agree between getItemViewType and
     * onCreateViewHolder.
     */
    private companion object {
        private const val VIEW_TYPE_ROBOT_MESSAGE = 1
        private const val VIEW_TYPE_USER_MESSAGE = 2
        private const val VIEW_TYPE_TOPIC = 3
        private const val VIEW_TYPE_ROBOT_LOADING = 0
    }
}
