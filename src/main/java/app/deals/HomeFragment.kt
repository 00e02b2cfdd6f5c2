/*
 * Builds the store home screen from a StoreConfig and renders it into recycler views, banner
 * pagers and a stack of carousel rows, all through one data-bound layout. setupHomeScreen picks
 * the data source: fragment arguments first, otherwise a network request through
 * HomeDataSubscriber plus any cached JSON rendered meanwhile. applyHomePageData saves the config
 * to the activity and preferences, then renderHomePage rebuilds the views. Each image carousel
 * owns a Timer kept in carouselTimers, while the top banner is advanced by bannerScroll posted on
 * a Handler between onResume and onPause.
 */
package app.deals

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.adapter.BrandAdapter
import app.adapter.BrandBannerAdapter
import app.adapter.FeaturedCategoryAdapter
import app.adapter.HomeBannerPagerAdapter
import app.adapter.OfferBannerPagerAdapter
import app.adapter.ProductAdapter
import app.logging.getHomePageData
import app.model.ApiResponse
import app.model.parcel.StoreConfig
import app.ui.actions.CategoryNavigator2
import app.ui.actions.HomeNavigator2
import app.ui.binding.ItemImageBinding
import app.ui.binding.PaymentBinding
import app.ui.binding.ProductListBinding6
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.SpacingItemDecoration
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.HomeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.Timer
import java.util.TimerTask

class HomeFragment : BaseFragment() {

    /**
     * Set in onCreateView. setupHomeScreen and fetchHomePage check isInitialized before touching
     * it; every other method assumes it is already set.
     */
    lateinit var mContentViewBinding: ProductListBinding6

    /**
     * Delay before the first bannerScroll post in onResume; the carousel timers use their own 5000
     * ms literal.
     */
    val bannerIntervalMs = 5000
    /**
     * One Timer per image carousel row; after cancelling, the list is swapped for a new one so it
     * never holds dead timers.
     */
    internal var carouselTimers: ArrayList<Timer> = ArrayList()
    /**
     * Stays null until onActivityCreated, so the safe calls in onPause and onResume do nothing
     * before then.
     */
    var handler: Handler? = null
    var bannerPage = 0
    private var bannerScroll: Runnable = BannerAutoScroll(this)
    private var homePageData: StoreConfig = StoreConfig()
    private var cacheKey = ""
    /**
     * Kept so renderHomePage can remove the previous listener before adding a new one; otherwise
     * every re-render would stack another listener on the same pager.
     */
    private var bannerPageListener: ViewPager.OnPageChangeListener? = null

    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The no-argument Handler binds to the current thread's looper, which here is the main
        // thread, so bannerScroll runs on the UI thread.
        handler = Handler()
    }

    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val binding = DataBindingUtil.inflate<ProductListBinding6>(inflater, R.layout.fragment_home, container, false)
        mContentViewBinding = binding
        return mContentViewBinding.root
    }

    
    override fun onDestroyView() {
        super.onDestroyView()
        // cancel stops future runs and purge drops cancelled tasks from the queue, so no task
        // keeps posting scroll work for views that are gone.
        for (timer in carouselTimers) {
            timer.cancel()
            timer.purge()
        }
        carouselTimers = ArrayList()
    }

    override fun onPause() {
        super.onPause()
        // Removes the pending banner scroll so it is not left queued while paused; onResume posts
        // it again.
        handler?.removeCallbacks(bannerScroll)
    }

    
    override fun onResume() {
        super.onResume()
        // Re-reads the recently viewed list from the database on every resume.
        showRecentlyViewed()
        handler?.postDelayed(bannerScroll, bannerIntervalMs.toLong())
    }

    fun setupHomeScreen() {
        if (activity != null) {
            (activity as HomeActivity).supportActionBar?.setTitle(getString(R.string.activity_title_home))
        }

        try {
            if (::mContentViewBinding.isInitialized) {
                // The distance is in pixels.
                mContentViewBinding.swipeRefreshLayout.setDistanceToTriggerSync(300)
                mContentViewBinding.swipeRefreshLayout.setOnRefreshListener {
                    fetchHomePage()
                    // fetchHomePage sets the spinner on, and this line turns it off again as soon
                    // as the request is subscribed.
                    mContentViewBinding.swipeRefreshLayout.isRefreshing = false
                }
            }
        } catch (ignored: Exception) {
        }

        // If this is being created again, render the data passed in the arguments first
        if (arguments != null && arguments?.containsKey("homePageData")!!) {
            // The !! throws if the key exists but holds null.
            homePageData = arguments?.getParcelable("homePageData")!!
            renderHomePage()
            // A refetch happens when the flag is missing or false; with isFreshHomePageData true,
            // the passed data is shown as is.
            if (!arguments!!.getBoolean("isFreshHomePageData", false)) {
                fetchHomePage()
            }
            return
        }

        // The request runs on the io scheduler and its result is observed on the main thread,
        // which is still busy in this method. So the cached render below happens before any
        // network result arrives.
        fetchHomePage()

        val productListDataModal = BaseActivity.mDataBaseHandler.getOfflineResponse(cacheKey)
        
        // A blank string means nothing is cached, so nothing is rendered until the network
        // answers.
        if (!productListDataModal.isBlank()) {
            homePageData = BaseActivity.mGson.fromJson(productListDataModal, StoreConfig::class.java)
            renderHomePage()
        }
    }

    fun showRecentlyViewed() {
        // The activity casts throw if the fragment is detached, so this needs an attached
        // HomeActivity.
        val recentlyViewModel = BaseActivity.mDataBaseHandler.getRecentlyViewedProducts(AppUtils.getCustomerId(activity as HomeActivity), AppUtils.getStoreId(activity as HomeActivity))
        if (AppUtils.isRecentlyViewedEnabled(activity as HomeActivity) && !recentlyViewModel.isEmpty()) {
            // The decoration is added only while no adapter is set; adding it on every call would
            // stack spacing. The adapter itself is replaced on every call.
            if (mContentViewBinding.fourthRecyclerView.adapter == null) {
                mContentViewBinding.fourthRecyclerView.addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.spacing_tiny).toInt()))
                mContentViewBinding.fourthRecyclerView.isNestedScrollingEnabled = false
            }
            mContentViewBinding.fourthRecyclerView.adapter = ProductAdapter(this, recentlyViewModel)
            mContentViewBinding.constraintLayout.visibility = View.VISIBLE
        } else {
            mContentViewBinding.constraintLayout.visibility = View.GONE
        }
    }

    fun fetchHomePage() {
        //fire the service
        try {
            if (::mContentViewBinding.isInitialized) {
                mContentViewBinding.swipeRefreshLayout.isRefreshing = true

                if (activity != null) {
                    // subscribeOn(io) moves the request off the main thread wherever it appears in
                    // the chain; observeOn(mainThread) delivers results where views can be
                    // touched.
                    getHomePageData(activity!!, "", false, "").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                    subscribe(//fetch and setup values in screen
                            HomeDataSubscriber(this, activity!!, false))
                }
            }
        } catch (ignored: Exception) {
        }

    }


    
    /**
     * Can run many times. Decorations are added once per recycler, old timers are cancelled,
     * carousel rows are cleared, and the banner listener is swapped. A section whose list is empty
     * keeps its previous adapter.
     */
    private fun renderHomePage() {
        mContentViewBinding.scrollView.visibility = View.VISIBLE
        mContentViewBinding.textView.setOnClickListener(
                HomeRetryClickListener(this))
        mContentViewBinding.setProductsState(homePageData)
        mContentViewBinding.setCallbacks(HomeNavigator2(this))

        if (!homePageData.featuredCategories.isEmpty()) {
            if (mContentViewBinding.thirdRecyclerView.adapter == null) {
                mContentViewBinding.thirdRecyclerView.addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.spacing_tiny).toInt()))
            }
            mContentViewBinding.thirdRecyclerView.adapter = FeaturedCategoryAdapter(activity as HomeActivity, homePageData.categories)
        }

        if (!homePageData.allBrands.isEmpty()) {
            if (mContentViewBinding.recyclerView.adapter == null) {
                mContentViewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.spacing_tiny).toInt()))
            }
            mContentViewBinding.recyclerView.adapter = BrandAdapter(activity as HomeActivity, homePageData.allBrands)
        }

        // Without this, timers from the last render would keep driving pagers that are about to be
        // removed.
        if (!carouselTimers.isEmpty()) {
            for (timer in carouselTimers) {
                timer.cancel()
                timer.purge()
            }
            carouselTimers = ArrayList()
        }
        // Clears previously inflated carousel rows so a re-render does not duplicate them.
        mContentViewBinding.secondLinearLayout.removeAllViews()
        if (!homePageData.carousel.isEmpty()) {
            for (c in homePageData.carousel) {
                when (c.type) {
                    "image" -> {
                        val imageCarouselLayoutBinding = DataBindingUtil.inflate<ItemImageBinding>(
                                layoutInflater,
                                R.layout.image_carousel_layout, mContentViewBinding.secondLinearLayout, false)
                        imageCarouselLayoutBinding.setItem(c)
                        val pager = imageCarouselLayoutBinding.pager
                        pager.adapter = HomeBannerPagerAdapter(activity as HomeActivity, c.banners)
                        // Keeps two pages on each side alive for smoother swipes.
                        pager.offscreenPageLimit = 2
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            // A negative margin makes neighbouring pages overlap. On a 1080 px
                            // wide screen, 1080 / -16 truncates to -67.
                            pager.pageMargin = resources.displayMetrics.widthPixels / -16
                        }

                        if (AppUtils.getLanguageCode(activity as HomeActivity) == "ar") {
                            // Mirrors the pager horizontally when the language code is "ar".
                            pager.rotationY = 180f
                        }

                        try {
                            // Stagger the start of each carousel by up to two seconds
                            val timer = Timer()
                            // The first delay depends on how many timers exist before this one.
                            // The first starts at 0 ms, the second at 1000, the third at 2000, and
                            // the fourth wraps to 0; each then fires every 5000 ms.
                            timer.scheduleAtFixedRate(AutoScrollTask(pager, c.banners.size)
                                    , (carouselTimers.size % 3 * 1000).toLong(), 5000)
                            carouselTimers.add(timer)
                        } catch (ex: Exception) {
                            // If scheduling throws, the timer is not added to the list and the row
                            // still gets shown.
                            ex.printStackTrace()
                        }

                        mContentViewBinding.secondLinearLayout.addView(imageCarouselLayoutBinding.root)
                    }
                    "product" -> {
                        val productCount = c.productList.size
                        val productCarouselFirstLayoutBinding = DataBindingUtil.inflate<PaymentBinding>(
                                layoutInflater,
                                R.layout.product_carousel_first_layout, mContentViewBinding.secondLinearLayout, false)
                        productCarouselFirstLayoutBinding.setPayment(c)
                        productCarouselFirstLayoutBinding.setHandler(CategoryNavigator2(this))
                        productCarouselFirstLayoutBinding.mList.adapter = ProductAdapter(this, c.productList)
                        // Each row binding is freshly inflated, so each list gets exactly one
                        // decoration.
                        productCarouselFirstLayoutBinding.mList.addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.spacing_tiny).toInt()))
                        productCarouselFirstLayoutBinding.mList.isNestedScrollingEnabled = false
                        mContentViewBinding.secondLinearLayout.addView(productCarouselFirstLayoutBinding.root)
                    }
                }
            }
        }

        showRecentlyViewed()

        if (!homePageData.bannerImages.isEmpty()) {
            mContentViewBinding.viewPager.adapter = OfferBannerPagerAdapter(activity as HomeActivity, homePageData.bannerImages)
            // The true argument makes the tabs refresh automatically when the adapter's data
            // changes.
            mContentViewBinding.tabLayout.setupWithViewPager(mContentViewBinding.viewPager, true)

            if (AppUtils.getLanguageCode(activity!!) == "ar") {
                mContentViewBinding.tabLayout.rotationY = 180f
            }

            bannerPageListener?.let { mContentViewBinding.viewPager.removeOnPageChangeListener(it) }
            val bannerListener = OnBannerPageChangeListener(this)
            bannerPageListener = bannerListener
            mContentViewBinding.viewPager.addOnPageChangeListener(bannerListener)
        }

        //featured brands
        if (!homePageData.featuredBrands.isEmpty()) {
            if (mContentViewBinding.secondRecyclerView.adapter == null) {
                mContentViewBinding.secondRecyclerView.addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.spacing_tiny).toInt()))
            }
            mContentViewBinding.secondRecyclerView.adapter = BrandBannerAdapter(activity as HomeActivity, homePageData.featuredBrands)
        }
        (activity as HomeActivity).showEmailDialog() 
    }

    /**
     * Makes the activity's storeConfig the same object as this fragment's data. It then writes
     * wishlist, points, customer name and categories to preferences before refreshing the drawer
     * and re-rendering.
     */
    fun applyHomePageData(data: StoreConfig) {

        (context as HomeActivity).storeConfig = data
        mContentViewBinding.setProductsState((context as HomeActivity).storeConfig)

        homePageData = data
        AppUtils.setWishlistEnabled(activity as HomeActivity, homePageData.wishlistEnabled)
        AppUtils.setRewardPoint(activity as HomeActivity, homePageData.formattedPoint)
        val customerPref = AppUtils.getSharedPreferencesEditor(activity as HomeActivity, "customerPreference")
        customerPref.putString("customerName", homePageData.customerName)
        customerPref.putString("reward_point", homePageData.formattedPoint)
        // apply writes the preferences in the background without blocking the UI thread.
        customerPref.apply()

        AppUtils.setCategories(activity as HomeActivity, homePageData.categories)

        //change the menu of the navigation drawer
        (activity as HomeActivity).showNavDrawerFragment()

        //set the current values
        renderHomePage()
    }

    fun handleResponse(response: Any) {
        // The cast throws ClassCastException for anything that is not an ApiResponse. The message
        // is toasted unless errorCode is "customerNotExist".
        val apiResponse = response as ApiResponse
        if (apiResponse.errorCode != "customerNotExist") {
            ToastUtils.show(activity!!, apiResponse.message)
        }
    }

    fun showError(e: Throwable) {
        // Without a network or on "not modified", keep showing the data already bound
        if (!NetworkUtils.isNetworkAvailable(activity!!) || e is HttpException && e.code() == 304) {
                if (mContentViewBinding.mProductsState != null) {
                return
                }
                }

        DialogHelper.showConfirmDialog(activity as HomeActivity,
                getString(R.string.error),
                NetworkUtils.getErrorMessage(activity!!, e),
                false,
                getString(R.string.try_again),RetryAction(this),
                getString(R.string.dismiss),DismissAction)
    }

    // Periodically advances a banner pager on the UI thread
    inner class AutoScrollTask(val mViewPager: ViewPager, val pageCount: Int) : TimerTask() {

        var scrollForward = true

        /**
         * This runs on the Timer's background thread, where views must not be touched, so the work
         * is handed to the UI thread. After detach, activity is null and the tick is skipped.
         */
        override fun run() {
            try {
                if (activity != null) {
                    (activity as HomeActivity).runOnUiThread(PagerAutoScrollTask(this))
                }
            } catch (e: Exception) {
                // Catching here keeps the Timer alive; an exception escaping run would end the
                // Timer's thread and stop this carousel.
                e.printStackTrace()
            }
        }
    }

}
