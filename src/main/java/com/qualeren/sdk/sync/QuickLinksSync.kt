/*
 * Fetches the quick-link list from the sync API, replaces the stored quick-link rows with it and
 * publishes the mapped links to subscribers. Dependencies are injected in the init block, so they
 * are set before applySyncData runs. The head ref is saved only after the rows are inserted, and
 * the subject is fed after the try block whether or not it failed.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.SdkUtils
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.internal.framework.links.LinkFactory
import com.qualeren.sdk.sync.api.ApiLinkService
import com.qualeren.sdk.sync.api.ApiQuickLink
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject

internal class QuickLinksSync(
    cancelSignal: () -> Boolean
) : CampaignSync(SyncType.QUICK_LINKS, cancelSignal) {

    @Inject
    lateinit var proxy: DatabaseProvider2
    @Inject
    lateinit var quickLinksSubject: PublishSubject<List<QuickLink>>
    @Inject
    lateinit var linkFactory: LinkFactory
    @Inject
    lateinit var syncDataApi: ApiLinkService

    init {
        SdkComponents.syncComponent.inject(this)
    }

    /**
     * Exceptions from the fetch, the DAO or the mapping are reported as tracked errors rather than
     * thrown; a null body is turned into one so it takes the same path.
     */
    override fun applySyncData(url: String, key: String) {
        val links = mutableListOf<QuickLink>()

        try {
            val dao = proxy.database.quickLinksDao()
            val call = syncDataApi.getQuickLinks(url)
            val result: List<ApiQuickLink>? = call.getCallBody()
            if (result != null) {
                // Clearing happens only once a non-null body has arrived, so a fetch with no body
                // leaves the old rows in place.
                dao.clear()
                val entities = result.map { link ->
                    val entity = link.toEntity()
                    // Each API link yields both an entity and a QuickLink, so the published list
                    // follows the same order as the inserted rows.
                    links.add(link.toQuickLink(linkFactory))
                    entity
                }
                dao.insertAll(entities)
                helper.saveRefs(headRef = key)
            } else {
                throw MochaSdkException("No data available for $url")
            }
        } catch (e: Exception) {
            SdkUtils.eventsSdk.trackError(MochaSdkException("Exception in QuickLinksSync::onFullSync: " + e.message, e))
        }
        // Gets whatever links were mapped before any error, possibly an empty list.
        quickLinksSubject.onNext(links)
    }


}
