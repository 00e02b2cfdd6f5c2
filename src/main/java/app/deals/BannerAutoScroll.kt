/*
 * Advances the owner's banner pager by one animated page, wrapping to page 0 after the last, then
 * reposts itself after bannerIntervalMs whenever the owner has a handler.
 */
package app.deals

import android.os.Handler

internal class BannerAutoScroll(
    private val owner: HomeFragment
) : Runnable {

    override fun run() {
        owner.mContentViewBinding.viewPager.apply {
            // With 3 pages and bannerPage 2, 2 + 1 >= 3 wraps to 0; a null adapter counts as 0
            // pages, which also gives 0.
            if (owner.bannerPage + 1 >= (adapter?.count ?: 0))
                owner.bannerPage = 0
            else
                owner.bannerPage++

            setCurrentItem(
                owner.bannerPage,
                true
            )
        }
        owner.handler?.postDelayed(this, owner.bannerIntervalMs.toLong())
    }

}
