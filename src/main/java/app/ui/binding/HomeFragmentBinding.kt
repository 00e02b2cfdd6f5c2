/*
 * Binds a home screen layout to three variables (a loading flag, a StoreConfig product state and a
 * HomeNavigator2 callbacks object) and keeps its views in step with them. Each setter stores its
 * value, ORs a bit into mDirtyFlags under the object lock, notifies a property id and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. The StoreConfig is also observed through registration slot 0, so its own change
 * notifications mark it dirty through onFieldChange. Clicks on eight views come back into onClick
 * as action numbers and are forwarded to the callbacks object.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity
import app.model.parcel.StoreConfig
import app.ui.actions.HomeNavigator2
import app.util.AppUtils
import app.util.BindingAdapters
import app.ui.generated.callback.ClickHandler

/**
 * The private constructor takes the view array filled by mapBindings and passes fixed slots to the
 * superclass. Slots 19 to 37 match sViewsWithIds in the companion, and the local field count of 1
 * covers the StoreConfig registered in slot 0.
 */
class HomeFragmentBinding private constructor(bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>) : ProductListBinding6(bindingComponent, root, 1 /* local field count */ , os[11] as RecyclerView, os[6] as LinearLayout, os[12] as LinearLayout, os[15] as RecyclerView, os[13] as LinearLayout, os[8] as RecyclerView, os[25] as AppCompatImageView, os[22] as AppCompatImageView,
        os[28] as AppCompatImageView, os[21] as LinearLayout, os[20] as AppCompatTextView, os[30] as AppCompatTextView, os[33] as TextView, os[26] as AppCompatTextView, os[27] as AppCompatTextView, os[32] as TextView, os[31] as TextView, os[23] as AppCompatTextView, os[24] as AppCompatTextView, os[29] as AppCompatTextView, os[19] as NestedScrollView, os[2] as TabLayout, os[1] as ViewPager, os[34] as ConstraintLayout, os[36] as LinearLayout, os[35] as ImageView, os[37] as RecyclerView, os[9] as LinearLayout, os[0] as SwipeRefreshLayout),
        ClickHandler.Listener {

    /**
     * mapBindings walks root into a 38-slot array, placing id-only views by sViewsWithIds;
     * sIncludes is null, so no included layouts are mapped.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds))

    // Dirty bits: 0x1 productsState, 0x2 loading, 0x4 callbacks, 0x8 full rebind
    var mDirtyFlags: Long = -1
    /**
     * These are views from slots 3 to 18 that the superclass does not hold; executeBindings gives
     * them click listeners or, for the progress bar, a visibility.
     */
    val mboundView10: Button
    val mboundView14: Button
    val mboundView16: Button
    val mboundView17: AppCompatTextView
    val mboundView18: ProgressBar
    val mboundView3: CardView
    val mboundView4: CardView
    val mboundView5: CardView
    val mboundView7: Button
    /**
     * There is one forwarder per action number 1 to 8, made once in init, and executeBindings
     * attaches each to a view on a full rebind.
     */
    val mCallback7: View.OnClickListener?
    val mCallback2: View.OnClickListener?
    val mCallback8: View.OnClickListener?
    val mCallback3: View.OnClickListener?
    val mCallback1: View.OnClickListener?
    val mCallback4: View.OnClickListener?
    val mCallback6: View.OnClickListener?
    val mCallback5: View.OnClickListener?

    init {
        this.recyclerView.setTag(null)
        this.linearLayout.setTag(null)
        this.secondLinearLayout.setTag(null)
        this.secondRecyclerView.setTag(null)
        this.thirdLinearLayout.setTag(null)
        this.thirdRecyclerView.setTag(null)
        mboundView10 = os[10] as Button
        mboundView10.setTag(null)
        mboundView14 = os[14] as Button
        mboundView14.setTag(null)
        mboundView16 = os[16] as Button
        mboundView16.setTag(null)
        mboundView17 = os[17] as AppCompatTextView
        mboundView17.setTag(null)
        mboundView18 = os[18] as ProgressBar
        mboundView18.setTag(null)
        mboundView3 = os[3] as CardView
        mboundView3.setTag(null)
        mboundView4 = os[4] as CardView
        mboundView4.setTag(null)
        mboundView5 = os[5] as CardView
        mboundView5.setTag(null)
        mboundView7 = os[7] as Button
        mboundView7.setTag(null)
        this.tabLayout.setTag(null)
        this.viewPager.setTag(null)
        this.sixthLinearLayout.setTag(null)
        this.swipeRefreshLayout.setTag(null)
        setRootTag(root)
        // The second argument is the action number that onClick switches on, so mCallback7 leads
        // to case 7, which opens recently viewed products.
        mCallback7 = ClickHandler(this, 7)
        mCallback2 = ClickHandler(this, 2)
        mCallback8 = ClickHandler(this, 8)
        mCallback3 = ClickHandler(this, 3)
        mCallback1 = ClickHandler(this, 1)
        mCallback4 = ClickHandler(this, 4)
        mCallback6 = ClickHandler(this, 6)
        mCallback5 = ClickHandler(this, 5)
        // Starting with only the full-rebind bit makes the first pass set sizes, listeners and all
        // visibilities.
        invalidateAll()
    }

    /**
     * A Boolean cannot be observed, so unlike setProductsState no registration is made; property
     * id 20 is the same id setVariable checks.
     */
    override fun setLoading(loading: Boolean?) {
        this.mLoading = loading
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setProductsState(productsState: StoreConfig?) {
        // Registering in slot 0 lets changes inside the StoreConfig reach onFieldChange without
        // another call to this setter.
        updateRegistration(0, productsState)
        this.mProductsState = productsState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setCallbacks(callbacks: HomeNavigator2?) {
        // onClick reads mCallbacks at click time, so a new value takes effect on the next click
        // without reattaching any listener.
        this.mCallbacks = callbacks
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Copying and clearing the bits in one locked step means a setter that runs during this
        // pass sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val loading = this.mLoading
        val productsState = this.mProductsState
        val callbacks = this.mCallbacks
        // 0xa is loading (0x2) plus full rebind (0x8). After setLoading(true) alone the flags are
        // 0x2, so the progress bar becomes VISIBLE while the 0x9 and 0x8 blocks are skipped,
        // leaving section visibilities, sizes and listeners as they were.
        val loadingFlags = dirtyFlags and 0xaL
        var progressVisibility: Int
        if (loadingFlags != 0L) {
            // safeUnbox turns a null loading into false, so null hides the progress bar.
            val showProgress = ViewDataBinding.safeUnbox(loading)
            if (loadingFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (showProgress) 0x8000L else 0x4000L)
            }
            progressVisibility = if (!showProgress) View.GONE else View.VISIBLE
        } else {
            // This placeholder is never applied, because the progress bar is only updated under
            // the same 0xa mask.
            progressVisibility = 0
        }
        var scaledSize: Int
        if ((dirtyFlags and 0x8L) != 0L) {
            // Integer math with the multiplication first: a screenWidth of 1080 gives (1080 - 120)
            // * 2 / 3 = 640. It is computed only on a full rebind, so a later change to
            // AppUtils.screenWidth shows only after invalidateAll.
            scaledSize = (AppUtils.screenWidth - 120) * 2 / 3
        } else {
            scaledSize = 0
        }
        // 0x9 is product state (0x1) plus full rebind, so invalidateAll also recomputes every
        // section's visibility.
        val productsFlags = dirtyFlags and 0x9L
        var categoriesVisibility: Int
        var carouselVisibility: Int
        var allBrandsVisibility: Int
        var featuredBrandsVisibility: Int
        var bannerVisibility: Int
        if (productsFlags != 0L) {
            // A null StoreConfig or a null list counts as size 0, so each section stays hidden
            // until its list has entries.
            val featuredCategoriesSize = productsState?.featuredCategories?.size ?: 0
            val carouselSize = productsState?.carousel?.size ?: 0
            val allBrandsSize = productsState?.allBrands?.size ?: 0
            val featuredBrandsSize = productsState?.featuredBrands?.size ?: 0
            val bannerImagesSize = productsState?.bannerImages?.size ?: 0
            val hasFeaturedCategories = featuredCategoriesSize > 0
            val hasCarousel = carouselSize > 0
            val hasAllBrands = allBrandsSize > 0
            val hasFeaturedBrands = featuredBrandsSize > 0
            val hasBannerImages = bannerImagesSize > 0
            if (productsFlags != 0L) {
                dirtyFlags = dirtyFlags or (if (hasFeaturedCategories) 0x20L else 0x10L)
            }
            if ((dirtyFlags and 0x9L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasCarousel) 0x2000L else 0x1000L)
            }
            if ((dirtyFlags and 0x9L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasAllBrands) 0x80L else 0x40L)
            }
            if ((dirtyFlags and 0x9L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasFeaturedBrands) 0x800L else 0x400L)
            }
            if ((dirtyFlags and 0x9L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasBannerImages) 0x200L else 0x100L)
            }
            categoriesVisibility = if (hasFeaturedCategories) View.VISIBLE else View.GONE
            carouselVisibility = if (hasCarousel) View.VISIBLE else View.GONE
            allBrandsVisibility = if (hasAllBrands) View.VISIBLE else View.GONE
            featuredBrandsVisibility = if (hasFeaturedBrands) View.VISIBLE else View.GONE
            bannerVisibility = if (hasBannerImages) View.VISIBLE else View.GONE
        } else {
            categoriesVisibility = 0
            allBrandsVisibility = 0
            featuredBrandsVisibility = 0
            bannerVisibility = 0
            carouselVisibility = 0
        }
        // allBrands drives recyclerView and sixthLinearLayout, featuredCategories drives
        // linearLayout and thirdRecyclerView, and carousel drives secondLinearLayout.
        // featuredBrands drives secondRecyclerView and thirdLinearLayout, and bannerImages drives
        // tabLayout and viewPager.
        if ((dirtyFlags and 0x9L) != 0L) {
            this.recyclerView.setVisibility(allBrandsVisibility)
            this.linearLayout.setVisibility(categoriesVisibility)
            this.secondLinearLayout.setVisibility(carouselVisibility)
            this.secondRecyclerView.setVisibility(featuredBrandsVisibility)
            this.thirdLinearLayout.setVisibility(featuredBrandsVisibility)
            this.thirdRecyclerView.setVisibility(categoriesVisibility)
            this.tabLayout.setVisibility(bannerVisibility)
            this.viewPager.setVisibility(bannerVisibility)
            this.sixthLinearLayout.setVisibility(allBrandsVisibility)
        }
        // Sizes and listeners depend on nothing the setters change, so they are applied only on a
        // full rebind, and secondRecyclerView and viewPager get the same scaled size.
        if ((dirtyFlags and 0x8L) != 0L) {
            BindingAdapters.setSize(this.secondRecyclerView, scaledSize)
            this.mboundView10.setOnClickListener(mCallback5)
            this.mboundView14.setOnClickListener(mCallback6)
            this.mboundView16.setOnClickListener(mCallback7)
            this.mboundView17.setOnClickListener(mCallback8)
            this.mboundView3.setOnClickListener(mCallback1)
            this.mboundView4.setOnClickListener(mCallback2)
            this.mboundView5.setOnClickListener(mCallback3)
            this.mboundView7.setOnClickListener(mCallback4)
            BindingAdapters.setSize(this.viewPager, scaledSize)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            this.mboundView18.setVisibility(progressVisibility)
        }
    }

    /**
     * This stays true while any bit, including the initial full-rebind bit, is still waiting for
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough, because 0x8 falls inside the 0xa and 0x9
            // masks and the size and listener check, so it refreshes every view.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the registered StoreConfig, is observed; any other id reports no change.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onStateChanged(`object` as StoreConfig?, fieldId)
        }
        return false
    }

    fun onStateChanged(productsState: StoreConfig?, fieldId: Int): Boolean {
        // Field id 0 is the id data binding uses for a change to the whole object; a change to a
        // single field returns false and leaves the state clean.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    /**
     * Ids 20, 2 and 1 are the ones the setters pass to notifyPropertyChanged, and an unknown id
     * returns false without touching any state.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (20 == variableId) {
            setLoading(variable as Boolean?)
        } else if (2 == variableId) {
            setProductsState(variable as StoreConfig?)
        } else if (1 == variableId) {
            setCallbacks(variable as HomeNavigator2?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Each branch reads mCallbacks at click time and does nothing when it is null. Actions 5 and
     * 6, from mboundView10 and mboundView14, both open the brand list with allBrands and also need
     * a non-null product state.
     */
    override fun onClick(action: Int, view: View) {
        when (action) {
            1 -> {
                val callbacks = mCallbacks
                if (callbacks != null) {
                    callbacks.openAttachPrescription()
                }
            }
            2 -> {
                val callbacks2 = mCallbacks
                if (callbacks2 != null) {
                    callbacks2.openMyOrders()
                }
            }
            3 -> {
                val callbacks3 = mCallbacks
                if (callbacks3 != null) {
                    callbacks3.openHealthCatalog()
                }
            }
            4 -> {
                val callbacks4 = mCallbacks
                if (callbacks4 != null) {
                    // Action 4 needs the host's activity: a null activity throws
                    // TypeCastException, and any other activity is cast to HomeActivity.
                    val activity = callbacks4.host.activity
                    if (activity == null) {
                        throw TypeCastException("null cannot be cast to non-null type com.jalrivio.activities.HomeActivity")
                    }
                    (activity as HomeActivity).goToCategories()
                }
            }
            5 -> {
                val callbacks5 = mCallbacks
                val productsStateVar = mProductsState
                if (callbacks5 != null) {
                    if (productsStateVar != null) {
                        callbacks5.openBrandList(productsStateVar.allBrands)
                    }
                }
            }
            6 -> {
                val callbacks6 = mCallbacks
                val productsStateVar2 = mProductsState
                if (callbacks6 != null) {
                    if (productsStateVar2 != null) {
                        callbacks6.openBrandList(productsStateVar2.allBrands)
                    }
                }
            }
            7 -> {
                val callbacks7 = mCallbacks
                if (callbacks7 != null) {
                    callbacks7.openRecentlyViewed()
                }
            }
            8 -> {
                val callbacks8 = mCallbacks
                if (callbacks8 != null) {
                    // Action 8, attached to mboundView17, scrolls the host's scroll view back to
                    // the top.
                    callbacks8.host.mContentViewBinding.scrollView.smoothScrollTo(0, 0)
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        val sViewsWithIds: SparseIntArray?

        init {
            sIncludes = null
            // These views are found by id, and their slot numbers 19 to 37 are the indices the
            // constructor reads from the mapBindings array.
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.main_scroller, 19)
                put(R.id.mSearchArea, 20)
                put(R.id.mLinearUploadPrescription, 21)
                put(R.id.mImageViewUpload, 22)
                put(R.id.mTextViewUpload, 23)
                put(R.id.mTextViewUploadNow, 24)
                put(R.id.mImageViewQuickOrder, 25)
                put(R.id.mTextViewQuickOrder, 26)
                put(R.id.mTextViewRecentOrders, 27)
                put(R.id.mImageViewWellNessOrder, 28)
                put(R.id.mTextViewWellNessOrder, 29)
                put(R.id.mTextViewExploreNow, 30)
                put(R.id.mTextViewShopByCategory, 31)
                put(R.id.mTextViewShopByBrand, 32)
                put(R.id.mTextViewFeatureBrand, 33)
                put(R.id.recently_viewed_products, 34)
                put(R.id.recently_viewed_products_image, 35)
                put(R.id.recently_viewed_products_heading, 36)
                put(R.id.recently_viewed_products__rv, 37)
            }
        }
    }
}
