package pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class CarouselPagerAdapter : PagerAdapter() {
    abstract val realCount: Int

    /**
     * Pages are views added to the container, so the object must be a View.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    // With more than one page, an extra page is added at each end so the pager can wrap around.
    override fun getCount(): Int {
        return if (realCount == 0) 0 else if (realCount == 1) 1 else realCount + 2
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The instantiated object is the page view itself.
        return view == `object`
    }

    // Maps a pager position, including the wrap-around pages, to a position in the real data.
    fun getVirtualPosition(position: Int): Int {
        // With realCount 3, count is 5: position 0 maps to 2, position 4 to 0, and positions 1..3
        // to 0..2.
        return if (realCount == 1) 0 else if (position == 0) count - 3 else if (position > count - 2) 0 else position - 1
    }
}
