/*
 * Hosts a fullscreen interstitial advert and closes itself when the advert ends. createIntent
 * passes the screen type as an enum ordinal, and onCreate reads it back for the view model.
 * onCreate also pipes the advert controller's events into the view model and listens for the view
 * model's Close action, which finishes the activity. onDestroy cancels both coroutine scopes and
 * destroys the controller.
 */
package com.qualeren.keyboard.framework.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.adverts.NimbusAdvertController
import com.qualeren.sdk.internal.SdkComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.onEach
import ads.AdClickedListener
import app.keyboard.utils.AppLog
import app.keyboard.utils.FlowShareHelper

class NimbusFullscreenAdActivity : Activity() {

    companion object {

        private const val EXTRA_SCREEN_TYPE = "com.qualeren.keyboard.framework.ads.EXTRA_SCREEN_TYPE"

        /**
         * The ordinal travels as an int extra and getScreenTypeName maps it back. NEW_TASK allows
         * starting from a non-activity context.
         */
        fun createIntent(context: Context, screenType: Vibe.Type): Intent {
            val intent = Intent(context, NimbusFullscreenAdActivity::class.java)
            intent.putExtra(EXTRA_SCREEN_TYPE, screenType.ordinal)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var advertController: NimbusAdvertController? = null
    /**
     * As a lateinit property, reading it before assignment throws, so it must be set by the time
     * onCreate uses it right after injectActivity.
     */
    lateinit var viewModel: NimbusFullscreenAdViewModel

    lateinit var adClickedListener: AdClickedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SdkComponents.nimbusPluginComponent.injectActivity(this)

        adClickedListener.onAdClicked()
        // Set before any advert event arrives so Closed and Clicked analytics carry the screen
        // type.
        viewModel.setScreenType(getScreenTypeName())
        // Wired before the advert is shown, because the view model's flow keeps no replay and a
        // Close emitted with no collector would be lost.
        FlowShareHelper.shareInScope(
            viewModel.eventFlow.onEach(::handleViewEvent),
            scope,
        )

        val advertController = MochaSdk.Adverts().newFullscreenAdvertController()
        AppLog.debug("new advertController = ${advertController.hashCode()}")
        advertController.showInterstitial(this)
        FlowShareHelper.shareInScope(
            advertController.eventFlow.onEach(viewModel::onNimbusEvent),
            scope,
        )

        viewModel.endAnalyticsSession()
        // Kept so destroyAdvertController can release it.
        this.advertController = advertController
        applyActivityTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model scope goes first, so no further Close is emitted, then the collecting
        // scope, then the controller.
        viewModel.cancelScope()
        scope.coroutineContext.cancel()
        destroyAdvertController()
    }

    override fun onPause() {
        applyActivityTransition()
        super.onPause()
    }

    private fun destroyAdvertController() {
        AppLog.info("advertController[${advertController?.hashCode() ?: 0}] destroyed")
        advertController?.destroy()
        advertController = null
    }

    private fun applyActivityTransition() {
        // From API 34, transitions are overridden per direction, and 0, 0 means no animation for
        // opening or closing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    private fun getScreenTypeName(): String {
        val id = intent.getIntExtra(EXTRA_SCREEN_TYPE, -1)
        return Vibe.Type.entries[id]
            .name
            .lowercase()
    }

    private fun handleViewEvent(viewEvent: AdAction) {
        when (viewEvent) {
            AdAction.Close.INSTANCE -> finish()
        }
    }
}
