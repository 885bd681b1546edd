/*
 * Adds EditText helpers: one calls back before each text change and again whenever a layout pass
 * finds a new measured height, and another caps the text length.
 */
package app.chat.ui

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import kotlin.jvm.internal.Ref

fun EditText.onLinesChanged(runBefore: () -> Unit, runAfter: () -> Unit) {
  val height = Ref.IntRef()
  addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      runBefore()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
  })
  viewTreeObserver.addOnGlobalLayoutListener {
    notifyIfHeightChanged(height, this, runAfter)
  }
}

private fun notifyIfHeightChanged(height: Ref.IntRef, view: EditText, runAfter: () -> Unit) {
  // The first layout only records the baseline height, so runAfter fires only on later changes;
  // while the measured height is zero, each layout stays in this branch.
  if (height.element == 0) {
    height.element = view.measuredHeight
  } else if (view.measuredHeight != height.element) {
    height.element = view.measuredHeight
    runAfter()
  }
}

/**
 * Limits the text to [maxLength] characters. Replaces any input filters already set.
 */
fun EditText.setMaxLength(maxLength: Int) {
  filters = arrayOf(InputFilter.LengthFilter(maxLength))
}
