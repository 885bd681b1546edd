package com.qualeren.sdk.content

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.content.di.DaggerContentComponent
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.ContentNotifier
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The interface to content, notifying observers when new content is available.
 */
@Keep
class MochaContentSdk internal constructor(
    contentNotifier: ContentNotifier
) {

    /**
     * LiveData keeps only the latest notification, so an observer that attaches later still
     * receives it.
     */
    private val newContentLiveData = MutableLiveData<ContentNotification>()

    private var disposable: Disposable? = null

    init {
        // LiveData's value setter must run on the main thread, so events are observed there before
        // being posted.
        contentNotifier.subject.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                newContentLiveData.value = it
            }.apply {
                disposable = this
            }
    }

    /**
     * The subscription is disposed only here, when the instance is garbage collected.
     */
    protected fun finalize() {
        disposable?.dispose()
    }

    /**
     * Gets the live data observable for new content notifications.
     * @return the live data observable for new content notifications
     */
    fun getNewContentLiveData(): LiveData<ContentNotification> {
        // Exposed as read-only LiveData so callers can observe but not post.
        return newContentLiveData
    }

    companion object {
        /**
         * Gets an instance of [MochaContentSdk]
         * @return an instance of [MochaContentSdk]
         */
        fun create(): MochaContentSdk {
            return SdkComponents.run {
                // Reads frameworkComponent from SdkComponents, which must already be set up before
                // this is called.
                contentComponent = DaggerContentComponent.factory().create(frameworkComponent.localDataStore)
                contentComponent.contentSdk
            }
        }
    }
}
