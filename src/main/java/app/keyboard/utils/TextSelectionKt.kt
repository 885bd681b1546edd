/*
 * Adds two text features to TextViews. installShareActionMode puts a Share item into the
 * text-selection menu and sends the selected text to the system share chooser. Copy and Select all
 * still work as before; they only report the click. linkify finds web URLs in the text, wraps each
 * in an underlined, coloured span and sends a clicked URL to the caller's handler. The span
 * factory and the share lambda are private; the share lambda is reached through getShareAction.
 */
package app.keyboard.utils

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.resources.SearchView

/**
 *  Shares text through the system chooser
 * */
private val shareAction: (Context, String) -> Unit = { context, text ->
  val shareIntent =
    Intent().apply {
      // ACTION_SEND with a text/plain extra.
      action = Intent.ACTION_SEND
      putExtra(Intent.EXTRA_TEXT, text)
      type = "text/plain"
    }
  val chooser =
    Intent.createChooser(
      shareIntent,
      null,
    ).apply {
      // NEW_TASK lets startActivity work from a context that is not an activity.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
  context.startActivity(chooser)
}

/**
 * Replaces any selection callback the TextView already had.
 */
fun installShareActionMode(
  textView: TextView,
  onShow: () -> Unit,
  onShareClicked: () -> Unit,
  onCopyClicked: () -> Unit,
  onSelectAllClicked: () -> Unit,
) = textView.setCustomSelectionActionModeCallback(
  object : ActionMode.Callback {
    override fun onCreateActionMode(
      mode: ActionMode?,
      menu: Menu?,
    ): Boolean {
      onShow()
      // Share is added in group 0 with order 7; the title comes from SearchView.shareLabel.
      menu?.add(0, android.R.id.shareText, 7, SearchView.shareLabel)
      return true
    }

    override fun onPrepareActionMode(
      mode: ActionMode?,
      menu: Menu?,
    ): Boolean {
      // false: the menu is not changed when the mode is refreshed.
      return false
    }

    override fun onActionItemClicked(
      mode: ActionMode?,
      item: MenuItem?,
    ): Boolean {
      // Each click is reported first. The share action itself runs below.
      when (item?.itemId) {
        android.R.id.copy -> onCopyClicked()
        android.R.id.selectAll -> onSelectAllClicked()
        android.R.id.shareText -> onShareClicked()
      }

      // Only Share is handled here. Returning false for Copy and Select all leaves those actions
      // to the TextView.
      val performShare = item?.itemId == android.R.id.shareText

      if (performShare) {
        // A selection dragged backwards has start > end. For example, start 12 and end 4 still
        // gives subSequence(4, 12).
        getShareAction()
          .invoke(
            textView.context,
            textView.text
              .subSequence(
                minOf(textView.selectionStart, textView.selectionEnd),
                maxOf(textView.selectionStart, textView.selectionEnd),
              ).toString(),
          )
        // Closes the selection menu once the chooser has started.
        mode?.finish()
      }
      return performShare
    }

    override fun onDestroyActionMode(mode: ActionMode?) {}
  },
)

/**
 * Gives callers the shared share lambda.
 */
fun getShareAction(): (Context, String) -> Unit = shareAction

/**
 *  Make links clickable
 * */
private class LinkSpanFactory : (() -> Unit, Int) -> ClickableSpan {
  /**
   * Each call makes a new span, so each URL keeps its own click callback.
   */
  override fun invoke(
    listener: () -> Unit,
    color: Int,
  ): ClickableSpan = LinkClickableSpan(listener, color)

  class LinkClickableSpan(
    private val callback: () -> Unit,
    private val color: Int,
  ) : ClickableSpan() {
    override fun onClick(widget: View) {
      callback()
    }

    override fun updateDrawState(ds: TextPaint) {
      // The super call applies the default link style; the underline and colour are then set over
      // it.
      super.updateDrawState(ds)
      ds.isUnderlineText = true
      ds.color = color
    }
  }
}

/**
 * A single factory instance serves every linkify call.
 */
private val linkSpanFactory: (() -> Unit, Int) -> ClickableSpan = LinkSpanFactory()

/***
 * Makes strings with a url inside a TextView link it
 */
fun linkify(
  view: TextView,
  color: Int,
  linkHandler: (String) -> Unit,
) {
  // Without LinkMovementMethod, taps never reach the ClickableSpans.
  view.movementMethod = LinkMovementMethod.getInstance()
  val linkifyMatcher = Patterns.WEB_URL.matcher(view.text)
  val urlSpannable = SpannableString(view.text)

  // Extract all URLs and make them clickable
  while (linkifyMatcher.find()) {
    // The span starts at capture group 1 of WEB_URL, not at the start of the whole match.
    val start = linkifyMatcher.start(1)
    val end = linkifyMatcher.end()
    val url = view.text.subSequence(start, end).toString()
    // The handler gets the URL as written, so a case-sensitive path keeps its case.
    val onClick = { linkHandler(url) }
    // EXCLUSIVE_EXCLUSIVE: text inserted at either edge of a URL does not join the link.
    urlSpannable.setSpan(
      linkSpanFactory(onClick, color),
      start,
      end,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
  }

  // Set the text
  view.text = urlSpannable
}
