/*
 * Maps a SyncType to the SyncTask that performs that kind of sync. Every task gets the
 * cancelSignal callback, and every type except QUICK_LINKS and CONFIG also gets the
 * initialSyncSequence flag.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.framework.data.SyncType

internal class SyncTaskFactory2() {

    /**
     * cancelSignal is only passed on and never invoked here, so when and how often it is checked
     * is up to each task.
     */
    fun createSyncTask(
        campaignId: SyncType,
        initialSyncSequence: Boolean,
        cancelSignal: () -> Boolean,
    ): SyncTask {
        // The when is used as a value with no else branch, so it must cover every SyncType. A new
        // constant without a branch here fails to compile rather than failing at run time.
        val sync: SyncTask = when (campaignId) {
            SyncType.ADVERTS -> {
                AdvertSync(initialSyncSequence, cancelSignal)
            }
            SyncType.BANNERS -> {
                BannerSync(initialSyncSequence, cancelSignal)
            }
            SyncType.BRANDS -> {
                BrandSync(initialSyncSequence, cancelSignal)
            }
            SyncType.BRANDS_KEYWORDS -> {
                BrandKeywordSync(initialSyncSequence, cancelSignal)
            }
            SyncType.FILTER_WORDS -> {
                FilterWordsSync(initialSyncSequence, cancelSignal)
            }
            SyncType.KEYBOARD_THEMES -> {
                KeyboardThemesSync(initialSyncSequence, cancelSignal)
            }
            SyncType.PRODUCTS -> {
                ProductsSync(initialSyncSequence, cancelSignal)
            }
            SyncType.PRODUCTS_KEYWORDS -> {
                ProductKeywordsSync(initialSyncSequence, cancelSignal)
            }
            SyncType.QUICK_LINKS -> {
                QuickLinksSync(cancelSignal)
            }
            SyncType.SUGGESTIONS -> {
                SuggestionsSync(initialSyncSequence, cancelSignal)
            }
            SyncType.CONFIG -> {
                ClientConfigSync(cancelSignal)
            }
            SyncType.TRIGGERS -> {
                TriggerSync(initialSyncSequence, cancelSignal)
            }
            SyncType.VIBES -> {
                VibeSync(initialSyncSequence, cancelSignal)
            }
        }
        return sync
    }
}
