/*
 * Hosts a Compose splash screen inside a fragment that also serves as an activation view.
 * Injection in onAttach supplies viewModel before any view is built. The composed content then
 * records one screen view and, once the logo animation finishes, passes control to
 * viewModel.routeToNextStep.
 */
package activation.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.activation.ActivationView
import app.resources.PropertiesInstaller
import app.keyboard.utils.resolveThemeAttr
import dagger.android.support.AndroidSupportInjection
import theme.AppTheme
import kotlin.time.Duration.Companion.seconds

class SplashFragment : Fragment(), ActivationView {
    lateinit var viewModel: ActivationController

    /**
     * Injection runs before super.onAttach so viewModel is already set when any later lifecycle
     * step reads it.
     */
    override fun onAttach(context: Context) {
        // Sets viewModel through the activation component.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the destruction of the fragment's view lifecycle,
        // not to detaching from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Track the screen view once when the content is first composed
            LaunchedEffect(key1 = Unit) {
                viewModel.trackScreenView()
            }
            AppTheme {
                // The logo drawable is resolved from a theme attribute in the current context, so
                // it follows whichever theme is active.
                SplashScreen(
                    onLogoAnimationFinished = viewModel::routeToNextStep,
                    logoRes = LocalContext.current.resolveThemeAttr(PropertiesInstaller.splashDrawable),
                    displayDuration = 2.seconds
                )
            }
        }
    }
}
