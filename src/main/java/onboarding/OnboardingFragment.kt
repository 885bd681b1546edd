/*
 * Hosts the onboarding screen: a pager of benefit slides with a page indicator, a description line
 * and a get-started button, all driven by OnboardingViewModel. Injection in onAttach supplies the
 * factory, and onCreateView obtains the view model from it. Once started, the fragment attaches
 * itself as the view model's SlidesView and asks it to load slides, which come back through
 * showSlides. Page changes, touches and button taps are passed on to the view model.
 */
package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.keyboard.utils.CoroutineLauncher
import app.resources.R
import app.ui.bindings.BenefitsBinding
import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig.Slide
import app.activation.ActivationView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class OnboardingFragment @Inject constructor() :
    Fragment(),
    ActivationView,
    SlidesView {

    @Inject
    lateinit var viewModelFactory: OnboardingViewModel.ViewModelFactory

    private lateinit var viewModel: OnboardingViewModel
    private lateinit var binding: BenefitsBinding
    private lateinit var slidesAdapter: SlidesPagerAdapter

    init {
        // Loads the slides and attaches this view once the fragment is started.
        CoroutineLauncher.instance.launch(lifecycleScope) {
            // This block runs after onCreateView has set viewModel, so the lateinit field is ready
            // here.
            whenStarted {
                viewModel.view = this@OnboardingFragment
                viewModel.loadSlides()
            }
        }
    }

    override fun onAttach(context: Context) {
        // Sets viewModelFactory through the activation component.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    // Holding the pager pauses the view model; releasing it resumes.
    private fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> viewModel.onPause()
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> viewModel.onResume()
        }
        // Returning false leaves the event unconsumed, so the pager still scrolls.
        return false
    }

    private fun onGetStartedClick(v: View) {
        viewModel.onGetStarted()
    }

    override fun showSlides(slides: List<Slide>) {
        slidesAdapter = SlidesPagerAdapter(slides)
        binding.pager.setAdapter(slidesAdapter)
        binding.sliderIndicator.setCount(slides.size)
        // Each call replaces the adapter and resets the indicator to the first page.
        binding.sliderIndicator.setSelected(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BenefitsBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment, so the same instance, with its started flag
        // and loaded slides, survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel::class.java)

        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.descriptionView.text =
            context?.resources?.getString(R.string.keyboard_onboarding_description, getString(R.string.app_name))
        binding.pager.let {
            it.onPageChanged = { position: Int ->
                binding.sliderIndicator.onPageSelected(position)
                viewModel.setSelectedSlide(slidesAdapter.slides[position])
            }
            it.setOnTouchListener { v, event -> onTouch(v, event) }
        }
        binding.actionButton.setOnClickListener { onGetStartedClick(it) }
    }
}
