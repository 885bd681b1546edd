package app.keyboard

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.qualeren.keyboard.framework.MochaIME
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/* What the keyboard tests share: the keyboard over an app's field, the view tree, waiting on the main thread. */

/** The keyboard started over an app's text field (the host's part), which it types into. */
fun keyboardOverAField(
    info: EditorInfo = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = "app" },
): Triple<MochaIME, View, EditText> {
    val ime = Robolectric.buildService(MochaIME::class.java).create().get()
    val input = ime.onCreateInputView()
    val field = EditText(ime)
    ReflectionHelpers.setField(ime, "mInputEditorInfo", info)
    ReflectionHelpers.setField(ime, "mStartedInputConnection", field.onCreateInputConnection(info))
    ime.onStartInputView(info, false)
    return Triple(ime, input, field)
}

/** The view and all views below it. */
fun allViews(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

inline fun <reified T : View> viewsOf(view: View): List<T> = allViews(view).filterIsInstance<T>()

/** Runs the main thread until [value] gives something (the keyboard loads its parts on coroutines). */
fun <T> waitFor(value: () -> T?): T {
    repeat(100) {
        ShadowLooper.idleMainLooper()
        value()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** Lays [view] out at the given size, as its window would. */
fun layOut(view: View, width: Int, height: Int) {
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, width, height)
}
