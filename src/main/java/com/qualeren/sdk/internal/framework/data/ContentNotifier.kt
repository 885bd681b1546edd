/*
 * Emits a ContentNotification carrying the data version and the changed content types through a
 * PublishSubject, which hands each notification only to observers already subscribed when it is
 * published.
 */
package com.qualeren.sdk.internal.framework.data

import com.qualeren.sdk.Vibe
import com.qualeren.sdk.content.ContentNotification
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

internal class ContentNotifier {
    val subject: Subject<ContentNotification> = PublishSubject.create()

    fun publish(dataVersion: String, contentTypes: Set<Vibe.Type>) {
        subject.onNext(
            ContentNotification(
                uuid = dataVersion,
                contentTypes = contentTypes,
            )
        )
    }
}
