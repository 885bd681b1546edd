/*
 * Editor button for the emoji panel. On creation it marks input active, sets the label "emoji" and
 * assigns the emoji icon and title resources to badgeCount and badgeLimit.
 */
package app.emoji

import app.camera.mode.BaseEditorButton
import app.keyboard.Editor
import app.keyboard.LifecycleOwner
import app.resources.DrawableRes
import app.resources.StringRes
import com.qualeren.keyboard.framework.KeyboardHost
import dagger.Lazy

internal class EmojiPanel(
  editor: Editor,
  presenter: Lazy<*>,
  navigator: KeyboardHost,
  lifecycleOwner: LifecycleOwner
) : BaseEditorButton(editor, presenter, navigator, lifecycleOwner) {
  init {
    setInputActive(true)
    label = "emoji"
    badgeCount = DrawableRes.ic_emoji
    badgeLimit = StringRes.emoji_title
  }
}
