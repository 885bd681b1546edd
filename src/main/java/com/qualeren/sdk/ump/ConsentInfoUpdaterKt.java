package com.qualeren.sdk.ump;

import android.app.Activity;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Fills in the default arguments of {@link ConsentInfoUpdater#refreshConsentInfo}.
 */
public abstract class ConsentInfoUpdaterKt {

    /**
     * Calls {@link ConsentInfoUpdater#refreshConsentInfo}; when bit 2 of {@code defaultMask} is set,
     * an empty list is used for the test device IDs.
     */
    public static Object refreshConsentInfoDefault(ConsentInfoUpdater updater, Activity activity,
            List testDeviceHashedIds, Continuation continuation, int defaultMask, Object superCall) {
        // A non-null superCall always throws before the updater is reached.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshConsentInfo-0E7RQCE");
        }
        // Only bit 2 is read. For example, mask 6 replaces the IDs with an empty list, while mask
        // 1 passes them through.
        return updater.refreshConsentInfo(activity,
                (defaultMask & 2) != 0 ? CollectionsKt.emptyList() : testDeviceHashedIds, continuation);
    }
}
