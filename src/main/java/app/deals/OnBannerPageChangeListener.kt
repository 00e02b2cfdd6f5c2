package app.deals

import androidx.viewpager.widget.ViewPager

/**
 * Keeps the offer-banner auto scroll in step with the page the user swiped to: the next tick of
 * BannerAutoScroll continues from the selected page.
 */
internal class OnBannerPageChangeListener(private val owner: HomeFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        owner.bannerPage = position
    }
}
