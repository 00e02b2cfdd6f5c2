/*
 * Reacts to pager page changes by scheduling a delayed HomeTabUpdater for the selected fragment,
 * and updates the tabs at once.
 */
package app.listeners

import android.os.Handler
import androidx.viewpager.widget.ViewPager
import app.deals.AccountsFragment
import app.deals.CategoriesFragment
import app.deals.HomeFragment
import app.deals.SubCategoryFragment
import app.deals.WishListFragment
import com.jalrivio.activities.HomeActivity
import unnamed.HomeTabUpdater

class HomePageChangeListener(val activity: HomeActivity) : ViewPager.OnPageChangeListener {
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

  }

  override fun onPageSelected(position: Int) {
    val fragment = activity.homevpAdapter.getItem(position)
    // delayed update of the selected page, the first argument tells the page type
    when (fragment) {
      is HomeFragment -> Handler().postDelayed(HomeTabUpdater(0, this, fragment), 800)
      is WishListFragment -> Handler().postDelayed(HomeTabUpdater(1, this, fragment), 800)
      is CategoriesFragment -> Handler().postDelayed(HomeTabUpdater(2, this, fragment), 800)
      is AccountsFragment -> Handler().postDelayed(HomeTabUpdater(3, this, fragment), 800)
      is SubCategoryFragment -> Handler().postDelayed(HomeTabUpdater(4, this, fragment), 800)
    }

    // This call is not delayed. For example, selecting a WishListFragment at position 1 updates
    // tabs for 1 now, and the updater with code 1 runs about 800 ms later.
    HomeActivity.updateTabsFor(activity, position)
  }

  override fun onPageScrollStateChanged(state: Int) {

  }

}
