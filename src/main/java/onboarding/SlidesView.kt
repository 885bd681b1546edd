package onboarding

import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig.Slide

/**
 * Screen that shows the benefit slides.
 */
interface SlidesView {
    fun showSlides(slides: List<Slide>)
}
