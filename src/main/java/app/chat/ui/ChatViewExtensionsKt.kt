/*
 * Tears down a chat view by releasing every attached Releasable view holder, resetting its height
 * manager, then detaching its adapter.
 */
package app.chat.ui

import androidx.core.view.children
import app.animation3.Releasable
import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView

fun JalbedorTextChatView.releaseChatView() {
  val recyclerView = this
  recyclerView
      .children
      .map(recyclerView::getChildViewHolder)
      .filterIsInstance<Releasable>()
      .forEach { it.release() }
  heightManager.reset()
  adapter = null
}
