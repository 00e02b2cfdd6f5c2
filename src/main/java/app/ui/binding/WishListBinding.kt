/*
 * Binds the wishlist screen, which has a list container, empty-state texts and an icon, a loading
 * spinner and an action button, all driven by eight variables set from outside. Each setter stores
 * its value in a superclass field, ORs its own bit into mDirtyFlags, notifies its property id and
 * requests a rebind. executeBindings then takes the bits under lock and updates only the views
 * whose mask matches. The Wishlist object is also observed through registration slot 0, so a
 * change on it marks bit 1 again via onFieldChange without any setter call. Clicks from three
 * ClickHandlers return to onClick, which either calls the controller or closes the topmost sheet.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.actions.ActivityHolder2
import app.ui.actions.WishListController
import app.deals.BaseFragment3
import app.deals.CartBottomSheet
import app.ui.generated.callback.ClickHandler
import app.cart.Wishlist
import app.util.BindingAdapters
import com.airbnb.lottie.LottieAnimationView
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.HomeActivity

/**
 * os holds the 16 slots from mapBindings. Slots 9 to 15 are the id-mapped views registered in
 * sViewsWithIds, and the superclass gets those together with slot 7.
 */
class WishListBinding private constructor(component: DataBindingComponent?,view: View,os: Array<Any>) :
        ProductListBinding2(component,view,1, os [14 ] as LottieAnimationView, os [7 ] as AppCompatButton, os [13 ] as LinearLayoutCompat, os [15 ] as RelativeLayout, os [11 ] as SwipeRefreshLayout, os [9 ] as Toolbar, os [10 ] as TextView,os [12 ] as RecyclerView), ClickHandler.Listener {

    /**
     * Bits are 0x1 wishlist, 0x2 loading, 0x4 empty state, 0x8 title, 0x10 controller, 0x20 icon
     * resource, 0x40 subtitle, 0x80 activity holder and 0x100 full rebind. The controller and
     * holder bits drive no view update, and those values are read only when a click arrives.
     */
    var mDirtyFlags : Long = -1

    val wishListContainer : LinearLayoutCompat
    /**
     * Each listener carries a ClickHandler id (secondary 2, primary 3, empty 1). onClick switches
     * on that id, and executeBindings decides which view each listener is attached to.
     */
    val secondaryActionListener : View.OnClickListener?
    val primaryActionListener : View.OnClickListener?
    val emptyActionListener : View.OnClickListener?
    val primaryActionText : androidx.appcompat.widget.AppCompatTextView
    val secondaryActionText : androidx.appcompat.widget.AppCompatTextView
    val iconView : androidx.appcompat.widget.AppCompatImageView
    val titleText : androidx.appcompat.widget.AppCompatTextView
    val subtitleText : androidx.appcompat.widget.AppCompatTextView
    val progressBar : android.widget.ProgressBar

    companion object {
        private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts? = null
        @JvmField
        val sViewsWithIds: android.util.SparseIntArray? = SparseIntArray()

        init {
            sViewsWithIds!!.put(R.id.toolbar, 9)
            sViewsWithIds!!.put(R.id.toolbar_title, 10)
            sViewsWithIds!!.put(R.id.swipe_refresh_layout, 11)
            sViewsWithIds!!.put(R.id.wish_list_rv, 12)
            sViewsWithIds!!.put(R.id.mLinearEmptyContainer, 13)
            sViewsWithIds!!.put(R.id.animation_view, 14)
            sViewsWithIds!!.put(R.id.empty_layout, 15)
        }
    }

    init {
        wishListContainer = os[1] as LinearLayoutCompat
        wishListContainer.setTag(null)

        primaryActionText = os[2] as AppCompatTextView
        primaryActionText.setTag(null)

        secondaryActionText = os[3] as AppCompatTextView
        secondaryActionText.setTag(null)

        iconView = os[4] as AppCompatImageView
        iconView.setTag(null)

        titleText = os[5] as AppCompatTextView
        titleText.setTag(null)

        subtitleText = os[6] as AppCompatTextView
        subtitleText.setTag(null)

        progressBar = os[8] as ProgressBar
        progressBar.setTag(null)

        // These two views come from the superclass, and their tags are cleared here along with
        // this class's own views.
        actionButton.setTag(null)
        emptyLayout.setTag(null)

        // The numbers passed here are the only identity a click carries into onClick.
        secondaryActionListener = ClickHandler(this, 2)
        primaryActionListener = ClickHandler(this, 3)
        emptyActionListener = ClickHandler(this, 1)

        setRootTag(view)
        invalidateAll()
    }

    /**
     * mapBindings fills 16 slots using the id table above, and then the private constructor casts
     * them.
     */
    constructor(component: DataBindingComponent?,view: View) : this(component, view, mapBindings(component,view, 16, sIncludes, sViewsWithIds))

    override fun executeBindings() {
        // Each variable owns one dirty bit; 0x100 forces a full rebind.
        var flags = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
            dirtyFlags
        }
        // Each variable is read once into a local, so a setter that runs after this point only
        // sets a new bit for the next pass.
        val loading : Boolean? = this.mLoading
        val emptyVisible : Boolean? = this.mEmptyState
        val mItem : Wishlist? = this.mWishlist
        val mTitle : String? = this.mTitle
        val mActions : WishListController? = this.mWishListController
        val mIconRes : Int? = this.mItemCount
        val mSubtitle : String? = this.mSubtitle
        val mHost : ActivityHolder2? = this.mActivityHolder
        var loadingRead0 : Boolean = false
        var androidxDatabindingViewDataBindingSafeUnboxEmptyVisible : Boolean = false
        var mItemTotalCount0 : Int = 0
        var loadingReadViewGONEViewVISIBLE : Int = 0
        var emptyVisibleReadViewGONEViewVISIBLE : Int = 0
        var mItemTotalCountRead0ViewGONEViewVISIBLE : Int = 0
        var mItemTotalCount0Int0 : Boolean = false
        var androidxDatabindingViewDataBindingSafeUnboxIconRes : Int = 0

        // Mask 258 covers loading (2) and full rebind (256). safeUnbox turns a null Boolean into
        // false, so a null value hides the spinner just as false does, and true shows it.
        if((flags and 258) != 0L) {
            loadingRead0 = androidx.databinding.ViewDataBinding.safeUnbox(loading)
            if((flags and 258) != 0L) {
                if(loadingRead0) {
                    flags = flags or 4096
                }
                else {
                    flags = flags or 2048
                }
            }
            loadingReadViewGONEViewVISIBLE = if(loadingRead0) (android.view.View.VISIBLE) else (android.view.View.GONE)
        }

        // Mask 260 covers empty state (4) and full rebind. The mapping is inverted: true hides
        // actionButton, and false or null shows it.
        if((flags and 260) != 0L) {
            androidxDatabindingViewDataBindingSafeUnboxEmptyVisible = androidx.databinding.ViewDataBinding.safeUnbox(emptyVisible)
            if((flags and 260) != 0L) {
                if(androidxDatabindingViewDataBindingSafeUnboxEmptyVisible) {
                    flags = flags or 1024
                }
                else {
                    flags = flags or 512
                }
            }
            emptyVisibleReadViewGONEViewVISIBLE = if(androidxDatabindingViewDataBindingSafeUnboxEmptyVisible) (android.view.View.GONE) else (android.view.View.VISIBLE)
        }

        // Mask 257 covers wishlist (1) and full rebind. The count starts at 0, so a null wishlist
        // counts as empty. For example, a totalCount of 3 gives 3 > 0 and the container becomes
        // VISIBLE, while 0 or a negative count gives GONE.
        if((flags and 257) != 0L) {
            if(mItem != null) {
                mItemTotalCount0 = mItem.totalCount
            }

            mItemTotalCount0Int0 = (mItemTotalCount0)>(0)
            if((flags and 257) != 0L) {
                if(mItemTotalCount0Int0) {
                    flags = flags or 16384
                }
                else {
                    flags = flags or 8192
                }
            }
            mItemTotalCountRead0ViewGONEViewVISIBLE = if(mItemTotalCount0Int0) (android.view.View.VISIBLE) else (android.view.View.GONE)
        }

        // Mask 288 covers icon resource (32) and full rebind. A null value leaves 0, and
        // setDrawableId below then receives that 0.
        if((flags and 288) != 0L) {
            if(mIconRes != null) {
                androidxDatabindingViewDataBindingSafeUnboxIconRes = androidx.databinding.ViewDataBinding.safeUnbox(mIconRes)
            }
        }

        // Listeners change only on a full rebind. actionButton gets handler 3, primaryActionText
        // gets handler 1 and secondaryActionText gets handler 2.
        if((flags and 256) != 0L) {
            actionButton.setOnClickListener(primaryActionListener)
            primaryActionText.setOnClickListener(emptyActionListener)
            secondaryActionText.setOnClickListener(secondaryActionListener)
        }

        if((flags and 260) != 0L) {
            actionButton.setVisibility(emptyVisibleReadViewGONEViewVISIBLE)
        }

        if((flags and 257) != 0L) {
            wishListContainer.setVisibility(mItemTotalCountRead0ViewGONEViewVISIBLE)
        }

        if((flags and 288) != 0L) {
            BindingAdapters.setDrawableId(iconView, androidxDatabindingViewDataBindingSafeUnboxIconRes)
        }

        // Mask 320 covers subtitle (64) and full rebind, and mask 264 below covers title (8) and
        // full rebind. Because each text has its own mask, changing one leaves the other
        // untouched.
        if((flags and 320) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, mSubtitle)
        }

        if((flags and 264) != 0L) {
            TextViewBindingAdapter.setText(titleText, mTitle)
        }

        if((flags and 258) != 0L) {
            progressBar.setVisibility(loadingReadViewGONEViewVISIBLE)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L}
    }

    /**
     * Replaces all bits with 256 so the next pass runs every block. mDirtyFlags stays at -1 until
     * init calls this method.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256
        }
        requestRebind()
    }

    /**
     * Local field 0 is the Wishlist registered in setWishlist, and changes reported from any other
     * slot are ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when(localFieldId) {
            0 -> return onItemChanged(`object` as Wishlist?, fieldId)
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (20 == variableId) {
            setLoading(variable as Boolean?)
        } else if (6 == variableId) {
            setEmptyState(variable as Boolean?)
        } else if (2 == variableId) {
            setWishlist(variable as Wishlist?)
        } else if (28 == variableId) {
            setTitle(variable as String?)
        } else if (1 == variableId) {
            setWishListController(variable as WishListController?)
        } else if (19 == variableId) {
            setIconRes(variable as Int?)
        } else if (43 == variableId) {
            setSubtitle(variable as String?)
        } else if (58 == variableId) {
            setActivityHolder(variable as ActivityHolder2?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Only field id 0 marks the wishlist bit and returns true, which lets the base class schedule
     * a rebind. Any other field id reports no change, so that notification updates no view.
     */
    fun onItemChanged(item: Wishlist?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
 override fun setWishlist(item: Wishlist?) {
     // Registering the object at slot 0 makes later changes inside this Wishlist arrive through
     // onFieldChange with localFieldId 0.
     updateRegistration(0, item)
     this.mWishlist = item
     synchronized(this) {
         mDirtyFlags = mDirtyFlags or 0x1L
     }
     notifyPropertyChanged(2)
     super.requestRebind()
 }

    override fun setLoading(loading: Boolean?) {
        this.mLoading = loading
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setEmptyState(emptyVisible: Boolean?) {
        this.mEmptyState = emptyVisible
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun setTitle(title: String?) {
        this.mTitle = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    override fun setSubtitle(subtitle: String?) {
        this.mSubtitle = subtitle
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(43)
        super.requestRebind()
    }

    /**
     * The resource is stored in mItemCount, which is the field executeBindings reads for the icon,
     * and this setter uses bit 0x20 and property id 19.
     */
    fun setIconRes(iconRes: Int?) {
        this.mItemCount = iconRes
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * This sets bit 0x10, which no mask in executeBindings includes, so the controller only takes
     * effect when onClick receives handler 1 or 2.
     */
    override fun setWishListController(actions: WishListController?) {
        this.mWishListController = actions
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setActivityHolder(host: ActivityHolder2?) {
        this.mActivityHolder = host
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(58)
        super.requestRebind()
    }

    /**
     * Handler 1 (primaryActionText) refreshes the wishlist and handler 2 (secondaryActionText)
     * loads it, both through the controller, and neither does anything when no controller is set.
     */
    override fun onClick(localFieldId: Int, `object`: View?){
        when(localFieldId) {
            1 -> { if (mWishListController != null) (mWishListController as WishListController).refreshWishList() }
            2 -> { if (mWishListController != null) (mWishListController as WishListController).loadWishList() }
            // Handler 3 (actionButton) acts only when an ActivityHolder2 is set and its activity
            // is a BaseActivity; otherwise the click does nothing.
            3 -> { val mHost = mActivityHolder
                if(mHost != null) {
                    val activity : FragmentActivity? = mHost.activity
                    if(activity is BaseActivity) {
                        // Close an open sheet first, otherwise go back to the home screen
                        val cartBottomSheet: Fragment? = activity.getSupportFragmentManager().findFragmentByTag(CartBottomSheet::class.java!!.getSimpleName())
                        val baseFragment: Fragment? = activity.getSupportFragmentManager().findFragmentByTag(BaseFragment3::class.java!!.getSimpleName())
                        // Both fragments are looked up with their class's simple name as the tag,
                        // and CartBottomSheet wins when both are present. The final branch casts
                        // the activity to HomeActivity, so it must be one whenever neither sheet
                        // is showing.
                        if(cartBottomSheet is CartBottomSheet)
                            cartBottomSheet.dismiss()
                        else if(baseFragment is BaseFragment3)
                            baseFragment.dismiss()
                        else
                            (mHost.activity as HomeActivity).goToHome()
                    }
                }
            }
        }
    }
}
