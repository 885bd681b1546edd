package com.qualeren.sdk.internal.framework.data

import com.qualeren.sdk.content.ContentNotification

internal class ContentNotifier {
    val subject: zw.c_2<ContentNotification> = zw.a_2.h()

    /**
     * Emits one notification per call. Repeated calls with the same uuid are not filtered here.
     */
    fun publish(newDataUuid: String, contentTypes: Set<String>) {
        subject.onNext(
            ContentNotification(
                newDataUuid = newDataUuid,
                contentTypes = contentTypes,
            )
        )
    }
}
