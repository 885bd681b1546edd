package app.chat

import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.chat.ui.ChatScreen
import app.di.AppContainer
import app.keyboard.keyboardOverAField
import app.keyboard.localServer
import app.keyboard.viewsOf
import app.keyboard.waitFor
import app.activation.OnboardingPreferences
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import app.resources.R
import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView
import com.squareup.moshi.Moshi
import keyboard.setup.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.LocalServer
import java.time.Duration

/**
 * The chat's toolbar button (KBToolbar.json "text") opens the chat screen over the keyboard; a sent
 * message is stored and shown with the server's reply, which can be asked again or pasted into the
 * app, and a failed request shows the error. The chat server is this machine's stand-in (stubs/server)
 * at the address the setting chat_service_url names.
 */
@RunWith(RobolectricTestRunner::class)
class ChatButtonTest {

    @Test
    fun textButtonOpensTheChatAndSendsAMessage() {
        val (ime, input, appField) = keyboardOverAField()
        // This machine is online: the active network has internet.
        val connectivity = ime.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The keyboard in its window (the host's part), where its views are laid out.
        Robolectric.setupActivity(android.app.Activity::class.java).setContentView(input)

        val server = localServer()
        val buttons = runBlocking { ConfigLoader(ime, Moshi.Builder().build(), Dispatchers.Unconfined).load(ime) }
        idle() // the keys laid out
        buttons.first { it.label == "text" }.performClick()
        idleUntil { viewsOf<JalbedorTextChatView>(input).isNotEmpty() }
        assertTrue(ime.imeKeyboardHost.config is ChatScreen)

        val field = viewsOf<EditText>(input).first()
        val list = viewsOf<JalbedorTextChatView>(input).first()
        // A new chat opens expanded with its intro: the start prompt, the stored hint in the hint's
        // place, and the send hint.
        idleUntil { shown(list).endsWith("msg-bot:'Send']") }
        assertTrue(shown(list).startsWith("[msg-bot:'Start a friendly conversation in English.'"))
        // Dragged down, the chat collapses and stays shown.
        drag(list, 400)
        assertTrue(list.isShown && list.childCount == 3)
        // A tap in the field (focus) leaves the messages in view.
        field.requestFocus()
        idle()
        assertEquals(3, list.childCount)
        field.setText("Hello")
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idleUntil { shown(list).endsWith("msg-usr:'Hello', msg-bot:'You said: Hello']") }
        assertEquals(listOf("user:Hello", "robot:You said: Hello"), storedMessages().takeLast(2))
        // The prompt holds the chat after the intro.
        assertEquals(listOf("Hello"), server.prompts())

        // "Try again" on the reply asks again for the same prompt, and the new reply takes its place.
        idle()
        replyAction(list, R.id.header_detail_text).performClick()
        idleUntil { server.prompts().size == 2 && shown(list).endsWith("msg-usr:'Hello', msg-bot:'You said: Hello']") }
        assertEquals(listOf("Hello", "Hello"), server.prompts())
        assertEquals(1, storedMessages().count { it == "robot:You said: Hello" })

        // "Paste" types the reply into the app's field and collapses the chat; dragged up, it expands again.
        replyAction(list, R.id.header_subtitle_text).performClick()
        assertEquals("You said: Hello", appField.text.toString())
        idle()
        drag(list, -400)

        // The next prompt holds the chat so far; with the server gone, a request fails and shows the error.
        field.setText("Again")
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        idleUntil { shown(list).endsWith("msg-usr:'Again', msg-bot:'You said: Again']") }
        assertEquals("Hello###You said: Hello###Again", server.prompts().last())
        LocalServer.stop()
        field.setText("Later")
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val hint = input.findViewById<TextView>(R.id.hint_text)
        idleUntil { input.findViewById<View>(R.id.group).visibility == View.VISIBLE }
        assertEquals(ime.getString(R.string.request_failed_error), hint.text.toString())

        // Clear chat, once confirmed, leaves the intro.
        input.findViewById<View>(R.id.chat_subtitle_text).performClick()
        idleUntil { input.findViewById<View>(R.id.body_text) != null }
        input.findViewById<View>(R.id.body_text).performClick()
        idleUntil { !shown(list).contains("Hello") }
        assertTrue(shown(list).endsWith("msg-bot:'Send']"))
        assertEquals(3, storedMessages().size)

        // With third-party sharing accepted, a link in a reply opens in the in-keyboard browser,
        // monetised: the signed redirect to the link, its path as written.
        OnboardingPreferences(ime).setThirdPartyDataSharingAccepted(true)
        localServer() // the server is back
        field.setText("See example.com/Page")
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val text = waitFor { viewsOf<TextView>(list).firstOrNull { it.text.toString() == "You said: See example.com/Page" && it.text is Spanned } }
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        val opened = Uri.parse(waitFor { viewsOf<WebView>(input).firstOrNull()?.let { shadowOf(it).lastLoadedUrl } })
        assertEquals("https://example.com/Page", opened.getQueryParameter("u"))
        assertTrue(opened.getQueryParameter("signature")!!.isNotEmpty())

        // Closed, the chat leaves the app's text as it is, and typing goes back to the app.
        ime.imeKeyboardHost.reset()
        ime.editor().commitText("!")
        assertEquals("You said: Hello!", appField.text.toString())
    }

    /** A quick vertical drag over the list by [dy] pixels, then the height animation to its end. */
    private fun drag(list: View, dy: Int) {
        val start = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to dy / 4, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_UP to dy)
            .forEachIndexed { i, (action, y) -> list.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, 10f, 200f + y, 0)) }
        idle()
    }

    /** The shown action [id] of the last reply. */
    private fun replyAction(list: View, id: Int): View =
        (0 until (list as ViewGroup).childCount).mapNotNull { list.getChildAt(it).findViewById<View>(id) }.last { it.isShown }

    /** A second of the main thread, frames and animations included. */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun shown(list: JalbedorTextChatView): String = (list.adapter as ListAdapter<*, *>).currentList.toString()

    // The app's context (the SDK starts once per test JVM, so it may be an earlier test's one).
    private fun storedMessages(): List<String> =
        SQLiteDatabase.openDatabase(AppContainer.instance.getContext().getDatabasePath("com.qualeren.keyboard_tappatext").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT sender, text FROM messages ORDER BY id", null).use { c ->
                generateSequence { if (c.moveToNext()) "${c.getString(0)}:${c.getString(1)}" else null }.toList()
            }
        }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
