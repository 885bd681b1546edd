/*
 * Gives CarouselPagerAdapter one page per slide, each a RecyclerView that lists that slide's
 * benefits through BenefitsAdapter.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.bindings.RecyclerViewBinding
import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig.Slide
import pager.CarouselPagerAdapter

internal class SlidesPagerAdapter(
    val slides: List<Slide>
) : CarouselPagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context

        // Inflated straight into the container, and its root view is returned as the page's key.
        return RecyclerViewBinding.inflate(LayoutInflater.from(context),
            container, true)
            .also { itemBinding ->
                val benefits = slides[getVirtualPosition(position)].benefitsList
                if (benefits != null) {
                    itemBinding.recyclerView.let {
                        val adapter = BenefitsAdapter(benefits, it)
                        it.adapter = adapter
                        it.layoutManager = LinearLayoutManager(context)
                    }
                }
            }
            .let { it.root }
    }

    override val realCount: Int
        get() {
        return slides.size
    }
}
