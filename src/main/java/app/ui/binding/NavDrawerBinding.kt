/*
 * Binds a side drawer layout to a store config, an expanded flag, an enabled flag and a page-state
 * object, and turns the drawer's taps into navigation actions. Each setter records which input
 * changed as a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits, then updates only the views whose inputs changed. Login state and locale are not
 * tracked as inputs; they are read again only on a full rebind (bit 0x20). Taps arrive through
 * ClickHandler objects built with ids 1 to 4, and onClick acts only once mPageState has been set.
 */
package app.ui.binding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.LocaleUtils
import app.ui.generated.callback.ClickHandler
import app.model.parcel.StoreConfig
import app.ui.actions.HomeRedirector
import app.ui.actions.LogoutConfirmListener
import app.ui.actions.PassiveDismissListener
import app.util.DeviceUtils
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.CompareProductsActivity
import com.jalrivio.activities.ContactUsActivity
import com.jalrivio.activities.HomeActivity

open class NavDrawerBinding : ProductListBinding, ClickHandler.Listener {
    // Dirty flags: 0x1 listViewModel, 0x2 expanded, 0x8 pageState, 0x10 enabled, 0x20 everything
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mboundView0: LinearLayout
    @JvmField
    val mboundView1: AppCompatTextView
    @JvmField
    val editText1: Button
    @JvmField
    val mboundView10: AppCompatTextView
    @JvmField
    val mboundView2: ProgressBar
    @JvmField
    val mboundView4: ProgressBar
    @JvmField
    val mboundView5: AppCompatTextView
    @JvmField
    val mboundView6: AppCompatTextView
    @JvmField
    val mboundView7: View
    @JvmField
    val mboundView9: AppCompatTextView
    /**
     * Each listener is a ClickHandler whose id (2 contact, 3 compare, 4 logout, 1 close) tells
     * onClick which branch to run. They are built once and attached only during a full rebind.
     */
    @JvmField
    val mContactUsListener: View.OnClickListener?
    @JvmField
    val mCompareListener: View.OnClickListener?
    @JvmField
    val mLogoutListener: View.OnClickListener?
    @JvmField
    val mCloseListener: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds)
    )

    /**
     * Receives the 17-slot array from mapBindings. Slots 13 to 16 come from the ids registered in
     * sViewsWithIds; the rest are views tagged in the layout. Some slots go to the superclass, and
     * the others are stored in fields, each taken from the slot index shown rather than the number
     * in its name.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 1, bindings[1] as AppCompatImageView?, bindings[8] as RecyclerView?, bindings[7] as RecyclerView?, bindings[15] as RecyclerView?, bindings[14] as RecyclerView?, bindings[16] as RecyclerView?, bindings[13] as AppCompatImageView?) {
        // Clears the tag that mapBindings used to find the view, so the view no longer carries a
        // binding marker.
        headerImage.setTag(null)
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[10] as AppCompatTextView
        mboundView1.setTag(null)
        editText1 = bindings[11] as Button
        editText1.setTag(null)
        mboundView10 = bindings[12] as AppCompatTextView
        mboundView10.setTag(null)
        mboundView2 = bindings[2] as ProgressBar
        mboundView2.setTag(null)
        mboundView4 = bindings[3] as ProgressBar
        mboundView4.setTag(null)
        mboundView5 = bindings[4] as AppCompatTextView
        mboundView5.setTag(null)
        mboundView6 = bindings[5] as AppCompatTextView
        mboundView6.setTag(null)
        mboundView7 = bindings[6] as View
        mboundView7.setTag(null)
        mboundView9 = bindings[9] as AppCompatTextView
        mboundView9.setTag(null)
        firstList.setTag(null)
        secondList.setTag(null)
        // Links the root view to this binding so a later lookup from the root finds this instance.
        setRootTag(root)
        // listeners
        mContactUsListener = ClickHandler(this, 2)
        mCompareListener = ClickHandler(this, 3)
        mLogoutListener = ClickHandler(this, 4)
        mCloseListener = ClickHandler(this, 1)
        // Sets only bit 0x20 and schedules the first pass, so every guarded section of
        // executeBindings runs once.
        invalidateAll()
    }

    /**
     * Registers listViewModel as observed slot 0, so its own change events reach onFieldChange. It
     * then marks bit 0x1 and schedules a rebind that refreshes the category-driven views.
     */
    override fun setListViewModel(listViewModel: StoreConfig?) {
        updateRegistration(0, listViewModel)
        this.mListViewModel = listViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Expanded is not observed. Only a new value passed through this setter sets bit 0x2.
     */
    override fun setExpanded(expanded: Boolean?) {
        this.mExpanded = expanded
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking and zeroing the flags under the lock means that a setter running during this pass
        // sets fresh bits for the next pass, and none are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val expanded = this.mExpanded
        val listViewModel = mListViewModel
        val enabled = this.mEnabled
        // The extra bits OR-ed in here record which login and locale branch was taken. Login and
        // locale are read only when 0x20 is set.
        if ((dirtyFlags and 0x20L) != 0L) {
            dirtyFlags = dirtyFlags or 0x40000L
            dirtyFlags = if (DeviceUtils.isLoggedIn(root.context)) {
                dirtyFlags or 0x800L or 0x2000L or 0x20000L
            } else {
                dirtyFlags or 0x400L or 0x1000L or 0x10000L
            }
            dirtyFlags = dirtyFlags or if (LocaleUtils.isLocale(this, "ar")) 0x200000L else 0x100000L
        }
        var expandedVisibility = View.VISIBLE
        // Mask 0x22 fires on a full rebind or after setExpanded. Example: expanded null unboxes to
        // false, so mboundView4 becomes GONE.
        if ((dirtyFlags and 0x22L) != 0L) {
            val expandedValue = ViewDataBinding.safeUnbox(expanded)
            dirtyFlags = dirtyFlags or if (expandedValue) 0x8000L else 0x4000L
            expandedVisibility = if (expandedValue) View.VISIBLE else View.GONE
        }
        var categoriesVisibility = View.VISIBLE
        // A null config or null list counts as size 0. Example: 0 categories hides mboundView7 and
        // secondList; 3 categories shows both.
        if ((dirtyFlags and 0x21L) != 0L) {
            val categories = listViewModel?.categories
            val hasCategories = (categories?.size ?: 0) > 0
            dirtyFlags = dirtyFlags or if (hasCategories) 0x200L else 0x100L
            categoriesVisibility = if (hasCategories) View.VISIBLE else View.GONE
        }
        var enabledVisibility = View.VISIBLE
        // Mask 0x30 fires on a full rebind or after setEnabled. A null enabled unboxes to false,
        // which hides mboundView2.
        if ((dirtyFlags and 0x30L) != 0L) {
            val enabledValue = ViewDataBinding.safeUnbox(enabled)
            dirtyFlags = dirtyFlags or if (enabledValue) 0x80L else 0x40L
            enabledVisibility = if (enabledValue) View.VISIBLE else View.GONE
        }
        // Attaches all four listeners and sets the content that depends on login and locale. A
        // login change therefore shows up only after the next pass with 0x20 set, such as one
        // started by invalidateAll.
        if ((dirtyFlags and 0x20L) != 0L) {
            headerImage.setOnClickListener(mCloseListener)
            mboundView1.setOnClickListener(mCompareListener)
            mboundView1.setVisibility(View.GONE)
            editText1.setOnClickListener(mLogoutListener)
            editText1.setVisibility(if (DeviceUtils.isLoggedIn(root.context)) View.VISIBLE else View.GONE)
            // The version text is the app_version string resource formatted with the fixed
            // argument.
            TextViewBindingAdapter.setText(
                mboundView10,
                mboundView10.resources.getString(R.string.app_version, "1.5")
            )
            TextViewBindingAdapter.setText(
                mboundView5,
                if (DeviceUtils.isLoggedIn(root.context)) mboundView5.resources.getString(R.string.hello)
                else mboundView5.resources.getString(R.string.sign_in)
            )
            // The "ar" locale gets the left-arrow drawable at the text end, and every other locale
            // gets the right arrow.
            TextViewBindingAdapter.setDrawableEnd(
                mboundView6,
                ViewDataBinding.getDrawableFromResource(
                    mboundView6,
                    if (LocaleUtils.isLocale(this, "ar")) R.drawable.ic_left_arrow_grey_wrapper
                    else R.drawable.ic_right_arrow_grey_wrapper
                )
            )
            // A logged-in user sees the account name from DeviceUtils. Otherwise the text comes
            // from the to_your_account resource.
            TextViewBindingAdapter.setText(
                mboundView6,
                if (DeviceUtils.isLoggedIn(root.context)) DeviceUtils.getAccountName(root.context)
                else mboundView6.resources.getString(R.string.to_your_account)
            )
            mboundView9.setOnClickListener(mContactUsListener)
            // firstList is shown only while logged in, matching editText1 above.
            firstList.setVisibility(if (!DeviceUtils.isLoggedIn(root.context)) View.GONE else View.VISIBLE)
        }
        // Each block below uses the same mask as the block that computed its visibility value, so
        // the value applied is always the one just computed.
        if ((dirtyFlags and 0x30L) != 0L) {
            mboundView2.setVisibility(enabledVisibility)
        }
        if ((dirtyFlags and 0x22L) != 0L) {
            mboundView4.setVisibility(expandedVisibility)
        }
        if ((dirtyFlags and 0x21L) != 0L) {
            mboundView7.setVisibility(categoriesVisibility)
            secondList.setVisibility(categoriesVisibility)
        }
    }

    /**
     * Returns true while any bit is set, including bits from setters whose rebind has not run yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the flags instead of OR-ing into them, because bit 0x20 already enables every
     * section.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Only slot 0 (listViewModel) is registered, so any other slot returns false and triggers no
     * rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeListViewModel(`object` as StoreConfig?, fieldId)
    }

    /**
     * Routes data binding variable ids to the matching setters. An id that matches no branch
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (14 == variableId) {
            setExpanded(variable as Boolean?)
        } else if (23 == variableId) {
            variable as Boolean?
        } else if (2 == variableId) {
            setListViewModel(variable as StoreConfig?)
        } else if (1 == variableId) {
            setPageState(variable as HomeRedirector?)
        } else if (42 == variableId) {
            setEnabled(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x8 matches none of the masks tested in executeBindings, so setting the page state
     * updates no view. onClick reads mPageState at tap time instead.
     */
    override fun setPageState(pageState: HomeRedirector?) {
        this.mPageState = pageState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Bit 0x10 falls under mask 0x30, which drives mboundView2's visibility.
     */
    override fun setEnabled(enabled: Boolean?) {
        this.mEnabled = enabled
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(42)
        super.requestRebind()
    }

    /**
     * A fieldId of 0 is the data binding id for a change to the whole object. It sets bit 0x1 and
     * returns true so a rebind follows. Changes to individual fields are ignored.
     */
    fun onChangeListViewModel(listViewModel: StoreConfig?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    override fun onClick(sourceId: Int, callbackArg0: View) {
        when (sourceId) {
            // Logout: closes the drawer, then shows a confirm dialog whose confirm action is
            // LogoutConfirmListener. A detached fragment (null context) throws TypeCastException.
            // A context that is not a HomeActivity fails the cast.
            4 -> {
                val pageState = mPageState
                if (pageState != null) {
                    val context = pageState.fragment.context
                    if (context == null) {
                        throw TypeCastException("null cannot be cast to non-null type com.jalrivio.activities.HomeActivity")
                    }
                    (context as HomeActivity).mContentViewBinding.drawer.closeDrawers()
                    val dialogHelper = DialogHelper.Companion
                    val activityContext = pageState.fragment.context
                    if (activityContext == null) {
                        throw TypeCastException("null cannot be cast to non-null type com.jalrivio.activities.BaseActivity")
                    }
                    dialogHelper.showConfirmDialog(
                        activityContext as BaseActivity,
                        pageState.fragment.getString(R.string.log_out),
                        pageState.fragment.getString(R.string.logout_warning),
                        false,
                        pageState.fragment.getString(R.string.log_out),
                        LogoutConfirmListener(pageState),
                        pageState.fragment.getString(R.string.cancel),
                        PassiveDismissListener
                    )
                }
            }
            // Compare: starts the compare screen only if the fragment has a context. Closing the
            // drawer afterwards needs that context as a HomeActivity, so a null context still ends
            // in TypeCastException.
            3 -> {
                val pageState = mPageState
                if (pageState != null) {
                    val context = pageState.fragment.context
                    if (context != null) {
                        context.startActivity(
                            Intent(
                                pageState.fragment.context,
                                CompareProductsActivity::class.java
                            )
                        )
                    }
                    val homeContext = pageState.fragment.context
                    if (homeContext == null) {
                        throw TypeCastException("null cannot be cast to non-null type com.jalrivio.activities.HomeActivity")
                    }
                    (homeContext as HomeActivity).mContentViewBinding.drawer.closeDrawers()
                }
            }
            // Contact us follows the same steps as compare: start the activity when a context
            // exists, then close the drawer through HomeActivity.
            2 -> {
                val pageState = mPageState
                if (pageState != null) {
                    val context = pageState.fragment.context
                    if (context != null) {
                        context.startActivity(
                            Intent(
                                pageState.fragment.context,
                                ContactUsActivity::class.java
                            )
                        )
                    }
                    val homeContext = pageState.fragment.context
                    if (homeContext == null) {
                        throw TypeCastException("null cannot be cast to non-null type com.jalrivio.activities.HomeActivity")
                    }
                    (homeContext as HomeActivity).mContentViewBinding.drawer.closeDrawers()
                }
            }
            // Tapping the header image sends the user home through the page state. If mPageState
            // was never set, the tap does nothing.
            1 -> {
                val pageState = mPageState
                if (pageState != null) {
                    pageState.navigateToHome()
                }
            }
        }
    }

    /**
     * sIncludes is null because the layout has no included layouts. sViewsWithIds maps the four
     * view ids to slots 13 to 16 of the mapBindings array, and the constructor reads those slots.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.profile_image, 13)
            sViewsWithIds.put(R.id.nav_drawer_preferences_rv, 14)
            sViewsWithIds.put(R.id.nav_drawer_others_rv, 15)
            sViewsWithIds.put(R.id.nav_drawer_store_rv, 16)
        }
    }
}
