/*
 * Shows the categories returned by AppUtils.getCategories in a three-column grid, with a search
 * field above it. onCreateView inflates the binding, and it must run before setupCategories, which
 * writes to that binding. The search listeners get this fragment and read its binding and adapter,
 * so they are attached only after the adapter exists.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.CategoryAdapter
import app.analytics.FirebaseAnalyticsHelper
import app.ui.binding.SearchBindingBase
import app.util.AppUtils
import com.jalrivio.R

class CategoriesFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. The search listeners read this binding through the fragment.
     */
    lateinit var mContentViewBinding: SearchBindingBase
    /**
     * Set only when the category list is non-empty. FilterEditorActionListener builds its filter
     * from this adapter, and that listener is registered in the same branch.
     */
    lateinit var mAdapter: CategoryAdapter


    fun setupCategories() {
        // activity!! throws if the fragment is not attached when this runs.
        val items = AppUtils.getCategories(activity!!)
        if (items.isNotEmpty()) {
            mContentViewBinding.resultList.visibility = View.VISIBLE
            mContentViewBinding.resultList.layoutManager =
                GridLayoutManager(activity!!, 3)
            mAdapter = CategoryAdapter(this@CategoriesFragment, items)
            mContentViewBinding.resultList.adapter = mAdapter
            mContentViewBinding.resultList.isNestedScrollingEnabled = false
            // Both listeners get the fragment, so they read the current binding and adapter
            // whenever an event fires.
            mContentViewBinding.searchInput.addTextChangedListener(CategoryTextWatcher(this))
            mContentViewBinding.searchInput
                .setOnEditorActionListener(FilterEditorActionListener(this))
        } else {
            mContentViewBinding.resultList.visibility = View.GONE
        }

        // This decides which of the two views shows. With zero categories, emptyText becomes
        // VISIBLE and the grid GONE; with any categories it is the other way round.
        if (items.isNotEmpty()) {
            mContentViewBinding.emptyText.visibility = View.GONE
            mContentViewBinding.resultList.visibility = View.VISIBLE
        } else {
            mContentViewBinding.emptyText.visibility = View.VISIBLE
            mContentViewBinding.resultList.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mContentViewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_categories,
            container,
            false
        ) as SearchBindingBase
        // Logged on every view creation, so it is logged again each time the view is recreated.
        FirebaseAnalyticsHelper.logEvent("categoryProducts_ANDROID") //Category Products
        return mContentViewBinding.root
    }
}
