/*
 * Keeps a LiveData list of quick links ranked by a ratio computed from each stored link's clicks,
 * impressions and score. Construction injects the dependencies and subscribes to a subject, and
 * each emission triggers refreshQuickLinks. refreshQuickLinks reads every stored link on a
 * background task, ranks the links, trims the list and posts it to liveQuickLinks. The controller
 * property passes straight through to the router, and the enabled and visible flags change only
 * together.
 */
package com.qualeren.sdk.internal.repository.quicklinks

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.QuickLinksController
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.analytics.RatioCalculator
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.internal.framework.links.LinkFactory
import com.qualeren.sdk.internal.framework.route.QuickLinkRouter
import com.qualeren.sdk.internal.BackgroundTasks
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject
import app.keyboard.utils.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers

class QuickLinksRepository {
    @Inject lateinit var proxy: DatabaseProvider2
    /**
     * Only the fact that this subject emits matters: the emitted list is ignored and every
     * emission starts a full refresh.
     */
    @Inject lateinit var quickLinksSubject: PublishSubject<List<*>>
    @Inject lateinit var impressionValue: RatioCalculator
    @Inject internal lateinit var linkFactory: LinkFactory
    @Inject internal lateinit var quickLinkRouter: QuickLinkRouter

    /**
     * Written only by postValue from the refresh callback, so it holds no value until the first
     * refresh finishes.
     */
    val liveQuickLinks: MutableLiveData<List<QuickLink>> = MutableLiveData()

    var enabled = true
        private set
    var visible = true
        private set

    /**
     * There is no backing field: reads and writes go to quickLinkRouter, which exists only after
     * injection in init.
     */
    var controller: QuickLinksController?
        get() {
            return quickLinkRouter.controller
        }

        set(controller) {
            quickLinkRouter.controller = controller
        }

    init {
        // Injection must come before the subscription below, because quickLinksSubject is lateinit
        // and reading it earlier throws.
        SdkComponents.instance.frameworkComponent.inject(this)
        quickLinksSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    refreshQuickLinks()
                }
    }

    /**
     * Missing metadata counts as 0 clicks and 0 impressions, and a missing score counts as 1.0. If
     * the DAO read or a conversion throws, the error is logged and the pairs built so far are
     * returned. A failure therefore yields a partial or empty list instead of an exception.
     */
    private fun buildImpressionEntities(): List<Pair<QuickLink, Double>> {
        val impressionEntities = mutableListOf<Pair<QuickLink, Double>>()

        try {
            val quickLinks = proxy.database.quickLinksDao().getAll()
            for (quickLink in quickLinks) {
                val ratio = impressionValue.computeRatio(
                        quickLink.metadata?.clicks ?: 0,
                        quickLink.metadata?.impressions ?: 0,
                        quickLink.quickLinkEntity.score ?: 1.0
                )
                impressionEntities.add(
                        quickLink.quickLinkEntity.toQuickLink(linkFactory) to ratio
                )
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(MochaSdkException("Exception in QuickLinksRepository::getQuickLinkEntitiesWithImpressionValues: ${e.message}", e))
        }

        return impressionEntities
    }

    fun refreshQuickLinks() {
        // The ranking runs in the background, and only the finished list is handed to the second
        // lambda for posting.
        BackgroundTasks.launchBackgroundWithResult({
            // Keep the 20 links with the highest impression value
            buildImpressionEntities()
                    .sortedWith(ImpressionValueComparator())
                    .take(20)
                    .map { ScoredQuickLink(it.first, it.second) }
                    .toMutableList()
                    .sortedWith(ScoredQuickLinkComparator())
                    .map { it.quickLink }
        }, { quickLinks: List<QuickLink> ->
            liveQuickLinks.postValue(quickLinks)
        })
    }

    /**
     * Sorts by ratio in descending order, and a null pair counts as 0.0. For example, ratios 0.2,
     * 0.7 and 0.5 sort as 0.7, 0.5, 0.2. Equal ratios return 0, and sortedWith is stable, so ties
     * keep the DAO's order.
     */
    private class ImpressionValueComparator : Comparator<Pair<QuickLink, Double>?> {
        override fun compare(
                t1: Pair<QuickLink, Double>?,
                t2: Pair<QuickLink, Double>?
        ): Int {
            val first = t1?.second ?: 0.0
            val second = t2?.second ?: 0.0
            return if (first > second) -1 else if (first < second) 1 else 0
        }
    }

    /**
     * Also descending, but it uses Double.compareTo, which ranks NaN above every other value,
     * whereas the comparator above treats NaN as equal to everything.
     */
    private class ScoredQuickLinkComparator : Comparator<ScoredQuickLink>  {
        override fun compare(
                o1: ScoredQuickLink,
                o2: ScoredQuickLink
        ): Int {
            return o2.impressionValue.compareTo(o1.impressionValue)
        }
    }

    /**
     * toString joins title and value, so a link titled Maps with value 0.5 prints as Maps/0.5.
     */
    private class ScoredQuickLink(val quickLink: QuickLink, val impressionValue: Double) {
        override fun toString(): String {
            return "${quickLink.title}/${impressionValue}"
        }
    }

    /**
     * This is the only way to change either flag, because both setters are private.
     */
    fun setEnabledAndVisible(enabled: Boolean, visible: Boolean) {
        this.enabled = enabled
        this.visible = visible
    }
}
