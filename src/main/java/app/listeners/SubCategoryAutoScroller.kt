/*
 * Advances the subcategory pager by one page each run, wrapping from the last page to the first.
 * When reverse is set, that run stays on the current page and clears the flag.
 */
package app.listeners

import com.jalrivio.activities.SubCategoryActivity

internal class SubCategoryAutoScroller(val slider: SubCategoryActivity.SubCategorySliderState) :
        Runnable {
    override fun run() {
        when {
            // Example: with 4 pages, a run on page 3 goes to page 0; this check comes first, so
            // reverse stays set there.
            slider.pagerOf().currentItem == slider.countOf() - 1 -> {
                slider.pagerOf().setCurrentItem(0)
            }
            else -> when {
                slider.reverse -> {
                    slider.pagerOf().setCurrentItem(slider.pagerOf().currentItem)
                    slider.reverse = false
                }
                else -> {
                    slider.pagerOf().setCurrentItem(slider.pagerOf().currentItem + 1)
                }
            }
        }
    }
}
