/*
 * Wraps the Google User Messaging Platform consent flow behind the SDK's consent interfaces.
 * refreshConsentInfo suspends while it requests a consent info update, then loads and shows the
 * form if required, and resumes with success or a mapped exception. Along the way it stores the
 * platform's ConsentInformation and republishes canRequestAds and the privacy-options requirement
 * into two StateFlows that start false. Those flows change only through coroutines launched in the
 * instance's MainScope.
 */
package com.qualeren.sdk.ump.internal

import android.app.Activity
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.qualeren.sdk.ump.ConsentForm
import com.qualeren.sdk.ump.ConsentInfoUpdater
import com.qualeren.sdk.ump.ConsentInformation
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import util.runSuspendCatching
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher

internal class UmpConsentManager :
    ConsentForm,
    ConsentInformation,
    ConsentInfoUpdater {
    private val scope = MainScope()

    /**
     * Null until the first refresh and replaced on each one; while null, both derived values read
     * as false.
     */
    private var consentInformation: com.google.android.ump.ConsentInformation? = null

    private val canRequestAdsState = MutableStateFlow(false)
    override val canRequestAdsFlow: StateFlow<Boolean> = canRequestAdsState.asStateFlow()

    private val privacyOptionsState = MutableStateFlow(false)
    override val privacyOptionsFlow: StateFlow<Boolean> = privacyOptionsState.asStateFlow()


    /**
     * Compares against REQUIRED, so NOT_REQUIRED, UNKNOWN or a missing ConsentInformation all
     * yield false.
     */
    private fun isPrivacyOptionsRequired(): Boolean {
        return consentInformation?.privacyOptionsRequirementStatus ==
                PrivacyOptionsRequirementStatus.REQUIRED
    }


    private fun showForm(activity: Activity, continuation: Continuation<Unit>) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            onConsentFormResult(continuation, formError)
        }
    }

    /**
     * Ends the suspended refresh with exactly one resume, since resuming the same continuation
     * twice throws IllegalStateException. The privacy-options flow is updated only when the form
     * finishes without error.
     */
    private fun onConsentFormResult(continuation: Continuation<Unit>, formError: FormError?) {
        updateCanRequestAds()

        if (formError != null) {
            val exception = formError.toLoadAndShowFormException()
            AppLog.errorWithThrowable(exception, "consent form failed")
            continuation.resumeWithException(exception)
        } else {
            AppLog.info("consent granted")
            updatePrivacyOptionsState()
            continuation.resume(Unit)
        }
    }

    /**
     * Reads canRequestAds when the launched coroutine runs, not when this method is called;
     * StateFlow skips a value equal to its current one.
     */
    private fun updateCanRequestAds() {
        with(CoroutineLauncher) {
            scope.launch {
                val value = consentInformation?.canRequestAds() ?: false
                canRequestAdsState.emit(value)
            }
        }
    }

    private fun updatePrivacyOptionsState() {
        with(CoroutineLauncher) {
            scope.launch {
                privacyOptionsState.emit(isPrivacyOptionsRequired())
            }
        }
    }


    override suspend fun refreshConsentInfo(activity: Activity, testDeviceIds: List<String>): Result<Unit> {
        return runSuspendCatching {
            suspendCoroutine { continuation ->
                AppLog.debug("refresh started")
                // Stored before the null check, so a null result also clears any earlier
                // ConsentInformation.
                val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                this.consentInformation = consentInformation

                // With no ConsentInformation there is nothing to request, so the refresh succeeds
                // without touching either flow.
                if (consentInformation == null) {
                    continuation.resume(Unit)
                    return@suspendCoroutine
                }

                val debugSettingsBuilder = ConsentDebugSettings.Builder(activity)

                // Each id is passed as a hashed test device id; an empty list adds none.
                testDeviceIds.forEach { deviceId ->
                    debugSettingsBuilder.addTestDeviceHashedId(deviceId)
                }

                val params =
                    ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .setConsentDebugSettings(debugSettingsBuilder.build())
                        .build()

                consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    OnConsentInfoUpdateSuccessListener {
                        AppLog.debug("consent info updated successfully")
                        updateCanRequestAds()
                        // The continuation stays open here and is resumed later by
                        // onConsentFormResult.
                        showForm(activity, continuation)

                    },
                    OnConsentInfoUpdateFailureListener { requestConsentError ->
                        val exception = requestConsentError.toConsentInfoUpdateException()
                        AppLog.errorWithThrowable(exception, "failed to updated consent info")
                        continuation.resumeWithException(exception)
                    },
                )

                // Runs right after the request is issued, whichever listener later fires, so the
                // flow is refreshed before the callbacks complete.
                updateCanRequestAds()
            }
        }
    }
}
