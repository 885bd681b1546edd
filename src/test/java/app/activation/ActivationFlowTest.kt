package app.activation

import android.Manifest
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.activation2.ActivationFragment
import app.di.AppContainer
import app.keyboard.waitFor
import app.resources.IdRes
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.Locale

/**
 * The activation wizard from the launcher: splash → benefits → "Get started" → the step the
 * keyboard's state calls for (add keyboard, switch keyboard, consent, all set).
 */
@RunWith(RobolectricTestRunner::class)
class ActivationFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var launcher: ActivityController<ActivationActivity>

    @Before
    fun notAskedYet() = prefs().setAskedAboutDataCollection(false)

    @Test
    fun benefits_showEachBenefitsTitleAndDescription() {
        val activity = benefits()
        // The pager's pages come in after the screen shows, laid out in the frames the clock brings.
        val title = waitFor { idle(); activity.findViewById<TextView>(IdRes.title)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Type faster", title.text)
        assertEquals("Suggestions and corrections as you type.", (title.parent as View).findViewById<TextView>(IdRes.description).text)
    }

    @Test
    fun notEnabled_addKeyboardOpensTheImeSettings() {
        val activity = getStarted(enabled = false, current = false)
        assertEquals(ActivationScreen.ADD_KEYBOARD, activity.navigator.getCurrentScreen())
        activity.findViewById<View>(IdRes.t1).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Back from the settings with the keyboard enabled: the switch step follows.
        keyboard(enabled = true, current = false)
        launcher.pause().stop().restart().start().resume()
        idle()
        assertEquals(ActivationScreen.SWITCH_KEYBOARD, activity.navigator.getCurrentScreen())
    }

    @Test
    fun enabledNotCurrent_switchScreenThenPickedGoesToConsent() {
        val activity = getStarted(enabled = true, current = false)
        assertEquals(ActivationScreen.SWITCH_KEYBOARD, activity.navigator.getCurrentScreen())
        activity.findViewById<View>(IdRes.t1).performClick() // opens the system's keyboard picker
        // The user picks this keyboard in the system picker; the screen gets its focus back.
        keyboard(enabled = true, current = true)
        (activity.supportFragmentManager.findFragmentById(IdRes.fragmentContainer) as ActivationFragment).onWindowFocusChanged(true)
        idle()
        assertEquals(ActivationScreen.COLLECT_DATA, activity.navigator.getCurrentScreen())
    }

    @Test
    fun current_showsAllSet() {
        prefs().setAskedAboutDataCollection(true)
        val activity = getStarted(enabled = true, current = true)
        assertEquals(ActivationScreen.SUCCESS, activity.navigator.getCurrentScreen())
        assertEquals(View.VISIBLE, activity.findViewById<View>(IdRes.content_group).visibility)
        // Notifications allowed; once the (blank) deeplink is loaded, Continue closes the wizard.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val button = activity.findViewById<TextView>(IdRes.panel_button)
        repeat(50) { if (button.text.isEmpty()) { Thread.sleep(50); idle() } }
        assertEquals("Continue", button.text)
        button.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun consentContinueStoresTheChoiceAndShowsAllSet() {
        val activity = getStarted(enabled = true, current = true)
        assertEquals(ActivationScreen.COLLECT_DATA, activity.navigator.getCurrentScreen())
        // In the US (the test locale) one "allow all" toggle starts on, so Continue is enabled.
        click(activity, "Continue")
        assertTrue(prefs().wasAskedAboutDataCollection())
        assertEquals(ActivationScreen.SUCCESS, activity.navigator.getCurrentScreen())
    }

    @Test
    fun outsideTheUsAConsentGivenByTheAllowAllToggleCanBeWithdrawnAlone() {
        // Outside the US each consent has its own toggle, beside the one that allows all.
        Locale.setDefault(Locale.GERMANY)
        val activity = getStarted(enabled = true, current = true)
        click(activity, "Continue", button = false)
        // The last "Allow" toggle is third-party sharing's.
        click(activity, "Allow", button = false)
        click(activity, "Continue")
        assertFalse(prefs().isThirdPartyDataSharingAccepted())
        assertEquals(ActivationScreen.SUCCESS, activity.navigator.getCurrentScreen())
    }

    /** The launcher's splash moves on to the benefits while the keyboard is not enabled yet. */
    private fun benefits(): ActivationActivity {
        keyboard(enabled = false, current = false)
        launcher = Robolectric.buildActivity(ActivationActivity::class.java).setup()
        val activity = launcher.get()
        repeat(50) { if (activity.navigator.getCurrentScreen() != ActivationScreen.BENEFITS) idle(Duration.ofMillis(100)) }
        assertEquals(ActivationScreen.BENEFITS, activity.navigator.getCurrentScreen())
        return activity
    }

    /** The keyboard's state is set, then the user taps "Get started" on the benefits. */
    private fun getStarted(enabled: Boolean, current: Boolean): ActivationActivity {
        val activity = benefits()
        keyboard(enabled, current)
        activity.findViewById<View>(IdRes.action_button).performClick()
        idle()
        return activity
    }

    private fun keyboard(enabled: Boolean, current: Boolean) {
        val ime = InputMethodInfo(app.packageName, MochaIME::class.java.name, "keyboard", null)
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(if (enabled) listOf(ime) else emptyList())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, if (current) ime.id else "other.keyboard/.Ime")
    }

    private fun idle(time: Duration = Duration.ofMillis(200)) = ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)

    // The container (and the context it hands out) is built once per test run.
    private fun prefs() = OnboardingPreferences(AppContainer.instance.getContext())

    /** Taps the Compose button labelled [text], or with [button] false the last toggle row so labelled. */
    private fun click(activity: ActivationActivity, text: String, button: Boolean = true) {
        val nodes = (composeRoot(activity.window.decorView) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        nodes.filter { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                (node.config.getOrNull(SemanticsProperties.Role) == Role.Button) == button &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.let { if (button) it.first() else it.last() }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun composeRoot(view: View): View? = if (view is RootForTest) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
}
