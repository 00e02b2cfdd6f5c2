/*
 * Wires a home menu layout to an enabled flag, a cart-item holder and a user config, which
 * setVariable accepts by id. Each setter stores its value, ORs a bit into mDirtyFlags and asks for
 * a rebind. executeBindings then takes and clears the bits under a lock and updates only the views
 * whose bits were set. The first full bind attaches both click listeners and picks the phone or
 * tablet visibility and the arrow direction; later enabled changes only toggle progressBar. Taps
 * return through onClick with a source id, which reads mCartItem to start the login screen or the
 * orders screen.
 */
package app.ui.binding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.generated.callback.ClickHandler
import app.ui.actions.FragmentContextHolder2
import app.model.parcel.StoreConfig
import app.util.BindingAdapters
import app.util.DeviceUtils
import app.common.LocaleUtils
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.LoginAndSignUpActivity
import com.jalrivio.activities.OrdersAndReturnsActivity

/**
 * Slots 10, 9, 5, 3, 1 and 2 of the mapped view array go to the parent constructor; slots 9 and 10
 * are filled because sViewsWithIds maps the sign-in and order-return image ids to them.
 */
open class HomeMenuBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>): CartSummaryBinding(bindingComponent, root, 1,
        bindings[10] as AppCompatImageView, bindings[9] as AppCompatImageView, bindings[5] as LinearLayoutCompat, bindings[3] as LinearLayoutCompat, bindings[1] as AppCompatTextView, bindings[2] as RecyclerView), ClickHandler.Listener {
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val rootLayout: FrameLayout
    @JvmField
    val firstArrow: AppCompatImageView
    @JvmField
    val secondArrow: AppCompatImageView
    @JvmField
    val divider: View
    @JvmField
    val progressBar: ProgressBar

    /**
     * Both listeners report to onClick with source id 1 or 2. They are created before
     * invalidateAll, so the first executeBindings has non-null listeners to attach.
     */
    @JvmField
    val mCallback19: View.OnClickListener?
    @JvmField
    val mCallback20: View.OnClickListener?

    init {
        // Tags are cleared once each view has been captured in a field; setRootTag then ties root
        // to this binding.
        mEmptyLayout.setTag(null)
        mTotalLayout.setTag(null)
        mTotalText.setTag(null)
        rootLayout = bindings[0] as FrameLayout
        rootLayout.setTag(null)
        firstArrow = bindings[4] as AppCompatImageView
        firstArrow.setTag(null)
        secondArrow = bindings[6] as AppCompatImageView
        secondArrow.setTag(null)
        divider = bindings[7] as View
        divider.setTag(null)
        progressBar = bindings[8] as ProgressBar
        progressBar.setTag(null)
        mItemsRecycler.setTag(null)
        setRootTag(root)
        mCallback20 = ClickHandler(this, 2)
        mCallback19 = ClickHandler(this, 1)
        // Sets the full-rebind bit so the first executeBindings applies the listeners and the
        // device-dependent layout.
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds))

    override public fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because 0x8 alone is enough: executeBindings's 0xA mask
            // also treats it as an enabled update.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Returns true while any bit is set, including 0x4 from setCartItem, even though no view reads
     * cartItem.
     */
    override public fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * An unknown id returns false so the caller knows this layout does not declare it; a value of
     * the wrong type makes the cast throw.
     */
    override public fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet: Boolean = true
        when (variableId) {
            20 -> {
                setEnabled(variable as Boolean?)
            }
            2 -> {
                setUser(variable as StoreConfig?)
            }
            1 -> {
                setCartItem(variable as FragmentContextHolder2?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Only local field 0 is handled; any other id is reported as not handled.
     */
    override public fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onUserChanged(`object` as StoreConfig?, fieldId)
    }

    /**
     * Only field id 0 sets bit 0x1 and returns true; other ids return false and leave the flags
     * alone.
     */
    fun onUserChanged(Raw_user: StoreConfig?, fieldId: Int): Boolean {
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
    open fun setUser(user: StoreConfig?) {
    }

    /**
     * The value is stored before bit 0x2 is set, so the rebind reads the new flag.
     */
    override public fun setEnabled(enabled: Boolean?) {
        this.mEnabled = enabled
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }
    /**
     * executeBindings never tests bit 0x4; the stored holder is read only by onClick.
     */
    override public fun setCartItem(cartItem: FragmentContextHolder2?) {
        this.mCartItem = cartItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Copies and clears the bits under the lock before reading the variables, so a setter that
     * runs during the bind leaves its bit for the next pass instead of losing it.
     */
    override public fun executeBindings() {
        var enabledViewsGONEVISIBLE1: Int = 0

        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val enabled: Boolean? = mEnabled
        val cartItem: FragmentContextHolder2? = mCartItem

        // Runs on an enabled change (0x2) or a full rebind (0x8). Example: setEnabled(null)
        // unboxes to false and gives View.GONE for progressBar, while setEnabled(true) gives
        // View.VISIBLE.
        if ((dirtyFlags and 0xAL) != 0L) {
            // read safeUnbox(enabled)
            val safeEnabled: Boolean = safeUnbox(enabled)
            if ((dirtyFlags and 0xAL) != 0L) {
                if (safeEnabled) {
                    dirtyFlags = dirtyFlags or 0x800L
                } else {
                    dirtyFlags = dirtyFlags or 0x400L
                }
            }

            // read !safeEnabled ? View.GONE : View.VISIBLE
            enabledViewsGONEVISIBLE1 = if (!safeEnabled) View.GONE else View.VISIBLE
        }

        if ((dirtyFlags and 0x8L) != 0L) {
            if ((dirtyFlags and 0x8L) != 0L) {
                // read DeviceUtils.isTablet(root.context)
                if (DeviceUtils.isTablet(root.context)) {
                    dirtyFlags = dirtyFlags or 0x80L or 0x200L
                } else {
                    dirtyFlags = dirtyFlags or 0x40L or 0x100L
                }
            }
            if ((dirtyFlags and 0x8L) != 0L) {
                // read LocaleUtils.isLocale(this, "ar")
                if (LocaleUtils.isLocale(this, "ar")) {
                    dirtyFlags = dirtyFlags or 0x20L or 0x2000L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L or 0x1000L
                }
            }
        }

        // Runs only on a full rebind, since no setter sets 0x8. On a tablet, mEmptyLayout,
        // mTotalLayout and divider are hidden while mTotalText and mItemsRecycler show; on a phone
        // it is the other way round.
        if ((dirtyFlags and 0x8L) != 0L) {
            // mEmptyLayout gets source id 2, which opens orders, and mTotalLayout gets source id
            // 1, which opens login.
            mEmptyLayout.setOnClickListener(mCallback20)
            mEmptyLayout.setVisibility(if (DeviceUtils.isTablet(root.context)) View.GONE else View.VISIBLE)
            mTotalLayout.setOnClickListener(mCallback19)
            mTotalLayout.setVisibility(if (DeviceUtils.isTablet(root.context)) View.GONE else View.VISIBLE)
            mTotalText.setVisibility(if (DeviceUtils.isTablet(root.context)) View.VISIBLE else View.GONE)
            // right-to-left locales point the arrows the other way
            BindingAdapters.ViewAdapters.setSrcCompat(this.firstArrow,
                    if (LocaleUtils.isLocale(this, "ar")) getDrawableFromResource(firstArrow, R.drawable.ic_left_arrow_grey)
                    else getDrawableFromResource(firstArrow, R.drawable.ic_right_arrow_grey))
            BindingAdapters.ViewAdapters.setSrcCompat(this.secondArrow,
                    if (LocaleUtils.isLocale(this, "ar")) getDrawableFromResource(secondArrow, R.drawable.ic_left_arrow_grey)
                    else getDrawableFromResource(secondArrow, R.drawable.ic_right_arrow_grey))
            divider.setVisibility(if (DeviceUtils.isTablet(root.context)) View.GONE else View.VISIBLE)
            mItemsRecycler.setVisibility(if (!DeviceUtils.isTablet(root.context)) View.GONE else View.VISIBLE)
        }

        if ((dirtyFlags and 0xAL) != 0L) {
            this.progressBar.setVisibility(enabledViewsGONEVISIBLE1)
        }
    }

    /**
     * Source 1 comes from mTotalLayout and source 2 from mEmptyLayout; both do nothing while
     * mCartItem is null.
     */
    final override fun onClick(sourceId: Int, callbackArg: View?) {
        when(sourceId){
            1-> {
                // localize variables for thread safety
                val cartItem: FragmentContextHolder2? = mCartItem
                if (cartItem != null) {
                    // Turns on enabled in the fragment's binding, then starts
                    // LoginAndSignUpActivity for a result with request code 1001. The cast throws
                    // if the fragment's activity is not a HomeActivity.
                    cartItem.fragment.binding.setEnabled(true)
                    (cartItem.fragment.activity as HomeActivity).startActivityForResult(Intent(cartItem.fragment.activity, LoginAndSignUpActivity::class.java), 1001)
                }
            }
            2->{
                // localize variables for thread safety
                val mCartItemIt: FragmentContextHolder2? = mCartItem
                if (mCartItemIt != null) {
                    // The safe call skips the launch when the fragment has no activity; otherwise
                    // OrdersAndReturnsActivity starts with request code 1001.
                    mCartItemIt.fragment.activity?.startActivityForResult(Intent(mCartItemIt.fragment.activity, OrdersAndReturnsActivity::class.java), 1001)
                }
            }
        }
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        // views that have an id but no binding expression
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray()
        init {
            // These slot numbers must match the indices that the constructor casts to
            // AppCompatImageView.
            sViewsWithIds!!.put(R.id.mImageViewSignIn, 9)
            sViewsWithIds.put(R.id.mImageViewOrderReturn, 10)
        }
    }
}
