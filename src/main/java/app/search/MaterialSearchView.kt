/*
 * Provides a full-screen search overlay that inflates a data-bound layout, lists recent searches
 * and saved categories, and sends a typed or spoken query to the catalog screen. The init block
 * attaches editor, text, focus and scroll listeners to the input, and those handlers and the
 * binding call back into the companion functions. openSearch and closeSearch switch `expanded` and
 * the visibility of the scroll view and coordinator layout, with a different path for each API
 * level. submitQuery saves the query to history when history is enabled and then closes the
 * overlay.
 */
package app.search

import android.content.Context
import android.content.Intent
import android.os.Build
import android.speech.RecognizerIntent
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapter.CategoryAdapter2
import app.adapter.RecentSearchAdapter
import app.analytics.FirebaseAnalyticsHelper
import app.ui.actions.SearchViewHandler
import app.ui.binding.SearchFragmentBinding
import app.util.AppUtils
import app.util.BindingAdapters
import app.util.DebugLog
import app.util.Preferences
import app.util.SpacingItemDecoration
import app.util.ViewAnimationListener
import app.util.getAnimDuration
import app.util.hideWithReveal
import app.util.revealView
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.SearchTermsActivity

/**
 * The whole view tree is built during construction. The voice, close and pre-KITKAT_WATCH paths
 * cast mContext to BaseActivity, so the context must be one.
 */
class MaterialSearchView(val mContext: Context) : FrameLayout(mContext, null, 0) {

    /**
     * openSearch runs only while this is false, and closeSearch runs only while it is true. The
     * companion setExpanded can also write it.
     */
    var expanded: Boolean = false
    /**
     * Holds the last text given to setQuery or read by onQueryChanged, and stays null until one of
     * them runs.
     */
    var query: CharSequence? = null
    lateinit var mBinding: SearchFragmentBinding

    init {
        var inflater = LayoutInflater.from(mContext)
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child. mBinding
        // must be set here before any other line touches a view.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.material_search_view, this, true)
        mBinding.setUiState(SearchViewHandler(this))
        // clearButton appears only if voice search is available.
        updateVoiceButton(true)
        mBinding.queryInput.setOnEditorActionListener(SearchEditorActionListener(this))
        mBinding.queryInput.addTextChangedListener(SearchTextWatcher(this))
        mBinding.queryInput.onFocusChangeListener = SearchFocusListener(this)
        mBinding.scrollView.setOnScrollChangeListener(SearchScrollListener)
        loadRecentSearches()
        var categories = Preferences.getCategories(mContext)
        // With no saved categories, resultsList gets neither an adapter nor the spacing
        // decoration.
        if (!categories.isEmpty()) {
            mBinding.resultsList.addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.spacing_tiny).toInt()))
            mBinding.resultsList.adapter = CategoryAdapter2(this, categories)
        }
        // Characters 61..65 of the message form the clickable, highlighted link
        var ssb = SpannableString(mContext.resources.getString(R.string.click_here_when_no_search_found_msg))
        // The string resource must be at least 65 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        ssb.setSpan(ProductLinkSpan(this), 61, 65, 0)
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red)), 61, 65, 0)
        // Without LinkMovementMethod, taps would never reach ProductLinkSpan and the span would
        // only be drawn.
        mBinding.emptyText?.movementMethod = LinkMovementMethod.getInstance()
        mBinding.emptyText?.setText(ssb, TextView.BufferType.SPANNABLE)
        mBinding.emptyText?.isSelected = true
        // The tap opens the terms screen before closing the overlay, and closeSearch does nothing
        // if the overlay is not expanded.
        mBinding.root.findViewById<View>(R.id.popular_search_terms).setOnClickListener {
            mContext.startActivity(Intent(mContext, SearchTermsActivity::class.java))
            closeSearch()
        }
        FirebaseAnalyticsHelper.logEvent("searchData_ANDROID")
    }

    fun submitQuery() {
        var text = mBinding.queryInput.text
        // Whitespace-only input has a trimmed length of 0, so "   " starts nothing and the overlay
        // stays open.
        if (text != null && TextUtils.getTrimmedLength(text) > 0) {
            var intent = Intent(mContext, CatalogActivity::class.java)
            // The same query text is passed as both the catalog title and the catalog id.
            intent.putExtra("catalogType", "search")
            intent.putExtra("catalogTitle", text.toString())
            intent.putExtra("catalogId", text.toString())
            mContext.startActivity(intent)
            // The history entry is stored under the key from Preferences. When history is
            // disabled, the search is not recorded at all.
            if (Preferences.isHistoryEnabled(mContext)) {
                BaseActivity.getDatabase().addRecentSearch(Preferences.getHistoryKey(mContext), text.toString())
            }
            closeSearch()
        }
    }

    /**
     * Asks for one recognition result. The reply goes to the host activity's onActivityResult with
     * request code 0x3ed, not to this view.
     */
    fun startVoiceRecognition() {
        val i = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, mContext.getString(R.string.speak_an_item_name))
        // The same language value from Preferences fills all four language extras.
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, Preferences.getLanguage(mContext))
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Preferences.getLanguage(mContext))
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, Preferences.getLanguage(mContext))
        i.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, Preferences.getLanguage(mContext))
        i.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        (mContext as BaseActivity).startActivityForResult(i, 0x3ed)
    }

    fun openSearch() {
        val wasExpanded = expanded
        if (!wasExpanded) {
            // The overlay stays attached between opens: searches saved or cleared since then, and
            // the "Clear all" row the binding sets, are read again.
            loadRecentSearches()
            // Forces every bound expression to be evaluated again on the next frame.
            mBinding.invalidateAll()
            mBinding.queryInput.requestFocus()
            expanded = true

            // Below KITKAT_WATCH the views appear at once and the action bar hides. Before
            // LOLLIPOP the scroll view fades from alpha 0 to 1 over 150 ms. From LOLLIPOP on,
            // emptyLayout is revealed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mBinding.scrollView.setVisibility(View.VISIBLE)
                    revealView(mBinding.emptyLayout)
                } else {
                    getAnimDuration()
                    mBinding.scrollView.setVisibility(View.VISIBLE)
                    mBinding.scrollView.alpha = 0f
                    ViewCompat.animate(mBinding.scrollView)
                            .alpha(1.0f)
                            .setDuration(150)
                            .setListener(null)
                }

                mBinding.coordinatorLayout.setVisibility(View.VISIBLE)
                // setPadding takes raw pixels, so under HomeActivity the top inset is 48 px
                // whatever the screen density.
                if (mContext is HomeActivity) {
                    mBinding.coordinatorLayout.setPadding(0, 48, 0, 0)
                }

            } else {
                mBinding.scrollView.setVisibility(View.VISIBLE)
                mBinding.coordinatorLayout.setVisibility(View.VISIBLE)
                (mContext as BaseActivity).supportActionBar?.hide()
            }
        }
    }

    /**
     * chipsLayout is shown only when history is enabled and the history key has at least one
     * entry; otherwise it is hidden.
     */
    fun loadRecentSearches() {
        var data = BaseActivity.getDatabase().getRecentSearches(Preferences.getHistoryKey(mContext))
        if (Preferences.isHistoryEnabled(mContext) && !data.isEmpty()) {
            mBinding.chipsLayout.setVisibility(View.VISIBLE)

            // The divider is added only while no adapter is set, that is on the first non-empty
            // load, so repeated loads do not stack dividers.
            if (mBinding.historyList.adapter == null) {
                mBinding.historyList.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
            }
            // Each call builds a fresh adapter from a new database read.
            mBinding.historyList.adapter = RecentSearchAdapter(this, BaseActivity.getDatabase().getRecentSearches(Preferences.getHistoryKey(mContext)))
        } else {
            mBinding.chipsLayout.setVisibility(View.GONE)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshes the list each time the view is attached again.
        loadRecentSearches()
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * clearButton shows only when show is true and voice search is available. If either is false,
     * it is hidden.
     */
    fun updateVoiceButton(show: Boolean) {
        if (show && AppUtils.isVoiceSearchAvailable(mContext)) {
            mBinding.clearButton.setVisibility(View.VISIBLE)
        }
        else {
            mBinding.clearButton.setVisibility(View.GONE)
        }
    }

    /**
     * For example, setQuery("shoes", true) fills the input, moves the cursor to the end and
     * submits. setQuery(null, true) changes nothing and does not submit, because isEmpty(null) is
     * true.
     */
    fun setQuery(q: CharSequence?, submit: Boolean = false) {
        DebugLog.log(" 111111 ")
        if (q != null) {
            DebugLog.log(" 222222 ")
            // submitQuery later reads this input text, not q.
            BindingAdapters.setHtmlText(mBinding.queryInput, q.toString())
            mBinding.queryInput.setSelection(mBinding.queryInput.length())
            query = q
        }
        if (submit && !TextUtils.isEmpty(q)) {
            submitQuery()
            DebugLog.log(" 333333 ")
        }
    }

    fun setClearVisible(enabled: Boolean) {
        val clearVisibility: Int
        if (enabled) {
            clearVisibility = View.VISIBLE
        } else {
            clearVisibility = View.GONE
        }
        // This toggles filterButton, not clearButton.
        mBinding.filterButton.setVisibility(clearVisibility)
    }

    fun closeSearch() {
        if (expanded) {
            clearFocus()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // On LOLLIPOP and above, this method itself leaves `expanded` and the action bar
                // unchanged. The listener is handed to hideWithReveal.
                val listener = SearchHideAnimationListener(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    hideWithReveal(mBinding.emptyLayout, listener)

                } else {
                    getAnimDuration()
                    ViewCompat.animate(mBinding.scrollView)
                            .alpha(0.0f)
                            .setDuration(150)
                            .setListener(ViewAnimationListener())
                            .withEndAction {
                                // Only once the 150 ms fade ends is the overlay marked collapsed
                                // and the action bar restored.
                                expanded = false
                                mBinding.coordinatorLayout.setVisibility(View.GONE)
                                (mContext as BaseActivity).supportActionBar?.show()
                            }
                }
            } else {
                // Below KITKAT_WATCH the collapse is immediate, with no animation.
                expanded = false
                mBinding.scrollView.setVisibility(View.GONE)
                mBinding.coordinatorLayout.setVisibility(View.GONE)
                (mContext as BaseActivity).supportActionBar?.show()
            }
        }
    }

    /**
     * Static entry points take the view as a parameter so binding expressions and handlers can
     * call them.
     */
    companion object {
        fun onSubmitClick(view: MaterialSearchView) {
            view.submitQuery()
        }

        fun setExpanded(view: MaterialSearchView, value: Boolean) {
            view.expanded = value
        }

        fun onQueryChanged(view: MaterialSearchView) {
            // Empty input shows clearButton if voice search is available and hides filterButton.
            // Any text hides clearButton and shows filterButton.
            view.query = view.mBinding.queryInput.text

            if (TextUtils.isEmpty(view.query)) {
                view.updateVoiceButton(true)
                view.setClearVisible(false)

            } else {
                view.updateVoiceButton(false)
                view.setClearVisible(true)
            }
        }
    }
}
