/*
 * Inflates a scroll card, fills its caption and footer from string templates with the app name,
 * and passes lifecycle steps and taps to the presenter: onCreate once the view exists, onStart on
 * each resume, and onAddKeyboardClicked on a tap of the body.
 */
package switcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.activation.ActivationView
import app.resources.Strings
import app.ui.bindings.ScrollCardBinding

/**
 * The activation's "add keyboard" screen (ActivationScreen.ADD_KEYBOARD). The activity's injector
 * sets [presenter] before the fragment attaches.
 */
class SwitchKeyboardFragment : Fragment(), ActivationView {

    lateinit var presenter: SwitchKeyboardPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScrollCardBinding.inflate(inflater, container, false)
        val appName = getString(Strings.appName)
        // The app name is the format argument of both templates.
        binding.captionView.text = getString(Strings.captionTemplate, appName)
        binding.footerView.text = getString(Strings.footerTemplate, appName)
        binding.bodyLayout.setOnClickListener { presenter.onAddKeyboardClicked() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onCreate()
    }

    override fun onResume() {
        super.onResume()
        // Called from onResume, so coming back from the system settings runs the routing again.
        presenter.onStart()
    }
}
