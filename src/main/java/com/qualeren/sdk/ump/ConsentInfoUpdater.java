package com.qualeren.sdk.ump;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Updates consent info.
 */
public interface ConsentInfoUpdater {

    /**
     * Request an update to the consent information.
     *
     * @param activity The {@link Activity} used for the request.
     * @param testDeviceHashedIds A list of hashed device IDs of test devices.
     * @param continuation The continuation of the suspending call.
     *
     * @return the result of the refresh.
     */
    Object refreshConsentInfo(
            Activity activity,
            List<String> testDeviceHashedIds,
            Continuation continuation
    );

}
