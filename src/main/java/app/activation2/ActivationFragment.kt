/*
 * Hosts the keyboard-activation card and turns view lifecycle, taps and window-focus changes into
 * presenter calls. The presenter must be assigned before onViewCreated, which starts it and
 * registers this fragment as a focus listener. That listener is removed in onDestroyView. Each
 * time the window regains focus, for example when the user returns from a system dialog, the
 * presenter re-checks the activation state.
 */
package app.activation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import app.resources.Strings
import app.ui.bindings.ScrollCardBinding
import app.activation.ActivationView

class ActivationFragment : Fragment(), ActivationView, ViewTreeObserver.OnWindowFocusChangeListener {
    private lateinit var binding: ScrollCardBinding

    /**
     * Assigned from outside; reading it before assignment throws
     * UninitializedPropertyAccessException, and onViewCreated reads it first.
     */
    lateinit var presenter: LifecycleCallbacks

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onCreate()
        binding.bodyLayout.setOnClickListener(::onPrimaryClick)
        fillDefaultTexts()
        view.viewTreeObserver.addOnWindowFocusChangeListener(this)
    }

    private fun onPrimaryClick(view: View) {
        presenter.onResume2()
    }

    /**
     * Losing focus is ignored, so the presenter only re-evaluates when the user comes back to this
     * window.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            presenter.onPause()
        }
    }

    override fun onDestroyView() {
        // The view can already be null at this point, so the safe calls avoid a crash when
        // removing the listener.
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.onStart()
    }

    /**
     * Only empty views are filled, so text already set in the layout is kept.
     */
    private fun fillDefaultTexts(): ScrollCardBinding {
        val appName = getString(Strings.appName)
        if (binding.captionView.text.isEmpty()) binding.captionView.text = getString(Strings.captionTemplate, appName)
        if (binding.footerView.text.isEmpty()) binding.footerView.text = getString(Strings.footerTemplate, appName)
        return binding
    }
}
