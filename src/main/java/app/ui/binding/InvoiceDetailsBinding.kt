/*
 * Wires an invoice details view to a show-empty flag, a holder for the hosting fragment, an
 * invoice title and a CartData. Each setter stores its value, ORs a bit into mDirtyFlags and asks
 * for a rebind. The CartData is also registered as local field 0, so its own change events set the
 * same bit through onFieldChange. executeBindings takes and clears the bits under a lock and
 * refreshes only the title text, item count text or progressBar whose inputs changed; the first
 * pass also attaches the listeners and sets the container height. onClick either dismisses the
 * view or shares the invoice once storage and camera permissions are granted.
 */
package app.ui.binding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import app.ui.generated.callback.ClickHandler
import app.ui.actions.FragmentContextHolder3
import app.cart.CartData
import app.util.AppUtils
import app.util.BindingAdapters
import app.ui.util.InvoiceSharer

/**
 * The parent receives slots 1, 7 and 8; slots 7 and 8 are the two RecyclerViews registered by id
 * in sViewsWithIds.
 */
open class InvoiceDetailsBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>): RecyclerListBinding(bindingComponent, root, 1,
        bindings[1] as LinearLayoutCompat, bindings[7] as RecyclerView, bindings[8] as RecyclerView), ClickHandler.Listener {
    /**
     * Bits: 0x1 for listState or its fields, 0x2 for showEmpty, 0x4 for adapter, 0x8 for title and
     * 0x10 for a full rebind; all access is guarded by synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val rootLayout: RelativeLayout
    @JvmField
    val dismissImage: AppCompatImageView
    @JvmField
    val invoiceIdText: AppCompatTextView
    @JvmField
    val itemCountText: AppCompatTextView
    @JvmField
    val shareCard: MaterialCardView
    @JvmField
    val progressBar: ProgressBar

    /**
     * Listener 1 dismisses and listener 2 shares; both route to onClick.
     */
    @JvmField
    val mCallback74: View.OnClickListener?
    @JvmField
    val mCallback75: View.OnClickListener?

    init {
        rootLayout = bindings[0] as RelativeLayout
        rootLayout.setTag(null)
        dismissImage = bindings[2] as AppCompatImageView
        dismissImage.setTag(null)
        invoiceIdText = bindings[3] as AppCompatTextView
        invoiceIdText.setTag(null)
        itemCountText = bindings[4] as AppCompatTextView
        itemCountText.setTag(null)
        shareCard = bindings[5] as MaterialCardView
        shareCard.setTag(null)
        progressBar = bindings[6] as ProgressBar
        progressBar.setTag(null)
        container.setTag(null)
        setRootTag(root)
        mCallback74 = ClickHandler(this, 1)
        mCallback75 = ClickHandler(this, 2)
        // Starts with only bit 0x10 set, which every mask in executeBindings includes, so the
        // first pass fills every view.
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds))

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet: Boolean = true
        // Each known id is cast and forwarded to its setter; an unknown id returns false and
        // nothing is stored.
        if (20 == variableId) {
            setShowEmpty(variable as Boolean?)
        }
        else if (1 == variableId) {
            setAdapter(variable as FragmentContextHolder3?)
        }
        else if (54 == variableId) {
            setTitle(variable as String?)
        }
        else if (2 == variableId) {
            setListState(variable as CartData?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun setShowEmpty(showEmpty: Boolean?) {
        this.mShowEmpty = showEmpty
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }
    /**
     * No view depends on bit 0x4; the holder is read only when a click arrives.
     */
    public override fun setAdapter(adapter: FragmentContextHolder3?) {
        this.mAdapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }
    public override fun setTitle(title: String?) {
        this.mTitle = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(54)
        super.requestRebind()
    }
    public override fun setListState(listState: CartData?) {
        // updateRegistration swaps the object watched as local field 0: the old CartData stops
        // reporting, and the new one, if it is not null, reports through onFieldChange.
        updateRegistration(0, listState)
        this.mListState = listState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var localizedInvoiceTitle: String? = null
        // This local string shadows the itemCountText view field, so the code below reaches the
        // view through this.itemCountText.
        var itemCountText: String? = null
        var rvVis: Int = 0
        var dirtyFlags: Long = 0L
        // Snapshots and clears the bits under the lock, then reads each variable once so every
        // block uses the same values.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val showEmpty: Boolean? = this.mShowEmpty
        val adapter: FragmentContextHolder3? = this.mAdapter
        val title: String? = this.mTitle
        val listState: CartData? = this.mListState

        // Example: showEmpty = true makes progressBar VISIBLE, and false or null makes it GONE.
        if ((dirtyFlags and 0x12L) != 0L) {
            // read showEmpty
            val safeShowEmpty: Boolean = safeUnbox(showEmpty)
            if ((dirtyFlags and 0x12L) != 0L) {
                if (safeShowEmpty) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }

            // read !showEmpty ? View.GONE : View.VISIBLE
            rvVis = if (!safeShowEmpty) View.GONE else View.VISIBLE
        }

        // The title text is rebuilt on a title change (0x8) or the full bind, by formatting title
        // into the invoice_x string.
        if ((dirtyFlags and 0x18L) != 0L) {
            // read {title}
            localizedInvoiceTitle = this.invoiceIdText.resources.getString(R.string.invoice_x, title)
        }

        // Example: a CartData with 3 items formats x_items with 3, and a null listState or null
        // itemList formats it with 0.
        if ((dirtyFlags and 0x11L) != 0L) {
            // read {listState.itemList.size()}
            val itemList = listState?.itemList
            val itemCount: Int = itemList?.size ?: 0
            itemCountText = this.itemCountText.resources.getString(R.string.x_items, itemCount)
        }

        // 0x10 is only set by invalidateAll(), so these run on the first bind
        if ((dirtyFlags and 0x10L) != 0L) {
            this.dismissImage.setOnClickListener(mCallback74)
            this.shareCard.setOnClickListener(mCallback75)
            // Sizes container to AppUtils.screenHeight once.
            BindingAdapters.ViewAdapters.setLayoutHeight(this.container, AppUtils.screenHeight)
        }
        if ((0x18L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.invoiceIdText, localizedInvoiceTitle)
        }
        if ((dirtyFlags and 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.itemCountText, itemCountText)
        }
        if ((dirtyFlags and 0x12L) != 0L) {
            this.progressBar.setVisibility(rvVis)
        }
    }
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Only local field 0, the registered CartData, is handled.
        when (localFieldId) {
            0 -> {
                return onOrderDataChanged(`object` as CartData?, fieldId)
            }
        }
        return false
    }
    /**
     * Field id 0 sets bit 0x1 so the next bind recomputes the item count text; any other field id
     * returns false.
     */
    fun onOrderDataChanged(Raw_listState: CartData?, fieldId: Int): Boolean {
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
    /**
     * Source 1 is dismissImage and source 2 is shareCard; both need a non-null mAdapter.
     */
    final override fun onClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 -> {
                // localize variables for thread safety
                val fragmentContext: FragmentContextHolder3? = this.mAdapter
                if (fragmentContext != null) {
                    fragmentContext.fragmentContext.dismiss()
                }
            }
            2 -> {
                // localize variables for thread safety
                val adapterJavaLangObject: FragmentContextHolder3? = this.mAdapter
                val title: String? = this.mTitle
                val listState: CartData? = this.mListState
                if (adapterJavaLangObject != null) {
                    // Once an adapter is set, a null listState or title throws here, so both must
                    // be set before the share card is tapped.
                    val data: CartData = listState!!
                    val invoiceId: String = title!!
                    val fragmentContext = adapterJavaLangObject.fragmentContext.context
                    // Shares only when the fragment has a context and all three permissions are
                    // granted, then returns.
                    if (fragmentContext != null
                            && ContextCompat.checkSelfPermission(fragmentContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(adapterJavaLangObject.fragmentContext.context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(adapterJavaLangObject.fragmentContext.context!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        val sharer = InvoiceSharer.getInstance()
                        sharer.share(adapterJavaLangObject.fragmentContext.context!!, data, invoiceId)
                        return
                    }
                    // Otherwise, on API 23 and up, the three permissions are requested from the
                    // BaseActivity with request code 1003. The share is not retried here, so the
                    // user must tap again after granting. Below API 23, a missing permission means
                    // nothing happens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        (adapterJavaLangObject.fragmentContext.context as BaseActivity).requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA), 1003)
                    }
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
            // These slot numbers must match the RecyclerView casts passed to the parent
            // constructor.
            sViewsWithIds!!.put(R.id.order_items_rv, 7)
            sViewsWithIds.put(R.id.order_totals_rv, 8)
        }
    }
}
