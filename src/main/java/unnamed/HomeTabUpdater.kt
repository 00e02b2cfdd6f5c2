/*
 * Switches the home screen to one tab when run: the fragment passed in is refreshed first, then
 * the activity's shared toolbar is set up for that tab. Each branch sets the search menu item, the
 * title view and the menu button visibility itself, so no tab keeps another tab's toolbar state.
 * Modes 0 to 4 expect a HomeFragment, WishListFragment, CategoriesFragment, AccountsFragment and
 * SubCategoryFragment in turn; any other mode leaves everything unchanged. The toolbar views and
 * menu are all reached through target.activity.
 */
package unnamed

import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import app.deals.AccountsFragment
import app.deals.CategoriesFragment
import app.deals.HomeFragment
import app.deals.SubCategoryFragment
import app.deals.WishListFragment
import app.listeners.HomePageChangeListener
import app.ui.binding.CategoryFilterBinding
import app.ui.binding.SearchBindingBase
import app.util.DebugLog
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

/**
 * Refreshes one home tab, then sets the shared toolbar for it. mode picks the tab, and fragment
 * must be that tab's fragment type.
 */
class HomeTabUpdater(mode: Int, target: HomePageChangeListener, fragment: Any) : Runnable {
    /**
     * Held as Any and cast inside run, so a fragment of the wrong type for mode throws
     * ClassCastException only when run executes.
     */
    val fragment: Any
    val mode: Int
    val target: HomePageChangeListener

    init {
        this.mode = mode
        this.target = target
        this.fragment = fragment
    }

    override fun run() {
        when (mode) {
            // Home shows the menu button in place of a title and hides search; it is the only
            // branch that leaves the title text unchanged.
            0 -> {
                (fragment as HomeFragment).setupHomeScreen()
                var menu: Menu = target.activity.menu
                menu.findItem(R.id.menu_item_search).setVisible(false)
                var titleView: TextView = target.activity.mContentViewBinding.title
                titleView.setVisibility(View.GONE)
                var logoView: ImageView = target.activity.mContentViewBinding.menuButton
                logoView.setVisibility(View.VISIBLE)
            }
            1 -> {
                (fragment as WishListFragment).reload()
                var menu: Menu = target.activity.menu
                menu.findItem(R.id.menu_item_search).setVisible(false)
                var titleView: TextView = target.activity.mContentViewBinding.title
                titleView.setVisibility(View.VISIBLE)
                var logoView: ImageView = target.activity.mContentViewBinding.menuButton
                logoView.setVisibility(View.GONE)
                target.activity.mContentViewBinding.title.setText(target.activity.getResources().getString(R.string.wishlist))
            }
            2 -> {
                // This cast sits outside the try below, so a fragment that is not a
                // CategoriesFragment, or whose activity is not a HomeActivity, throws out of run.
                var homeActivity: HomeActivity = (fragment as CategoriesFragment).getActivity() as HomeActivity
                var actionBar: ActionBar? = homeActivity.getSupportActionBar()
                // The support action bar may be null, so its title is set only when present; the
                // shared title view below is set in either case.
                if (actionBar != null) {
                    actionBar.setTitle((fragment as CategoriesFragment).getString(R.string.category))
                }
                try {
                    var subBinding: SearchBindingBase?
                    subBinding = (fragment as CategoriesFragment).mContentViewBinding
                    // setupCategories runs only when the fragment's binding exists and casts to
                    // CategoryFilterBinding; a failed cast throws and is handled by the catch.
                    if (subBinding != null) {
                        ((fragment as CategoriesFragment).getContext() as HomeActivity).storeConfig
                        subBinding as CategoryFilterBinding
                        (fragment as CategoriesFragment).setupCategories()
                    }
                } catch (ep: java.lang.Exception) {
                    // Errors while setting up categories are logged and swallowed, so the toolbar
                    // lines below still run.
                    DebugLog.logException(ep)
                }
                var menu: Menu = target.activity.menu
                // Categories and deals are the only two tabs that show the search item.
                menu.findItem(R.id.menu_item_search).setVisible(true)
                var titleView: TextView = target.activity.mContentViewBinding.title
                titleView.setVisibility(View.VISIBLE)
                var logoView: ImageView = target.activity.mContentViewBinding.menuButton
                logoView.setVisibility(View.GONE)
                target.activity.mContentViewBinding.title.setText(target.activity.getResources().getString(R.string.categories))
            }
            3 -> {
                (fragment as AccountsFragment).updateAccountView()
                var menu: Menu = target.activity.menu
                menu.findItem(R.id.menu_item_search).setVisible(false)
                var titleView: TextView = target.activity.mContentViewBinding.title
                titleView.setVisibility(View.VISIBLE)
                var logoView: ImageView = target.activity.mContentViewBinding.menuButton
                logoView.setVisibility(View.GONE)
                target.activity.mContentViewBinding.title.setText(target.activity.getResources().getString(R.string.account))
            }
            // sortKey and categoryId are both assigned before fetchSubCategories is called, so the
            // fetch sees these values; the sort key uses the same deals string resource as the
            // title set below.
            4 -> {
                (fragment as SubCategoryFragment).sortKey = (fragment as SubCategoryFragment).resources.getString(R.string.deals)
                (fragment as SubCategoryFragment).categoryId = "469"
                (fragment as SubCategoryFragment).fetchSubCategories()
                var menu: Menu = target.activity.menu
                menu.findItem(R.id.menu_item_search).setVisible(true)
                var titleView: TextView = target.activity.mContentViewBinding.title
                titleView.setVisibility(View.VISIBLE)
                var logoView: ImageView = target.activity.mContentViewBinding.menuButton
                logoView.setVisibility(View.GONE)
                target.activity.mContentViewBinding.title.setText(target.activity.getResources().getString(R.string.deals))
            }
        }
    }
}
