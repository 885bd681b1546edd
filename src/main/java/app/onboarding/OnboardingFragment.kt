/*
 * Hosts the onboarding progress panel and acts as the screen the presenter drives. It registers
 * itself as the presenter's view in onCreate, gives the presenter the view-lifecycle scope in
 * onCreateView, and asks it in onViewCreated whether to show an advert. The action button runs
 * pendingAction, which does nothing until the presenter delivers a deeplink; after that it either
 * closes onboarding or opens the link. On Android 13 and later a tap first goes through the
 * notification permission flow, and every outcome of that flow ends in runPendingAction. Advert
 * controllers come from adControllerFactory, forward their events to the presenter, and are
 * destroyed along with the view.
 */
package app.onboarding

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.activation.ActivationView
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.FlowShareHelper
import app.resources.R
import app.ui.bindings.ProgressPanelBinding
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.adverts.NimbusAdvertController
import kotlinx.coroutines.flow.onEach

class OnboardingFragment : Fragment(), OnboardingView, ActivationView {

    /**
     * Must be assigned before onCreate, because onCreate registers this fragment as the
     * presenter's view.
     */
    lateinit var presenter: OnboardingPresenter

    /**
     * Invoked on every loadAdvert call, so it must be assigned before the presenter asks for an
     * advert.
     */
    lateinit var adControllerFactory: () -> NimbusAdvertController

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: ProgressPanelBinding? = null

    /**
     * Becomes true on the first action-button tap. Until then, a permission result does not run
     * pendingAction, so the automatic request in onViewCreated cannot navigate away by itself.
     */
    private var permissionRequested: Boolean = false
    private var advertController: NimbusAdvertController? = null

    /**
     * Registered as a field initializer, so it exists before the fragment is created, which
     * AndroidX requires of result launchers.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    // Runs once the user has tapped the action button and the permission flow is done
    private var pendingAction: () -> Unit = EmptyAction.instance

    // Kept in a field so the same instance can be removed again
    private val keyboardChangedListener = ViewTreeObserver.OnGlobalLayoutListener {
        presenter.onKeyboardChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.view = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressPanelBinding.inflate(
            inflater,
            container,
            false
        )

        // The scope must be set before observeActivation launches into it; tying it to the view
        // lifecycle cancels the deeplink load when the view is destroyed.
        presenter.scope = viewLifecycleOwner.lifecycleScope
        presenter.observeActivation()

        return requireBinding().root
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the fragment's view is still available, so the
        // same listener instance can be detached.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardChangedListener)

        releaseAdvert()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from app settings or from a fullscreen
        // advert, so the presenter can re-check setup state.
        presenter.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter either starts an advert load with a spinner or shows the content
        // immediately.
        presenter.decideAdDisplay()

        requireBinding().actionButton.setOnClickListener { onContinueClicked(it) }
        view.viewTreeObserver.addOnGlobalLayoutListener(keyboardChangedListener)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks once when the view appears; permissionRequested is still false here, so an
            // already-granted permission does not trigger the action yet.
            requestNotificationPermission()
        }
    }

    override fun refreshConsent() {
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope) {
            MochaSdk.Adverts().umpInteractor.consentInfoUpdater().refreshConsentInfo(requireActivity()).fold(
                onSuccess = {
                    AppLog.debug("refresh UMP success")
                },
                onFailure = {
                    AppLog.warnWithMessage(it, "refresh UMP failure")
                }
            )
            // Runs after the consent refresh finishes, whether it succeeded or failed.
            presenter.hideLoading()
        }
    }

    private fun requestNotificationPermission() {
        // There are three paths: already granted runs the action, a needed rationale shows the
        // dialog, and otherwise the system prompt is launched, whose result arrives in
        // onPermissionResult.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            runPendingAction()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            showRationaleDialog()
        } else {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun requireBinding(): ProgressPanelBinding = binding!!

    private fun runPendingAction() {
        // Guards against running the action from the automatic permission request made before any
        // tap.
        if (permissionRequested) {
            pendingAction()
        }
    }

    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        permissionRequested = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        } else {
            // Below Android 13 there is no notification permission to ask for, so the tap runs the
            // action directly.
            pendingAction()
        }
    }

    private fun onPermissionResult(isGranted: Boolean) {
        logPermissionChoice(if (isGranted) ActivationOption.ALLOW else ActivationOption.NOT_ALLOW)
        runPendingAction()
    }

    private fun logPermissionChoice(option: ActivationOption) {
        presenter.logOption(option)
    }

    private fun showRationaleDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.notification_permission_title)
            .setMessage(R.string.notification_permission_message)
            .setPositiveButton(R.string.notification_permission_settings) { dialog, which -> openAppSettings(dialog, which) }
            .setNegativeButton(R.string.notification_permission_cancel) { dialog, which -> onRationaleCancelled(dialog, which) }
            .setCancelable(false)
            .show()
    }

    private fun openAppSettings(
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        logPermissionChoice(ActivationOption.SETTINGS)
        // A "package" URI naming this app makes the details-settings screen open on this app's
        // page.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = uri
        })
        // The action runs right after the settings screen is launched, without waiting for the
        // user to come back.
        runPendingAction()
    }

    private fun onRationaleCancelled(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        logPermissionChoice(ActivationOption.CANCEL)
        dialog.dismiss()
        runPendingAction()
    }

    override fun showDeeplink(deeplinkUrl: String) {
        showDeeplinkText(deeplinkUrl)
        setPendingAction(deeplinkUrl)
    }

    private fun showDeeplinkText(deeplinkUrl: String) {
        // A blank deeplink keeps a plain continue label; any other value switches the label to the
        // open-app text.
        requireBinding().actionButton.text = if (deeplinkUrl.isBlank()) {
            getString(R.string.onboarding_continue)
        } else {
            getString(R.string.onboarding_open_app, getString(R.string.deeplink_app_name))
        }
    }

    private fun setPendingAction(deeplinkUrl: String) {
        // A blank deeplink makes the button close onboarding through the presenter; otherwise it
        // opens the link and finishes the activity.
        pendingAction = if (deeplinkUrl.isBlank()) {
            { presenter.onCloseRequested() }
        } else {
            OpenDeeplinkAction(deeplinkUrl, this)
        }
    }

    override fun loadAdvert() {
        // Each call takes a fresh value from the factory, and its event flow is collected in the
        // view-lifecycle scope and passed to the presenter.
        advertController = adControllerFactory().apply {
            AppLog.debug("new advertController = ${this.hashCode()}")
            FlowShareHelper.shareInScope(
                eventFlow.onEach(presenter::handleNimbusAdvertEvent),
                viewLifecycleOwner.lifecycleScope
            )

            showInterstitial(requireActivity())
        }
    }

    override fun releaseAdvert() {
        // Does nothing when no controller is held. Clearing the field lets both onDestroyView and
        // the presenter call this without destroying the same controller twice.
        advertController?.destroy()
        advertController = null
    }

    override fun hideSpinner() {
        requireBinding().progressBar.visibility = View.GONE
    }

    override fun showSpinner() {
        requireBinding().progressBar.visibility = View.VISIBLE
    }

    override fun showContent() {
        requireBinding().contentGroup.visibility = View.VISIBLE
    }

    /**
     * The default action, so taps made before a deeplink arrives have no effect.
     */
    private class EmptyAction : () -> Unit {

        override fun invoke() {}

        companion object {
            val instance = EmptyAction()
        }
    }

    /**
     * Keeps a reference to the fragment so it can start the view intent and then finish the
     * hosting activity.
     */
    private class OpenDeeplinkAction(
        private val deeplinkUrl: String,
        private val fragment: OnboardingFragment
    ) : () -> Unit {

        override fun invoke() {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl)))
            fragment.requireActivity().finish()
        }
    }
}
