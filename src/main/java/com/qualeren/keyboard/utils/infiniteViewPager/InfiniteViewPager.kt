/*
 * A ViewPager for looping carousels. It accepts only a CarouselPagerAdapter and starts on page 1.
 * When scrolling settles on the first or last page, it jumps without animation to page count - 2
 * or page 1, so swiping past either end appears to wrap around. Selected positions pass through
 * the adapter's getVirtualPosition before reaching onPageChanged, which is lateinit and must be
 * set before any page is selected.
 */
package com.qualeren.keyboard.utils.infiniteViewPager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import pager.CarouselPagerAdapter

class InfiniteViewPager(
    context: Context,
    attributeSet: AttributeSet?,
) : ViewPager(context, attributeSet) {

    init {
        addOnPageChangeListener(
            object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    // Reports 0 when no adapter is set.
                    onPageChanged.invoke(adapter?.getVirtualPosition(position) ?: 0)
                }

                // Example with count 5, pages 0 to 4: settling on 0 jumps to 3, and settling on 4
                // jumps to 1. Waiting for the idle state means the jump happens after the swipe
                // has finished.
                override fun onPageScrollStateChanged(scrollState: Int) {
                    adapter?.let { adapter ->
                        if (scrollState == SCROLL_STATE_IDLE && adapter.count != 1) {
                            // A count of 1 is already excluded above; this line only returns for
                            // an empty adapter with count 0.
                            if (adapter.count < 2) {
                                return
                            }
                            if (currentItem == 0) {
                                setCurrentItem(adapter.count - 2, false)
                            } else if (currentItem == adapter.count - 1) {
                                setCurrentItem(1, false)
                            }
                        }
                    }
                }
            }
        )
    }

    lateinit var onPageChanged:  (Int) -> Unit

    /**
     * Any other adapter type, including null, throws. Once the adapter is set, the pager starts on
     * page 1 rather than 0.
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        if (adapter !is CarouselPagerAdapter) {
            throw IllegalArgumentException("This viewpager works only with BaseInfinitePagerAdapter")
        }
        super.setAdapter(adapter)
        setCurrentItem(1, false)
    }

    /**
     * Narrows the return type, so callers can use getVirtualPosition without casting.
     */
    override fun getAdapter(): CarouselPagerAdapter? {
        return super.getAdapter() as? CarouselPagerAdapter
    }
}
