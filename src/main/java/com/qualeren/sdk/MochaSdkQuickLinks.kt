package com.qualeren.sdk

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.repository.ime.ImeRepository
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository
import javax.inject.Inject

/**
 * The entry point for accessing the API for QuickLinks.
 */
@Keep
class MochaSdkQuickLinks private constructor() {

    companion object {

        /**
         * Create an instance of [MochaSdkQuickLinks].
         */
        fun createQuickLinks(): MochaSdkQuickLinks {
            return MochaSdkQuickLinks()
        }
    }

    /**
     * This field and imeRepository are both filled by injectQuickLinks in init.
     */
    @Inject internal lateinit var quickLinksRepository: QuickLinksRepository

    @Inject internal lateinit var imeRepository: ImeRepository

    init {
        SdkComponents.repositoryComponent.injectQuickLinks(this)
    }

    /**
     * A controller for interacting with the IME's QuickLinks.
     */
    var quickLinksController: QuickLinksController?
        get() = quickLinksRepository.controller
        /**
        * @hide
        */
        @SuppressWarnings("more_than_one_public_method")
        set(value) {
            // No field backs this property, so both get and set go through quickLinksRepository.
            quickLinksRepository.controller = value
        }

    /**
     * Set the keyboard contexts in which quick links are enabled.
     */
    fun setQuickLinksEnabledInContexts(contexts : Set<KeyboardContext>) {
        // Goes to imeRepository, not quickLinksRepository. The set is passed on as given, even
        // when empty.
        imeRepository.setContexts(contexts)
    }

    /**
     * Trigger a request for quick links.
     */
    fun getQuickLinks() {
        // Returns nothing; results must be observed through quickLinksLiveData().
        quickLinksRepository.refreshQuickLinks()
    }

    /**
     * The live data of quick links updates.
     */
    fun quickLinksLiveData(): LiveData<List<QuickLink>> = quickLinksRepository.liveQuickLinks

    /**
     * Set the quick links visibility flags.
     */
    fun setQuickLinksVisibility(quickLinkEnabled: Boolean, enabledOnUrl: Boolean) {
        // Both flags are passed on unchanged and in this order.
        quickLinksRepository.setEnabledAndVisible(quickLinkEnabled, enabledOnUrl)
    }
}
