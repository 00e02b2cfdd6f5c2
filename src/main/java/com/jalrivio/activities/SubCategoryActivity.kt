/*
 * Shows a category's explore data. onCreate reads the title and id extras and calls
 * loadSubCategories, which fetches ExploreData on an IO thread and hands it to a
 * SubCategorySubscriber on the main thread. displaySubCategories fills each section only when its
 * list is non-empty. Layout managers, tab links and the banner timer are created only the first
 * time, so reloads just swap adapters. The timer runs a SubCategorySliderState every five seconds,
 * and onDestroy cancels it. handleError keeps shown content when offline or on HTTP 304 and
 * otherwise offers try-again or dismiss; showFailure does the same with the server's message.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.BannerAdapter
import app.adapter.RelatedProductAdapter
import app.adapter.SubCategoryAdapter
import app.listeners.SubCategoryAutoScroller
import app.listeners.SubCategorySubscriber
import app.logging.getSubCategoryData
import app.model.explore.ExploreData
import app.ui.actions.CatalogLauncher
import app.ui.binding.ContentBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.SpacingItemDecoration
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.SubCategoryClickListener
import unnamed.SubCategoryDialogListener
import java.util.Timer
import java.util.TimerTask

/**
 * A category's explore page (extras catalogTitle, catalogId): banners, hot sellers,
 * sub-categories and products; "explore" opens the category's full product list.
 */
class SubCategoryActivity : BaseActivity() {

    /**
     * Set in onCreate; the companion methods all read it, and handleError checks its user to tell
     * whether anything is shown.
     */
    lateinit var binding: ContentBinding
    /**
     * Empty when the extra is missing; the request is still sent with it.
     */
    var categoryId = ""
    /**
     * Stays null until the first load with banners; kept so onDestroy can cancel it.
     */
    private var sliderTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_category)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = intent.getStringExtra("catalogTitle") ?: ""
        categoryId = intent.getStringExtra("catalogId") ?: ""
        binding.setViewModel(CatalogLauncher(this))
        loadSubCategories(this)
    }

    override fun onDestroy() {
        // Cancelling first stops the timer thread from posting further ticks to a dying activity;
        // without it the thread keeps running and holds the activity.
        sliderTimer?.cancel()
        super.onDestroy()
    }

    /** The banner slider's state between timer ticks; each tick moves the pager on the UI thread. */
    inner class SubCategorySliderState(private val pager: ViewPager, private val count: Int) : TimerTask() {
        /**
         * A flag kept across ticks; this class only stores it and never changes it.
         */
        var reverse = false

        fun pagerOf(): ViewPager = pager

        fun countOf(): Int = count

        /**
         * Runs on the Timer's background thread, and the ViewPager may only be changed on the UI
         * thread, hence runOnUiThread.
         */
        override fun run() {
            runOnUiThread(SubCategoryAutoScroller(this))
        }
    }

    /** A horizontal product row, set up once (item decorations would pile up on reloads). */
    private fun prepareCarousel(list: RecyclerView) {
        // A null manager marks an untouched list. On a second load with hot sellers the block is
        // skipped, so the row keeps one spacing decoration, not two.
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            list.addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.spacing_tiny).toInt()))
            list.isNestedScrollingEnabled = false
        }
    }

    companion object {
        @JvmStatic
        fun loadSubCategories(activity: SubCategoryActivity) {
            activity.binding.setConnected(true)
            getSubCategoryData(activity, "", activity.categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(SubCategorySubscriber(activity, activity, false))
        }

        @JvmStatic
        fun displaySubCategories(activity: SubCategoryActivity, data: ExploreData) {
            val binding = activity.binding
            // Stores the data in user, which handleError later reads to decide whether a silent
            // failure is acceptable.
            binding.setUser(data)
            if (data.banners.isNotEmpty()) {
                // The tabs and the slider start once; later loads only swap the pages.
                if (binding.viewPager.adapter == null) {
                    // With autoRefresh true, the tabs follow later adapter swaps without being set
                    // up again.
                    binding.tabLayout.setupWithViewPager(binding.viewPager, true)
                    activity.sliderTimer = Timer()
                    // First tick after 1000 ms, then every 5000 ms at fixed rate; the task keeps
                    // the banner count from this first load.
                    activity.sliderTimer?.scheduleAtFixedRate(activity.SubCategorySliderState(binding.viewPager, data.banners.size), 1000, 5000)
                }
                binding.viewPager.adapter = BannerAdapter(activity, data.banners)
                // Keeps two pages on each side of the current one alive.
                binding.viewPager.offscreenPageLimit = 2
            }
            if (data.hotSellers.isNotEmpty()) {
                activity.prepareCarousel(binding.listView)
                binding.listView.adapter = RelatedProductAdapter(activity, data.hotSellers)
            }
            if (data.categories.isNotEmpty()) {
                if (binding.gridView.layoutManager == null) {
                    // Three columns.
                    binding.gridView.layoutManager = GridLayoutManager(activity, 3)
                    binding.gridView.isNestedScrollingEnabled = false
                }
                binding.gridView.adapter = SubCategoryAdapter(activity, data.categories)
            }
            // An empty list leaves that section's earlier adapter, if any, in place; products
            // share the hot sellers' carousel setup.
            if (data.products.isNotEmpty()) {
                activity.prepareCarousel(binding.recyclerView)
                binding.recyclerView.adapter = RelatedProductAdapter(activity, data.products)
            }
        }

        @JvmStatic
        fun handleError(activity: SubCategoryActivity, e: Throwable) {
            // Offline or not modified: keep what is shown, if anything.
            if ((!NetworkUtils.isNetworkAvailable(activity) || (e is HttpException && e.code() == 304))
                && activity.binding.user != null
            ) {
                // For example, going offline after a successful load returns here silently, while
                // going offline on the first load, with user still null, falls through to the
                // dialog.
                return
            }
            DialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.error), NetworkUtils.getErrorMessage(activity, e), false,
                activity.getString(R.string.try_again), SubCategoryClickListener(0, activity),
                activity.getString(R.string.dismiss), SubCategoryClickListener(1, activity)
            )
        }

        /** success false: the server's message, then try again or close. */
        @JvmStatic
        fun showFailure(activity: SubCategoryActivity, data: ExploreData) {
            // Same dialog as handleError, but with the server's message and
            // SubCategoryDialogListener.
            DialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.error), data.message, false,
                activity.getString(R.string.try_again), SubCategoryDialogListener(0, activity),
                activity.getString(R.string.dismiss), SubCategoryDialogListener(1, activity)
            )
        }
    }
}
