import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.keyboard.KeyboardApplication
import app.keyboard.goOnline
import app.keyboard.localServer
import app.keyboard.waitFor
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.SyncStatus
import java.util.concurrent.Executors
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README, "Starting the program"): does the host's part with Robolectric. The
 * Application comes from the manifest; then the input method service shows its input view for a
 * text field, and the launcher activity starts. What each screen shows is printed as a view tree.
 * This machine's server (stubs/server) answers the program's servers; once the device is online,
 * the work enqueued at the start runs (the sync, the event upload) and the server prints what it gets.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is KeyboardApplication)
        println("Application: ${app.javaClass.name}")
        val server = localServer()

        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val inputView = ime.onCreateInputView()
        ime.setInputView(inputView)
        val field = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }
        ime.onStartInput(field, false)
        ime.onStartInputView(field, false)
        // The toolbar's buttons load off the main thread; frames go on until they are in.
        val deadline = System.currentTimeMillis() + 10_000
        while (count(inputView, "KeyboardToolbar") == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            show(null, inputView, 1080, 0)
        }
        show("Keyboard input view", inputView, 1080, 0)

        val activity = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        show("Activation screen", activity.window.decorView, 1080, 1920)

        // Online, the work enqueued at the start runs: the sync (the client config, then each dataset
        // into the SDK database) and the event upload.
        goOnline(app)
        val background = Executors.newSingleThreadExecutor()
        val status = waitFor {
            background.submit<SyncStatus> { MochaSdk.getSyncStatus() }.get().takeIf { s -> with(s) {
                listOf(adverts, banners, brands, brandsKeywords, clientConfig, filterWords, keyboardThemes, products,
                    productsKeywords, quickLinks, triggers, suggestions, vibes).all { it.synced > 0 } } }
        }
        println("Synced: $status")
        println("Client config: in-keyboard search ${MochaSdk.Config().getIkbSearchUrlFormat()}")
        waitFor { server.events().map { it["e"] }.takeIf { it.containsAll(listOf("sdk.install", "sdk.first-run")) } }
    }

    private fun show(title: String?, view: View, width: Int, height: Int) {
        val heightSpec = if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        if (title == null) return
        println("== $title")
        print(view, "")
    }

    private fun print(view: View, indent: String) {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""} ${view.width}x${view.height}$text${if (view.visibility == View.VISIBLE) "" else " (hidden)"}")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }

    private fun count(view: View, className: String): Int =
        (if (view.javaClass.simpleName == className && view.visibility == View.VISIBLE && (view as? ViewGroup)?.childCount != 0) 1 else 0) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).sumOf { count(group.getChildAt(it), className) } } ?: 0)
}
