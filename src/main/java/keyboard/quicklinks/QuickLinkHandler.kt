/*
 * Adapts the SDK's quick-link repository and router to QuickLinksInteractor: the repository's
 * LiveData of links is exposed as a Flow, opening a link goes through the route controller, and
 * clearCache asks the repository to refresh.
 */
package keyboard.quicklinks

import androidx.lifecycle.asFlow
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.internal.SdkComponents
import kotlinx.coroutines.flow.Flow

class QuickLinkHandler : QuickLinksInteractor {
    override val scope: Flow<List<QuickLink>> =
        SdkComponents
            .repositoryComponent
            .quickLinksRepository
            .liveQuickLinks
            .asFlow()

    override fun openLink(item: QuickLink) {
        // A link with a null URL is ignored, so nothing is opened.
        item.link.url?.also {
            val factory = SdkComponents.frameworkComponent
            factory.routeController.open(it, item.packageName, item.fallbackUrl)
        }
    }

    override fun clearCache() {
        SdkComponents.repositoryComponent
            .quickLinksRepository
            .refreshQuickLinks()
    }
}
