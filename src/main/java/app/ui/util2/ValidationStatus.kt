/*
 * Rates a list of text sizes as VALID when it is non-empty, all sp and already in ascending value
 * order, else INVALID. The composable property remembers that result, keyed on the wrapper's
 * equality.
 */
package app.ui.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.TextUnit as v_2

enum class ValidationStatus {

    VALID, INVALID, UNKNOWN;

    companion object {

        val ImmutableWrapper<List<v_2>>.rememberValidationStatus: ValidationStatus
            @Composable
            get() = remember(this) {
                fromMeasureWindow(value)
            }

        fun fromMeasureWindow(measureWindow: List<v_2>): ValidationStatus {
            if (measureWindow.isEmpty()) return INVALID

            // The sp check runs first, so the sort is skipped when it fails; [12.sp, 14.sp]
            // passes, [14.sp, 12.sp] fails.
            if (
                measureWindow.all { it.isSp } &&
                measureWindow.sortedWith(MeasureWindowComparator()) == measureWindow
            ) {
                return VALID
            }
            return INVALID
        }

        private class MeasureWindowComparator : Comparator<v_2> {
            override fun compare(o1: v_2?, o2: v_2?): Int =
                compareValues(o1!!.value, o2!!.value)
        }
    }
}
