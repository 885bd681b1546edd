package keyboard.quicklinks

import androidx.lifecycle.asFlow
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.internal.m_2
import kotlinx.coroutines.flow.Flow

class QuickLinkHandler : QuickLinksInteractor {
    override val scope: Flow<List<QuickLink>> =
        m_2.a
            .o()
            .d()
            .k()
            .asFlow()

    override fun openLink(item: QuickLink) {
        // A link without a URL is ignored, and its fallback URL is not opened either.
        item.link.url?.also {
            val factory = m_2.a.j()
            factory.m().c(it, item.packageName, item.fallbackUrl)
        }
    }

    override fun clearCache() {
        m_2.a.o()
            .d()
            .i()
    }
}
