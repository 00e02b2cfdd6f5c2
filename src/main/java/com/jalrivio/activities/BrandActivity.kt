/*
 * Shows either a three-column grid of brands with a search field or, when the launching intent
 * carries an "isFrom" extra, a two-column grid of recently viewed products read from
 * mDataBaseHandler. onCreate binds the layout, logs an analytics event and calls setupContent.
 * onNewIntent swaps in the new intent, clears fromSource, pops the back stack if an
 * EmptyStateFragment is present, and runs setupContent again. launchedFromHome decides what the
 * back button does.
 */
package com.jalrivio.activities

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.jalrivio.R
import app.adapter.BrandDetailAdapter
import app.adapter.ProductAdapter2
import app.ui.binding.AppBarBinding
import app.deals.EmptyStateFragment
import app.listeners.BrandEditorActionListener
import app.listeners.BrandTextWatcher
import app.util.Preferences
import app.analytics.FirebaseAnalyticsHelper
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils

class BrandActivity : BaseActivity() {

    lateinit var mAdapter: BrandDetailAdapter

    /**
     * When true, onBackPressed starts HomeActivity with NEW_TASK and CLEAR_TASK, replacing the
     * whole task instead of the default back step.
     */
    var launchedFromHome: Boolean = false

    /**
     * Any non-empty value selects recently-viewed mode in setupContent; an empty value selects
     * brands mode.
     */
    var fromSource = ""

    /**
     * Assigned in onCreate before setupContent reads it, so setupContent must not run before
     * onCreate.
     */
    lateinit var mContentViewBinding: AppBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_brand)
        FirebaseAnalyticsHelper.logEvent("brand_ANDROID")
        setupContent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setupContent reads the activity's intent, so it must be replaced here or the first
        // launch's extras would be used again.
        setIntent(intent)
        fromSource = ""

        // The pop happens only when a fragment with this tag exists; popBackStack removes the top
        // entry of the back stack.
        if (supportFragmentManager.findFragmentByTag(EmptyStateFragment::class.java.simpleName) != null) {
            supportFragmentManager.popBackStack()
        }

        setupContent()
    }

    /**
     * On Back Pressed event listener
     */
    override fun onBackPressed() {
        if (launchedFromHome) {
            val gotoDashboard = Intent(this, HomeActivity::class.java)
            gotoDashboard.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(gotoDashboard)
        } else {
            super.onBackPressed()
        }
    }

    fun setupContent() {
        // fromSource is set here from the current intent; onNewIntent empties it first, so a new
        // intent without the extra shows the brands.
        if (intent != null && intent.hasExtra("isFrom")) {
            // getStringExtra gives null when the extra is not a String, and then the !! throws.
            fromSource = intent.getStringExtra("isFrom")!!
        }
        //setup toolbar
        setSupportActionBar(mContentViewBinding.mToolbar)
        // The action bar's own title is blanked because the text is shown in the toolbar_title
        // view instead.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (fromSource.isNotEmpty()) {
            // The span runs from 0 to the string's full length, so the whole title uses the loaded
            // font.
            val ss = SpannableString(resources.getString(R.string.recently_viewed_products))
            val tf = TypefaceUtils.load(assets, "fonts/Montserrat-SemiBold.ttf")
            ss.setSpan(CalligraphyTypefaceSpan(tf), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val toolbarTitle = mContentViewBinding.mToolbar.findViewById<TextView>(R.id.toolbar_title)
            toolbarTitle.text = ss
            toolbarTitle.maxLines = 1
            toolbarTitle.ellipsize = TextUtils.TruncateAt.END
        } else {
            val ss = SpannableString(resources.getString(R.string.brands))
            val tf = TypefaceUtils.load(assets, "fonts/Montserrat-SemiBold.ttf")
            ss.setSpan(CalligraphyTypefaceSpan(tf), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val toolbarTitle = mContentViewBinding.mToolbar.findViewById<TextView>(R.id.toolbar_title)
            toolbarTitle.text = ss
            toolbarTitle.text = ss
            toolbarTitle.maxLines = 1
            toolbarTitle.ellipsize = TextUtils.TruncateAt.END
        }
        supportActionBar?.elevation = 0f
        setupPlaceholder()
        if (fromSource.isNotEmpty()) {
            mContentViewBinding.mList.setBackgroundColor(resources.getColor(R.color.divider_color))
            mContentViewBinding.mList.layoutManager = GridLayoutManager(this, 2)
            // Entries are looked up by the stored user id and store code.
            val filteredRecentlyViewedList = mDataBaseHandler.getRecentlyViewed(Preferences.getUserId(this), Preferences.getStoreCode(this))
            // The list is shown only for a logged-in user with at least one entry; otherwise it is
            // hidden.
            if (Preferences.isLoggedIn(this) && filteredRecentlyViewedList.isNotEmpty()) {
                // Nested scrolling is turned off only on the first setup, when the list has no
                // adapter yet.
                if (mContentViewBinding.mList.adapter == null) {
                    mContentViewBinding.mList.isNestedScrollingEnabled = false
                }
                mContentViewBinding.mList.adapter = ProductAdapter2(this, filteredRecentlyViewedList)
                mContentViewBinding.mList.visibility = View.VISIBLE
            } else {
                mContentViewBinding.mList.visibility = View.GONE
            }
            mContentViewBinding.mSearchInput.visibility = View.GONE
        } else {
            mContentViewBinding.mList.setBackgroundColor(resources.getColor(R.color.white))
            mContentViewBinding.mList.visibility = View.VISIBLE
            mContentViewBinding.mSearchInput.visibility = View.VISIBLE
            // Brands mode always builds a new adapter from getBrands and keeps it in mAdapter.
            mContentViewBinding.mList.layoutManager = GridLayoutManager(this, 3)
            val items = getBrands()
            mAdapter = BrandDetailAdapter(this, items)
            mContentViewBinding.mList.adapter = mAdapter
        }
        // Both listeners are given this activity and are added in either mode, even though the
        // search field is hidden in recently-viewed mode.
        mContentViewBinding.mSearchInput.addTextChangedListener(BrandTextWatcher(this))
        mContentViewBinding.mSearchInput.setOnEditorActionListener(BrandEditorActionListener(this))
    }

    fun setupPlaceholder() {
    }
}
