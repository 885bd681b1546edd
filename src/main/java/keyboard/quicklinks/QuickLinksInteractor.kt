/*
 * Contract the view model uses to observe, open and refresh quick links.
 */
package keyboard.quicklinks

import com.qualeren.sdk.QuickLink
import kotlinx.coroutines.flow.Flow

interface QuickLinksInteractor {
    val scope: Flow<List<QuickLink>>
    fun openLink(item: QuickLink)
    fun clearCache()
}
