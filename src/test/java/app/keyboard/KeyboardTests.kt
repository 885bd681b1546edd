package app.keyboard

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.BatteryManager
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.di.AppContainer
import app.resources.R
import com.qualeren.keyboard.framework.MochaIME
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import server.LocalServer

/* What the keyboard tests share: the keyboard over an app's field, the view tree, waiting on the main thread,
   this machine's server and network. */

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
    repeat(300) {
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

/** This machine's server (stubs/server) at the port the settings name, started once a process. */
fun localServer(): LocalServer =
    LocalServer.start(Uri.parse(AppContainer.instance.getContext().getString(R.string.sdk_data_url)).port)

/**
 * The device goes online with a charged battery (Robolectric's has neither a connection nor a battery
 * state) and says so to the network callbacks and in broadcasts. WorkManager's constraint trackers
 * hear them, and the app's WorkManager runs the work that waits for them.
 */
fun goOnline(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    val capabilities = ShadowNetworkCapabilities.newInstance()
    listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        .forEach { shadowOf(capabilities).addCapability(it) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork, capabilities) }
    context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100)
        .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL))
    context.sendBroadcast(Intent(Intent.ACTION_BATTERY_OKAY))
}
