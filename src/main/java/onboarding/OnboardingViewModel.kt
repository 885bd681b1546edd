/*
 * Holds the onboarding screen's state: it loads benefits from ConfigLoader, groups them into
 * slides, pushes them to an attached SlidesView and reports analytics events. It also keeps one
 * activation refresh subscription in disposable. That subscription restarts when slides load, when
 * the selected slide changes and when touch input resumes, and it stops while paused and on
 * clearing. onGetStarted picks the next activation screen from the current keyboard state.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import app.activation.ActivationNavigator
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.Schedulers
import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig.Slide
import io.reactivex.disposables.Disposable
import keyboard.setup.ConfigLoader
import app.activation.ActivationExtensions
import javax.inject.Inject

class OnboardingViewModel constructor(
        private val schedulers: Schedulers,
        private val activationExtensions: ActivationExtensions,
        private val analytics: SettingsStore,
        private val navigator: ActivationNavigator,
        private val kbConfigRepository: ConfigLoader,
    ) : ViewModel() {

    /**
     * Set by the fragment when it starts and cleared in onCleared, so results reach only an
     * attached view.
     */
    var view: SlidesView? = null

    private var disposable: Disposable? = null

    /**
     * Set right after the load is launched, before it finishes. A second loadSlides call during
     * loading finds loadedSlides still null and shows nothing until the coroutine delivers the
     * slides.
     */
    private var started = false

    private var loadedSlides: List<Slide>? = null

    private var selectedSlide: Slide? = null

    private var paused = false

    override fun onCleared() {
        view = null;

        started = false

        disposable?.dispose()

        selectedSlide = null
        paused = false
    }

    fun loadSlides() {
        // Slides load and the screen-shown event is sent at most once per view model; later calls
        // show the loaded slides again and restart activation.
        if (!started) {
            CoroutineLauncher.instance.launch(viewModelScope) {
                val benefits = kbConfigRepository.loadBenefits()
                // Groups benefits three per slide: seven benefits give slides of three, three and
                // one, and no benefits give no slides.
                val slides = benefits.chunked(3).map {
                    val slide: Slide = Slide(it)
                    slide
                }
                // If no view is attached when loading finishes, these slides are shown on a later call.
                loadedSlides = slides
                view?.showSlides(slides)

                analytics.setMode(
                        AnalyticsEvent.FACTORY.screenShownWithExtra(
                                screen = AnalyticsScreen.FACTORY.marketingSlidesScreen()
                        )
                )
            }

            started = true
        } else {
            loadedSlides?.let { view?.showSlides(it) }
        }

        restartActivation()
    }

    fun onGetStarted() {
        // Navigate to next screen
        analytics.setMode(
                AnalyticsEvent.FACTORY.buttonTapped(
                        buttonName = "get_started",
                        screen = AnalyticsScreen.FACTORY.marketingSlidesScreen()
                )
        )
        val state = ActivationExtensions.state()
        // Checked in order: an activated keyboard goes to success, an enabled but not activated
        // one goes to switching, and anything else goes to adding the keyboard.
        when {
            state.isKeyboardActivated() -> navigator.showSuccess()
            state.enabled -> navigator.showSwitchKeyboard()
            else -> navigator.showAddKeyboard()
        }
    }

    fun setSelectedSlide(slide: Slide) {
        if (slide == selectedSlide) {
            return
        }

        selectedSlide = slide

        // Disposed here as well because restartActivation returns early while paused, which would
        // otherwise leave the old refresh running.
        disposable?.dispose();

        restartActivation()
    }

    fun onPause() {
        paused = true

        disposable?.dispose();
    }

    fun onResume() {
        paused = false

        restartActivation()
    }

    private fun restartActivation() {
        // Nothing restarts while paused; onResume clears the flag and restarts the refresh.
        if (paused) {
            return
        }

        disposable?.dispose()

        activateExtensions()
    }

    private fun activateExtensions() {
        // Kept so that pause, reselection and clearing stop the refresh.
        disposable = activationExtensions
            .refresh()
    }

    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory @Inject constructor(
        private val schedulers: Schedulers,
        private val activationExtensions: ActivationExtensions,
        private val analytics: SettingsStore,
        private val navigator: ActivationNavigator,
        private val kbConfigRepository: ConfigLoader,
    ) : ViewModelProvider.Factory {

        /**
         * Returns a new OnboardingViewModel built from the injected dependencies, whatever
         * modelClass asks for; the cast to T is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return OnboardingViewModel(
                    schedulers = schedulers,
                    activationExtensions = activationExtensions,
                    analytics = analytics,
                    navigator = navigator,
                    kbConfigRepository = kbConfigRepository,
            ) as T
        }
    }
}
