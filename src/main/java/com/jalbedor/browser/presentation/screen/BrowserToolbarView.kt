/*
 * Animates and wires the browser's navigation toolbar. collapse and expand run a 500 ms height
 * animation, either from the current height to zero or from zero to the toolbar dimension, and
 * only one animator is tracked at a time. On attach, the four icons are bound to back, home,
 * reload and forward actions on the web view found two parents up. Page start and finish callbacks
 * drive the spinner and the button states. Detach removes those callbacks and cancels any running
 * animation.
 */
package com.jalbedor.browser.presentation.screen

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.browser3.KeyboardHandler
import app.resources.DimenResources
import app.ui.bindings.BrowserBinding
import app.ui.bindings.ToolbarBinding
import browser.BrowserHolder
import com.qualeren.sdk.MochaSdk
import javax.inject.Inject

class BrowserToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Injected in init through BrowserHolder's component, and used to reset keyboard input after
     * every navigation action.
     */
    @Inject
    lateinit var keyboardHandler: KeyboardHandler

    private val binding by lazy { ToolbarBinding.bind(this) }
    /**
     * Resolved on first use, which happens on attach. The grandparent view must be the layout
     * bound by BrowserBinding, so the toolbar has to sit two levels below it.
     */
    private val webView by lazy {
        val layout = parent.parent as View
        BrowserBinding.bind(layout).webView
    }
    /**
     * The full expanded height in pixels, which expand animates toward.
     */
    private val maxHeight = resources.getDimensionPixelSize(DimenResources.toolbarHeight)
    /**
     * Holds the animation in progress so that another collapse or expand is ignored while it runs;
     * it is cleared when the animation ends or the view detaches.
     */
    private var animator: ValueAnimator? = null

    /**
     * When set, takes precedence over the SDK search URL as the home page.
     */
    var homepageOverride: String? = null

    init {
        // Skipped in the layout preview, where injection does not run.
        if (!isInEditMode) {
            BrowserHolder.browserComponent.injectBrowserToolbarView(this)
        }
    }

    fun collapse() {
        // Returns early if an animation is running or the toolbar is already hidden, so repeated
        // scroll events do not restart it.
        if (animator?.isRunning == true || visibility == INVISIBLE) {
            return
        }
        // Starts from the current height rather than maxHeight, so the shrink begins from whatever
        // height the toolbar has now.
        ValueAnimator.ofInt(height, 0)
            .apply {
                duration = 500
                addUpdateListener(::applyHideHeight)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // INVISIBLE rather than GONE keeps the view passing the isGone check in
                        // BrowserWebView, so scrolling back to the top can still expand it.
                        visibility = INVISIBLE
                        animator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                start()
                animator = this
            }
    }

    fun expand() {
        if (animator?.isRunning == true || visibility == VISIBLE) {
            return
        }
        ValueAnimator.ofInt(0, maxHeight)
            .apply {
                duration = 500
                addUpdateListener(::applyShowHeight)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Made visible at the start so the growing height shows while it animates.
                        visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                start()
                animator = this
            }
    }

    private fun applyHideHeight(animation: ValueAnimator) {
        val layoutParams = layoutParams
        // The animated value is an Int because the animator was built with ofInt; reassigning
        // layoutParams requests a new layout at that height.
        layoutParams.height = animation.animatedValue as Int
        this.layoutParams = layoutParams
    }

    private fun applyShowHeight(animation: ValueAnimator) {
        val layoutParams = layoutParams
        layoutParams.height = animation.animatedValue as Int
        this.layoutParams = layoutParams
    }

    private fun onBackClicked(view: View) {
        webView.goBack()
        keyboardHandler.resetInput()
    }

    private fun onHomeClicked(view: View) {
        // Runs before loadUrl so the client's clear-history flag is already set when the home page
        // load happens.
        webView.showHomePage()
        webView.loadUrl(getHomePageURL())
        keyboardHandler.resetInput()
    }

    private fun onReloadClicked(view: View) {
        webView.reload()
        keyboardHandler.resetInput()
    }

    private fun onForwardClicked(view: View) {
        webView.goForward()
        keyboardHandler.resetInput()
    }

    private fun startSpinner() {
        binding.progressBar.isVisible = true
    }

    private fun stopSpinner() {
        // isInvisible hides the bar but keeps its space, so the layout does not shift when loading
        // ends.
        binding.progressBar.isInvisible = true
    }

    private fun updateNavigationButtonsState() {
        // Back and home are enabled only when there is history to go back to; forward is hidden,
        // not disabled, when there is nothing ahead.
        binding.iconView.isEnabled = webView.canGoBack()
        binding.secondIcon.isEnabled = webView.canGoBack()
        binding.firstIcon.isGone = webView.canGoForward().not()
    }

    private fun getHomePageURL(): String {
        // Falls back from the override to the SDK search URL format, and then to a fixed search
        // page when both are null.
        return homepageOverride ?: MochaSdk.Config().getIkbSearchUrlFormat() ?: "https://www.google.com/"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.iconView.setOnClickListener(::onBackClicked)
        binding.secondIcon.setOnClickListener(::onHomeClicked)
        binding.thirdIcon.setOnClickListener(::onReloadClicked)
        binding.firstIcon.setOnClickListener(::onForwardClicked)

        // The listeners go into the web view client's lists. The direct call afterwards sets the
        // button states for whatever page is already loaded.
        webView.addPageFinishedListener(::updateNavigationButtonsState)
        webView.addPageStartedListener(::startSpinner)
        webView.addPageFinishedListener(::stopSpinner)
        updateNavigationButtonsState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Removes the same three listeners that were added on attach, using the same function
        // references.
        webView.removePageFinishedListener(::updateNavigationButtonsState)
        webView.removePageFinishedListener(::stopSpinner)
        webView.removePageStartedListener(::startSpinner)

        // Stops a running height animation so it cannot change the layout params after detach;
        // clearing animator lets collapse or expand start again later.
        animator?.cancel()
        animator = null
    }
}
