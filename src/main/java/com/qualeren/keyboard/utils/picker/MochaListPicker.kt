package com.qualeren.keyboard.utils.picker

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.NumberPicker

/**
 * A scrolling list that picks one of [displayedValues] by position; [value] is the chosen
 * position.
 */
class MochaListPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val picker = NumberPicker(context).apply {
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
    }

    init {
        addView(picker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var displayedValues: List<String> = emptyList()
        set(values) {
            field = values
            // The old labels go first, so a shorter list never meets a larger maximum.
            picker.displayedValues = null
            picker.minValue = 0
            picker.maxValue = (values.size - 1).coerceAtLeast(0)
            picker.displayedValues = values.takeIf { it.isNotEmpty() }?.toTypedArray()
        }

    var value: Int
        get() = picker.value
        set(value) {
            picker.value = value
        }

    fun setSelectedTextColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.textColor = color
        }
    }

    /**
     * [listener] gets the newly chosen position.
     */
    fun setOnValueChangeListener(listener: (Int) -> Unit) {
        picker.setOnValueChangedListener { _, _, newVal -> listener(newVal) }
    }
}
