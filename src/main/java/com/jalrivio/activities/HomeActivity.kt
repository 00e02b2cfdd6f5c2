/*
 * Runs the main tabbed screen: a drawer layout, a toolbar with a drawer toggle, and a ViewPager of
 * five fragment pages whose tabs use custom icon-and-title views. onCreate builds the binding, the
 * pager adapter and the tab views, and loadHomeData recolours the tabs and starts a home-page
 * request whose observer is given this activity. The companion object lets outside code call the
 * private loadHomeData, showError and updateTabs. applyUserData stores a StoreConfig, writes parts
 * of it to preferences, refreshes the home, wishlist and account pages and binds it to the layout.
 * Page positions 0 to 4 come from the order of the addFragment calls, and several methods reach
 * pages by these fixed indexes.
 */
package com.jalrivio.activities

import app.BR
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.ui.binding.HomeDrawerBinding
import app.deals.AccountsFragment
import app.deals.BaseFragment2
import app.deals.CartBottomSheet
import app.deals.CategoriesFragment
import app.deals.HomeFragment
import app.deals.SubCategoryFragment
import app.deals.WishListFragment
import app.listeners.DismissDialogListener
import app.listeners.HomeDialogClickListener
import app.listeners.HomeFragmentRunnable
import app.listeners.HomePageChangeListener
import app.listeners.HomeResponseObserver
import app.listeners.WishListRefreshRunnable
import app.logging.getHomePageData
import app.model.ApiResponse
import app.model.parcel.StoreConfig
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.Preferences
import app.util.ToastUtils
import app.analytics.FirebaseAnalyticsHelper
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import retrofit2.HttpException

class HomeActivity : BaseActivity() {

    /**
     * Set in onCreate; goToCategories and goToHome check isInitialized first, but every other
     * method assumes onCreate has already run.
     */
    lateinit var mContentViewBinding: HomeDrawerBinding
    /**
     * Indexed 0..4 in both tab loops alongside the title arrays, so it must keep five entries in
     * page order.
     */
    private val tabIcons = arrayOf(
        R.drawable.ic_home_tab,
        R.drawable.ic_category_tab,
        R.drawable.ic_deals_tab,
        R.drawable.ic_wishlist_tab,
        R.drawable.ic_account_tab
    )
    /**
     * Time in milliseconds of the back press that last showed the exit toast; starting at 0 means
     * the first press always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    lateinit var homevpAdapter: HomePagerAdapter
    /**
     * Replaced by applyUserData and then bound to the layout as BR.data.
     */
    var storeConfig = StoreConfig()

    /**
     * Created in onCreate; the configuration, menu and post-create callbacks all forward to it.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * Rewrites the title, icon and tint of all five tabs, giving the selected colour only to index
     * pos; for example pos 2 tints the deals tab and the other four get the unselected colour. A
     * pos outside 0..4 leaves every tab unselected. Tabs without a custom view are skipped through
     * the null-safe calls.
     */
    private fun updateTabs(pos: Int) {

        val tabTitles = arrayOf(
            resources.getString(R.string.activity_title_home),
            resources.getString(R.string.categories),
            resources.getString(R.string.deals),
            resources.getString(R.string.wishlist),
            resources.getString(R.string.account))

        for (i in 0..4) {

            val tab = mContentViewBinding.tabs.getTabAt(i)

            if (tab != null) {
                val customView = tab.customView
                val tvTitle = customView?.findViewById<TextView>(R.id.mTextViewTab)
                val tabIcon = customView?.findViewById<ImageView>(R.id.mImageViewTab)

                tvTitle?.text = tabTitles[i]
                tabIcon?.setImageResource(tabIcons[i])

                // Only the categories tab gets this explicit text size, here and in onCreate.
                if (i == 1) {
                    tvTitle?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.text_size_tab)
                    )
                }

                if (pos == i) {
                    tvTitle?.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.selected_tab_color))
                    // SRC_IN keeps the icon's alpha shape and replaces its colours with the tint.
                    tabIcon?.setColorFilter(
                        ContextCompat.getColor(this@HomeActivity, R.color.selected_tab_color),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    tvTitle?.setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.unselected_tab_color))
                    tabIcon?.setColorFilter(
                        ContextCompat.getColor(this@HomeActivity, R.color.unselected_tab_color),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
    }

    /**
     * Opens the cart sheet only when the launching intent carries "email" set to true. The tag
     * lookup stops a second sheet from being added while one is already in the fragment manager.
     * applyUserData calls this at its end.
     */
    fun showEmailDialog() {
        if (intent.getBooleanExtra("email", false)) {
            if (supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.simpleName) == null) {
                CartBottomSheet().show(
                    supportFragmentManager,
                    CartBottomSheet::class.java.simpleName
                )
            }
        }
    }

    /**
     * Replaces whatever occupies the start drawer frame with a new BaseFragment2.
     * commitAllowingStateLoss lets this run after state is saved, but the change can then be lost
     * if the activity is restored.
     */
    fun showNavDrawerFragment() {
        val fragment = BaseFragment2()
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.nav_drawer_start_frame, fragment)
        ft.commitAllowingStateLoss()
    }

    /**
     * Position 0 of the adapter list is the home page, so this reaches the home fragment instance.
     */
    fun refreshHomeFragment() {
        val fragment = homevpAdapter.getItem(0)
        if (fragment is HomeFragment) {
            fragment.showRecentlyViewed()
        }
    }

    /**
     * Returns quietly when the binding does not exist yet, and any exception from the pager is
     * swallowed.
     */
    fun goToCategories() {
        try {
            if (!::mContentViewBinding.isInitialized) {
                return
            }
            mContentViewBinding.pager.currentItem = 1
        } catch (e: Exception) {
        }
    }

    fun goToHome() {
        try {
            if (!::mContentViewBinding.isInitialized) {
                return
            }
            mContentViewBinding.pager.currentItem = 0
        } catch (e: Exception) {
        }
    }

    /**
     * Mixing in the 0xffff mask keeps only the low 16 bits, where FragmentActivity leaves the
     * plain request code when a fragment started the request and stored its index in the high
     * bits. For example, 0x000103E9 becomes 0x03E9, which is 1001, so results started from
     * fragments still reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode and 0xffff) {
                1001 -> loadHomeData()
                2004 -> loadHomeData()
            }
        } else {
            // When any non-OK result arrives while the account page (index 4) is showing, that
            // page's binding is passed false through setEnabled.
            if (mContentViewBinding.pager != null) {
                if (mContentViewBinding.pager.currentItem == 4) {
                    val fragment = homevpAdapter.getItem(4)
                    if (fragment is AccountsFragment) {
                        fragment.binding.setEnabled(false)
                    }

                }
            }
        }
    }

    /**
     * Back presses are handled in this order: close the navigation drawer, then close the
     * drawerFragmentHelper panel, then require a second press within 2 seconds to exit. For
     * example, a press at 10000 ms shows the toast, a press at 11500 ms (1500 later) finishes, and
     * a press at 12500 ms instead shows the toast again and resets the time.
     */
    override fun onBackPressed() {

        if (mContentViewBinding.drawer.isDrawerOpen(GravityCompat.START)) {
            mContentViewBinding.drawer.closeDrawer(GravityCompat.START)
        } else {
            if (drawerFragmentHelper().isOpen()) {
                drawerFragmentHelper().close()
            } else {
                val currentTime = System.currentTimeMillis()
                // The test is strictly greater than, so a second press exactly 2000 ms later still
                // finishes the activity.
                if (currentTime - lastBackPressTime > 2000) {
                    lastBackPressTime = currentTime
                    Toast.makeText(
                        this,
                        resources.getString(R.string.press_back_to_exit),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    finish()
                }
            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come first, because every later step reads mContentViewBinding.
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        setSupportActionBar(mContentViewBinding.toolbar)

        // The span covers the whole title, so the entire toolbar title uses the SemiBold font
        // loaded from assets.
        val fontTitle = SpannableString(getString(R.string.activity_title_home))
        val fontBold = TypefaceUtils.load(assets, "fonts/Montserrat-SemiBold.ttf")
        fontTitle.setSpan(
            CalligraphyTypefaceSpan(fontBold),
            0,
            fontTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        supportActionBar?.title = fontTitle
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        drawerToggle = ActionBarDrawerToggle(
            this,
            mContentViewBinding.drawer,
            R.string.drawer_open,
            R.string.drawer_close
        )

        mContentViewBinding.drawer.addDrawerListener(drawerToggle!!)

        // TabLayout listens for the adapter assigned further down and builds one tab per page from
        // getPageTitle. That is why getTabAt finds five tabs in the loop below.
        mContentViewBinding.tabs.setupWithViewPager(mContentViewBinding.pager)
        homevpAdapter = HomePagerAdapter(supportFragmentManager)
        // Pages the fragment manager restored (after a rotation) are reused, so calls into the
        // adapter's pages reach the shown ones.
        homevpAdapter.addFragment(supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() ?: HomeFragment(), getString(R.string.activity_title_home))
        homevpAdapter.addFragment(supportFragmentManager.fragments.filterIsInstance<CategoriesFragment>().firstOrNull() ?: CategoriesFragment(), getString(R.string.category))
        homevpAdapter.addFragment(supportFragmentManager.fragments.filterIsInstance<SubCategoryFragment>().firstOrNull() ?: SubCategoryFragment(), getString(R.string.deals))
        homevpAdapter.addFragment(supportFragmentManager.fragments.filterIsInstance<WishListFragment>().firstOrNull() ?: WishListFragment(), getString(R.string.wishlist))
        homevpAdapter.addFragment(supportFragmentManager.fragments.filterIsInstance<AccountsFragment>().firstOrNull() ?: AccountsFragment(), getString(R.string.account))
        mContentViewBinding.pager.adapter = homevpAdapter
        // With five pages, this limit keeps every page alive instead of destroying pages far from
        // the current one.
        mContentViewBinding.pager.offscreenPageLimit = 5

        val tabTitles = arrayOf(
            resources.getString(R.string.activity_title_home),
            resources.getString(R.string.categories),
            resources.getString(R.string.deals),
            resources.getString(R.string.wishlist),
            resources.getString(R.string.account))

        // Custom views replace the default title-only tabs. Colours are left to updateTabs, so
        // until it runs no tab shows as selected.
        for (i in 0..4) {

            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent, because the tab attaches the view itself when customView
            // is set.
            val view = inflater.inflate(R.layout.customize_tab_home, null, false)

            val tvTitle = view.findViewById<TextView>(R.id.mTextViewTab)
            val tabIcon = view.findViewById<ImageView>(R.id.mImageViewTab)

            tvTitle.text = tabTitles[i]

            if (i == 1) {
                tvTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_size_tab)
                )
            }

            tabIcon.setImageResource(tabIcons[i])

            val tab = mContentViewBinding.tabs.getTabAt(i)

            tab?.customView = view

        }

        mContentViewBinding.pager.addOnPageChangeListener(HomePageChangeListener(this))

        // The no-argument Handler uses the current thread's looper (the main thread here) and runs
        // the runnable once after 1000 ms.
        Handler().postDelayed(HomeFragmentRunnable(this), 1000)

        FirebaseAnalyticsHelper.logEvent("home_ANDROID")

        // The reminder list opens only when the extra's value equals that exact string, not merely
        // when the extra is present.
        if (intent.hasExtra("notification_action_reminder"))
            if (intent.getStringExtra("notification_action_reminder") == "notification_action_reminder") {
                startActivity(Intent(this, DosesReminderListActivity::class.java))
            }

    }

    /** The toolbar's menu; HomeTabUpdater shows its search item on the categories and deals tabs. */
    lateinit var menu: Menu

    /**
     * The menu field is only usable once this has run. The cart click uses the same tag check as
     * showEmailDialog, so only one cart sheet can be open.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        this.menu = menu
        // The cart action opens the cart sheet.
        menu.findItem(R.id.menu_item_cart).actionView?.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag(CartBottomSheet::class.java.simpleName) == null) {
                CartBottomSheet().show(supportFragmentManager, CartBottomSheet::class.java.simpleName)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        return if (drawerToggle!!.onOptionsItemSelected(item)) {
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle?.syncState()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Acts only when the visible page is a WishListFragment, and posts its refresh 100 ms later on
     * the main looper.
     */
    fun refreshCurrentFragment() {

        val fragment =
            homevpAdapter.getItem(
                mContentViewBinding.pager.currentItem
            )
        if (fragment is WishListFragment) {
            Handler().postDelayed(WishListRefreshRunnable(fragment), 100)
        }

    }

    /**
     * response must be an ApiResponse or the cast throws ClassCastException. The
     * "customerNotExist" code is silently ignored, and every other code shows the response message
     * as a toast.
     */
    override fun handleResponse(response: Any) {
        super.handleResponse(response)
        val apiResponse = response as ApiResponse
        when (apiResponse.errorCode) {
            "customerNotExist" -> {
            }
            else -> ToastUtils.show(this, apiResponse.message)
        }
    }

    fun loadHomeData() {
        // The key joins language, store, currency, country and customer id, so each combination
        // keeps its own stored int. That int is used as the selected tab position.
        val dataKey = "homePageData" + Preferences.getLanguage(this) +
                Preferences.getStoreId(this) +
                Preferences.getCurrency(this) +
                Preferences.getCountry(this) +
                Preferences.getCustomerId(this)

        updateTabs(AppUtils.getInt(dataKey))

        // The request runs on the io scheduler and is observed on the main thread. The stored ETag
        // for the request key goes with it, which is how a 304 reply can reach showError.
        getHomePageData(this, BaseActivity.getDatabase().getETag(getRequestKey()), false, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(HomeResponseObserver(this, this, false))
    }

    private fun showError(throwable: Throwable) {

        // When offline, or when the server answers 304, and a viewModel is already bound, no
        // dialog appears and the shown data stays. Otherwise an alert offers try-again through
        // HomeDialogClickListener and a dismiss button.
        if (!NetworkUtils.isNetworkAvailable(this) || (throwable is HttpException && throwable.code() == 304)) {

            if (mContentViewBinding.viewModel != null) {
                return
            }
        }

        DialogHelper.showAlertDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, throwable), false,
            getString(R.string.try_again),
            HomeDialogClickListener(
                this
            ), getString(R.string.dismiss), DismissDialogListener.instance
        )

    }

    /**
     * Holds page instances in insertion order, and getItem returns those same instances instead of
     * creating new ones. FragmentPagerAdapter names pages by position, so reordering addFragment
     * calls changes which restored fragment each position maps to.
     */
    inner class HomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments: ArrayList<Fragment>
        private val titles: ArrayList<String>

        init {
            this.fragments = ArrayList()
            this.titles = ArrayList()
        }

        /**
         * fragments and titles are parallel lists, so each title belongs to the fragment at the
         * same index.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    companion object {
        /**
         * These wrappers let code outside the class reach private members when it holds only the
         * activity reference.
         */
        fun reload(activity: HomeActivity) {
            activity.loadHomeData()
        }

        fun onError(activity: HomeActivity, throwable: Throwable) {
            activity.showError(throwable)
        }

        fun updateTabsFor(activity: HomeActivity, position: Int) {
            activity.updateTabs(position)
        }

        /**
         * Stores the config, saves the wishlist flag, customer name and email, and categories,
         * then refreshes pages 0, 3 and 4, rebinds the layout and finally checks the email extra.
         */
        fun applyUserData(activity: HomeActivity, p: StoreConfig) {
            activity.storeConfig = p
            Preferences.saveWishlistEnabled(
                activity,
                activity.storeConfig.wishlistEnabled
            )

            // apply writes the "customerPreference" edits asynchronously, so both strings are
            // committed together after this call.
            val customerPreference = Preferences.getEditor(activity, "customerPreference")
            customerPreference.putString(
                "customerName",
                activity.storeConfig.customerName
            )
            customerPreference.putString(
                "customerEmail",
                activity.storeConfig.customerEmail
            )
            customerPreference.apply()

            Preferences.saveCategories(
                activity,
                activity.storeConfig.categories
            )

            if (activity.mContentViewBinding.pager != null) {
                val homeFragment = activity.homevpAdapter.getItem(0)
                if (homeFragment is HomeFragment) {
                    homeFragment.setupHomeScreen()
                }

                // Index 3 is the wishlist page, despite the variable name.
                val deliveryFragment = activity.homevpAdapter.getItem(3)
                if (deliveryFragment is WishListFragment) {
                    deliveryFragment.reload()
                }

                val accountsFragment = activity.homevpAdapter.getItem(4)
                if (accountsFragment is AccountsFragment) {
                    accountsFragment.updateAccountView()
                }

            }

            // The binding is set only after the pages are refreshed, so they see the saved
            // preferences before the layout rebinds.
            activity.mContentViewBinding.setVariable(BR.data, activity.storeConfig)
            activity.showEmailDialog()
        }
    }
}
