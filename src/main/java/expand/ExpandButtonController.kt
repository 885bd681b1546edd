/*
 * Shows the nested buttons of an ExpandState in a grid panel and keeps that panel in step with the
 * buttons. onOpen sets both expanded flags, inflates the container, gives its RecyclerView a grid
 * layout and an adapter over nestedButtons, adds the view through viewsHandler, and registers
 * onButtonUpdate on every nested button and this controller with the lifecycle owner. onClose
 * undoes each of these steps. onButtonsChanged resets the navigator when no buttons remain;
 * otherwise it rebuilds the adapter. The adapter shows only visible buttons, and a tap logs
 * analytics before the button's own click runs.
 */
package expand

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SearchView
import analytics.SettingsStore
import app.keyboard.ActionButton
import app.keyboard.BaseItemView
import app.keyboard.BaseView
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.keyboard.utils.AppLog
import app.resources.IdRes
import app.resources.IntegerRes
import app.resources.LayoutRes
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.keyboard.framework.internal.buttons.expand.ExpandedButtonView
import com.qualeren.sdk.MochaSdkException

internal class ExpandButtonController(
    private val expandButton: ExpandState,
    private val styles: ExpandButtonStyles,
    private val context: Context,
    private val viewsHandler: ViewsHandler,
    private val lifecycleOwner: LifecycleOwner,
    private val navigator: KeyboardHost,
    private val expandedButtonScreenState: ExpandedButtonScreenState,
    private val analytics: SettingsStore,
    private val keyboardAnalytics: SearchView,
) : BaseItemView, BaseView {

    /**
     * Set only while the panel is open, so callbacks arriving after close do nothing.
     */
    private var recyclerView: RecyclerView? = null

    private fun onButtonUpdate() {
        recyclerView?.let { recyclerView ->
            val adapter = recyclerView.adapter
            // Rebinds every row, so changes in visibility or state are picked up by the
            // visible-only count and filter.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onClose() {
        // Setting expandButton.expanded also fires its onChanged listener.
        expandedButtonScreenState.isExpanded = false
        expandButton.expanded = false
        viewsHandler.removeView()
        recyclerView = null
        // Uses the same bound reference that onOpen registered, so each button drops this
        // controller's callback.
        expandButton.nestedButtons.forEach { it.removeCallback(::onButtonUpdate) }
        lifecycleOwner.removeObserver(this)
    }

    override fun onOpen() {
        analytics.setMode(AnalyticsEvent.screenShownWithExtra(AnalyticsScreen.moreScreen()))
        expandButton.expanded = true
        expandedButtonScreenState.isExpanded = true
        // Inflated without a parent; viewsHandler places it afterwards.
        val view = LayoutInflater.from(context).inflate(LayoutRes.EXPAND_CONTAINER, null, false)
        val recyclerView = view.findViewById<RecyclerView>(IdRes.RECYCLER_VIEW)
        this.recyclerView = recyclerView
        recyclerView.apply {
            this.background = styles.background
            this.layoutManager =
                GridLayoutManager(this.context, this.resources.getInteger(IntegerRes.SPAN_COUNT))
            this.adapter = ButtonsAdapter(expandButton.nestedButtons)
        }
        viewsHandler.addView(view)

        expandButton.nestedButtons.forEach {
            it.addCallback(::onButtonUpdate)
        }
        lifecycleOwner.addObserver(this)
    }

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.moreScreen()

    override fun onButtonsChanged() {
        if (expandButton.nestedButtons.isEmpty()) {
            // Nothing is left to show, so the panel is left to the navigator instead of being
            // rebuilt empty.
            navigator.reset()
        } else {
            expandButton.nestedButtons.forEach {
                // Removing first keeps buttons registered by onOpen from receiving the callback
                // twice when they are still in the new list.
                it.removeCallback(::onButtonUpdate)
                it.addCallback(::onButtonUpdate)
            }
            // Skipped while closed, because recyclerView is null then; the cast relies on the
            // GridLayoutManager set in onOpen.
            recyclerView?.apply {
                (this.layoutManager as GridLayoutManager).spanCount =
                    this.resources.getInteger(IntegerRes.SPAN_COUNT)
                this.adapter = ButtonsAdapter(expandButton.nestedButtons)
            }
        }
    }

    private inner class ButtonsAdapter(
        private val buttons: List<ActionButton>
    ) : RecyclerView.Adapter<ButtonsAdapter.ButtonViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
            val layout =
                LayoutInflater.from(context).inflate(LayoutRes.EXPANDED_BUTTON, parent, false)
            val buttonView: ExpandedButtonView = layout as ExpandedButtonView
            return ButtonViewHolder(buttonView)
        }

        // Only visible buttons are counted.
        override fun getItemCount() = buttons.count { it.isVisible }

        override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
            // Positions index only visible buttons, matching getItemCount: for [A visible, B
            // hidden, C visible] the count is 2 and position 1 binds C.
            val item = buttons.filter { it.isVisible }[position]
            val buttonView: ExpandedButtonView = holder.view
            try {
                // badgeCount is used as a drawable resource id here.
                buttonView.icon = ContextCompat.getDrawable(buttonView.context, item.badgeCount)
            } catch (exception: Exception) {
                // A failed lookup is wrapped, logged, then rethrown, so binding stops with the
                // wrapped exception.
                MochaSdkException(
                    "Could not get icon resource (${item.badgeCount}) for $item",
                    exception
                ).also { AppLog.errorException(it) }.apply {
                    throw this
                }
            }
            // Zero means no string resource, so the title is cleared rather than left from a
            // reused holder.
            if (item.badgeLimit != 0) {
                buttonView.title = buttonView.context.getString(item.badgeLimit)
            } else {
                buttonView.title = null
            }
            buttonView.useTint = item.isEnabled
            buttonView.hasNotifications = item.notificationCount > 0
            buttonView.setOnClickListener { onButtonClicked(item) }
            // A highlighted button is shown disabled and cannot be tapped.
            buttonView.isEnabled = !item.isHighlighted
            buttonView.isClickable = !item.isHighlighted
        }

        private fun onButtonClicked(button: ActionButton) {
            // The tap event is logged only when label is set; the item analytics call and the
            // click always run.
            button.label?.let {
                // Logged only when label is set; showItem and performClick always run.
                analytics.setMode(
                    AnalyticsEvent.buttonTapped(
                        it,
                        AnalyticsScreen.moreScreen(),
                        button.contentDescription
                    )
                )
            }
            keyboardAnalytics.showItem(button)
            button.performClick()
        }

        inner class ButtonViewHolder(val view: ExpandedButtonView) :
            RecyclerView.ViewHolder(view)
    }
}
