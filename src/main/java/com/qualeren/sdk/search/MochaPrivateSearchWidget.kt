/*
 * Shows a private-search panel with an info popup that can be folded away. Tapping close or info
 * first calls a host callback, then animates the popup's height with one shared ValueAnimator. The
 * animator's start and end listeners are swapped each time so that each direction sets the popup's
 * visibility and the info button's state. applyTheme swaps colours and preloaded icons for dark or
 * light mode. onVisibilityChanged rebuilds the popup and button state from
 * hasPrivateSearchWindowBeenDismissed.
 */
package com.qualeren.sdk.search

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import databinding.PrivateSearchBinding
import res.R

class MochaPrivateSearchWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
) {
    /**
     * attachToRoot is true, so the layout is added as a child of this FrameLayout while this
     * property is initialised. The init block below runs later, so the views already exist when
     * their click listeners are wired.
     */
    private val binding = PrivateSearchBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * This is the full height the popup grows to on expand and shrinks from on collapse.
     */
    private val collapsedHeight: Int = context.resources.getDimensionPixelSize(
        R.dimen.private_search_info_height,
    )

    /**
     * Both directions share this one animator. The update listener added here lives in a separate
     * list from the Animator listeners, so removeAllListeners in the animate methods leaves it in
     * place.
     */
    private val heightAnimator: ValueAnimator = ValueAnimator().apply {
        duration = resources.getInteger(
            R.integer.private_search_animation_duration,
        ).toLong()
        addUpdateListener(::onHeightAnimationUpdate)
    }

    /**
     * All six icons are loaded once at construction, so applyTheme only swaps references.
     * getDrawable can return null, and setImageDrawable(null) then clears the image.
     */
    private val darkSearchIcon: Drawable? =
        ContextCompat.getDrawable(
            context,
            R.drawable.private_search_icon_dark,
        )
    private val lightSearchIcon: Drawable? =
        ContextCompat.getDrawable(
            context,
            R.drawable.private_search_icon_light,
        )

    private val darkCloseIcon: Drawable? =
        ContextCompat.getDrawable(
            context,
            R.drawable.private_search_close_dark,
        )

    private val lightCloseIcon: Drawable? =
        ContextCompat.getDrawable(
            context,
            R.drawable.private_search_close_light,
        )

    private val darkMicIcon: Drawable? =
        ContextCompat.getDrawable(
            context,
            R.drawable.private_search_mic_dark,
        )

    private val lightMicIcon: Drawable? =
        ContextCompat.getDrawable(
            context,
            R.drawable.private_search_mic_light,
        )

    /**
     * Starts as true, so the popup is hidden the first time the widget becomes visible. This class
     * only reads the flag; it never writes it.
     */
    var hasPrivateSearchWindowBeenDismissed: Boolean = true

    /**
     * The callbacks default to no-ops. The click handlers call them before any animation starts.
     */
    var onPrivateSearchCloseInfoPressed: () -> Unit = {}

    var onShowInfoPressed: () -> Unit = {}

    var onPersonalisedSearchTurnedOn: () -> Unit = {}

    init {
        binding.mochaSearchFeedbackClose.setOnClickListener(::onCloseInfoClicked)
        binding.mochaSearchInfoButton.setOnClickListener(::onShowInfoClicked)
        binding.mochaSearchPersonalisedSwitch.setOnClickListener(::onPersonalisedTurnedOnClicked)
    }

    private fun onCloseInfoClicked(view: View) {
        onPrivateSearchCloseInfoPressed()
        animateCollapse()
    }

    private fun onShowInfoClicked(view: View) {
        onShowInfoPressed()
        animateExpand()
    }

    private fun onPersonalisedTurnedOnClicked(view: View) {
        onPersonalisedSearchTurnedOn()
    }

    private fun onHeightAnimationUpdate(animator: ValueAnimator) {
        val layoutParams = binding.mochaSearchFeedbackPopup.layoutParams
        layoutParams.height = animator.animatedValue as Int
        // Changing layoutParams.height alone does not trigger a relayout, so each animation frame
        // asks for one.
        binding.mochaSearchFeedbackPopup.requestLayout()
    }

    private fun animateCollapse() {
        heightAnimator.apply {
            // A collapse always starts from the full height, not from the popup's current height.
            setIntValues(collapsedHeight, 0)
            // Clears the listener left by the previous expand, so its start hook cannot run during
            // this collapse.
            removeAllListeners()
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // no op
                    }

                    // The popup is hidden only once it has shrunk to 0, so the shrink stays
                    // visible. The info button comes back so the user can reopen the popup.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.mochaSearchFeedbackPopup.visibility = View.GONE
                        binding.mochaSearchInfoButton.apply {
                            isEnabled = true
                            alpha = 1f
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // no op
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // no op
                    }
                },
            )
            start()
        }
    }

    private fun animateExpand() {
        heightAnimator.apply {
            // Starts from the popup's current height, so an expand that interrupts a collapse
            // grows from wherever the collapse stopped.
            setIntValues(
                binding.mochaSearchFeedbackPopup.height,
                collapsedHeight,
            )
            removeAllListeners()
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Shows the popup before it grows. The info button is disabled and dimmed
                        // to 0.5 while the popup is open, and only a finished collapse turns it
                        // back on.
                        binding.mochaSearchFeedbackPopup.visibility = View.VISIBLE
                        binding.mochaSearchInfoButton.apply {
                            isEnabled = false
                            alpha = 0.5f
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // no op
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // no op
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // no op
                    }
                },
            )
            start()
        }
    }

    /**
     * The expression body returns the binding from apply, so callers get a PrivateSearchBinding
     * back. In light mode the popup takes a resource colour while the container is plain white.
     */
    fun applyTheme(
        isDarkMode: Boolean,
    ) = binding.apply {
        if (isDarkMode) {
            mochaSearchFeedbackPopup.setBackgroundColor(
                Color.BLACK,
            )

            mochaSearchContainer.setBackgroundColor(
                Color.BLACK,
            )
            mochaSearchTitle.setTextColor(
                Color.WHITE,
            )
            mochaSearchSubtitle.setTextColor(
                Color.WHITE,
            )
            mochaSearchPersonalisedDescription.setTextColor(
                Color.WHITE,
            )
            mochaSearchPersonalisedTitle.setTextColor(
                Color.WHITE,
            )
            mochaSearchFeedbackText.setTextColor(
                Color.WHITE,
            )
            mochaSearchFeedbackClose.setImageDrawable(
                darkCloseIcon,
            )
            mochaSearchHeaderIcon.setImageDrawable(
                darkSearchIcon,
            )
            mochaSearchPersonalisedIcon.setImageDrawable(
                darkMicIcon,
            )
        } else {
            mochaSearchFeedbackPopup.setBackgroundColor(
                context.getColor(
                    R.color.private_search_background,
                ),
            )
            mochaSearchContainer.setBackgroundColor(
                Color.WHITE,
            )
            mochaSearchTitle.setTextColor(
                Color.BLACK,
            )
            mochaSearchSubtitle.setTextColor(
                Color.BLACK,
            )
            mochaSearchPersonalisedDescription.setTextColor(
                Color.BLACK,
            )
            mochaSearchPersonalisedTitle.setTextColor(
                Color.BLACK,
            )
            mochaSearchFeedbackText.setTextColor(
                Color.BLACK,
            )
            mochaSearchFeedbackClose.setImageDrawable(
                lightCloseIcon,
            )
            mochaSearchHeaderIcon.setImageDrawable(
                lightSearchIcon,
            )
            mochaSearchPersonalisedIcon.setImageDrawable(
                lightMicIcon,
            )
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Runs on every visibility change, including hides and changes of an ancestor's
        // visibility, so the switch is unchecked even when the panel is being hidden.
        binding.mochaSearchPersonalisedSwitch.isChecked = false
        if (visibility == VISIBLE) {
            binding.mochaSearchFeedbackPopup.visibility = if (hasPrivateSearchWindowBeenDismissed) {
                GONE
            } else {
                VISIBLE
            }
            with(binding.mochaSearchInfoButton) {
                // The button state mirrors the popup. For example, if the dismissed flag is false,
                // the popup is VISIBLE, so the button is disabled and drawn at alpha 0.5;
                // otherwise it is enabled at alpha 1.
                isEnabled = binding.mochaSearchFeedbackPopup.visibility != VISIBLE
                alpha = if (isEnabled) 1f else 0.5f
            }
        }
    }
}
