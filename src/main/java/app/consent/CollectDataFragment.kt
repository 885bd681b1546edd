/*
 * Hosts the data-collection consent screen as Compose UI inside a fragment, drawing from the state
 * the injected presenter publishes. Link taps open the URL in an external activity and then report
 * the tap to the presenter. Toggles go straight to presenter methods. Continue tells the presenter
 * first and then the host. The host is reached only if the attaching context implements Listener,
 * and it is also told each time the fragment resumes. presenter must be assigned before onCreate,
 * which calls presenter.onCreate to seed the state.
 */
package app.consent

import app.activation.ActivationView
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.keyboard.utils.AppLog
import app.keyboard.utils.resolveThemeAttrValue
import app.keyboard.utils.windowSize
import app.resources.ImageViewAttributes
import app.resources.ThemeDefaults

class CollectDataFragment : Fragment(), ActivationView {
  /**
   * Host callbacks: onContinue runs after the presenter has stored the choices, and onResumed runs
   * on every fragment resume.
   */
  interface Listener {
    fun onContinue()

    fun onResumed()
  }

  /**
   * Set from outside and read in onCreate, so it must be assigned before then or the lateinit
   * access throws.
   */
  lateinit var presenter: CollectDataPresenterApi

  private var listener: Listener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // as? yields null when the host does not implement Listener, and every callback is then
    // skipped.
    listener = context as? Listener
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val context = requireContext()
    return ComposeView(context).apply {
      // Ties disposal of the composition to the view tree's lifecycle, so it follows the
      // fragment's view rather than the fragment itself.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // Recomposes each time the presenter emits a new CollectDataUiState.
        val state by presenter.state.collectAsState()
        // remember keeps one lambda across recompositions. A URL no installed activity can handle
        // is logged instead of crashing.
        val openUrl: (String) -> Unit =
          remember {
            { url: String ->
              try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
              } catch (ex: ActivityNotFoundException) {
                AppLog.warnWithMessage(ex, "failed to open url")
              }
            }
          }
        // Primary color from the view's theme, black when the view has no context
        val primaryColor =
          remember {
            val viewContext: Context? = this@apply.context
            if (viewContext != null) {
              Color(
                viewContext.resolveThemeAttrValue(
                  ImageViewAttributes.primaryColor,
                  ThemeDefaults.primaryColor,
                ),
              )
            } else {
              Color.Black
            }
          }
        // Only the primary color is overridden; the rest of the scheme comes from the current
        // MaterialTheme.
        MaterialTheme(colorScheme = MaterialTheme.colorScheme.copy(primary = primaryColor)) {
          // Link clicks open the URL before logging the tap, and Continue lets the presenter store
          // consent before the host is notified.
          CollectDataScreen(
            state = state,
            onPrivacyPolicyClick = {
              openUrl(it)
              presenter.openPrivacyPolicy()
            },
            onTermsAndConditionsClick = {
              openUrl(it)
              presenter.openTerms()
            },
            onContinueClick = {
              presenter.onContinue()
              listener?.onContinue()
            },
            privacyPolicyReadToggled = presenter::onPrivacyPolicyReadToggled,
            dataCollectionToggled = presenter::onDataCollectionToggled,
            thirdPartySharingToggled = presenter::onThirdPartySharingToggled,
            allAllowedToggled = presenter::onAllAllowedToggled,
            windowSize = windowSize(this@apply.context),
          )
        }
      }
    }
  }

  /**
   * Seeds the presenter's state before any view exists, since onCreate runs before onCreateView
   * collects it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter.onCreate()
  }

  override fun onDetach() {
    super.onDetach()
    // Cleared so the detached fragment keeps no reference to its former host.
    listener = null
  }

  override fun onResume() {
    super.onResume()
    // Fires on every resume, including the return from an opened link.
    listener?.onResumed()
  }
}
