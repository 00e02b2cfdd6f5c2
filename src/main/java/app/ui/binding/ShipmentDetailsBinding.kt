/*
 * Wires a shipment row to an OrderTrackingPresenter and an OrderDetail; it shows the increment id
 * as the order number and wires two buttons. Setters store into the presenter and settings fields,
 * OR a bit into mDirtyFlags and ask for a rebind. executeBindings clears the bits under a lock and
 * rewrites the text only on a shipment change or the full bind. onClick either asks the presenter
 * for the increment dialog or marks the fragment as loading and starts a shipment-details request.
 * That request's results reach a ShipmentDetailsSubscriber on the main thread.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.generated.callback.ClickHandler
import app.ui.actions.OrderTrackingPresenter
import app.ui.actions.ShipmentDetailsSubscriber
import app.cart.OrderDetail
import app.logging.getShipmentDetailsData
import app.util.AppUtils
import app.util.DeviceUtils
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * No object is registered with updateRegistration, so onFieldChange has nothing to report.
 */
open class ShipmentDetailsBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>): SettingsBinding(bindingComponent, root, 0), ClickHandler.Listener {
    /**
     * Bits: 0x1 for the presenter, 0x2 for the shipment and 0x4 for a full rebind; they are read
     * and written under synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val rootLayout: LinearLayoutCompat
    @JvmField
    val orderNumberText: AppCompatTextView
    @JvmField
    val selectButton: RelativeLayout
    @JvmField
    val shipButton: RelativeLayout

    @JvmField
    val mCallback59: View.OnClickListener?
    @JvmField
    val mCallback60: View.OnClickListener?

    init {
        rootLayout = bindings[0] as LinearLayoutCompat
        rootLayout.setTag(null)
        orderNumberText = bindings[1] as AppCompatTextView
        orderNumberText.setTag(null)
        selectButton = bindings[2] as RelativeLayout
        selectButton.setTag(null)
        shipButton = bindings[3] as RelativeLayout
        shipButton.setTag(null)
        setRootTag(root)
        mCallback59 = ClickHandler(this, 1)
        mCallback60 = ClickHandler(this, 2)
        // Sets bit 0x4 so the first bind attaches both listeners and fills the order number.
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds))

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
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
        if (1 == variableId) {
            setFragment(variable as OrderTrackingPresenter?)
        }
        else if (2 == variableId) {
            setShipment(variable as OrderDetail?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x1 causes no view update; the presenter is read only in onClick.
     */
    open fun setFragment(presenter: OrderTrackingPresenter?) {
        this.presenter = presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }
    open fun setShipment(shipment: OrderDetail?) {
        this.settings = shipment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var s1: String? = null
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val fragment: OrderTrackingPresenter? = presenter
        val shipment: OrderDetail? = settings
        // Mask 6 covers a shipment change (0x2) and the full bind (0x4). Example: incrementId
        // "100045" gives "#100045". A null shipment or a null incrementId gives "#null", because
        // Kotlin string concatenation writes null as the text null.
        if ((6L and dirtyFlags) != 0L) {
            // read "#" + (shipment != null ? shipment.incrementId : null)
            s1 = "#" + (if (shipment != null) shipment.incrementId else null)
        }

        // Listeners are attached only on the full bind; no setter sets 0x4.
        if ((dirtyFlags and 0x4L) != 0L) {
            this.selectButton.setOnClickListener(mCallback59)
            this.shipButton.setOnClickListener(mCallback60)
        }
        if ((6L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.orderNumberText, s1)
        }
    }
    final override fun onClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 -> {
                // localize variables for thread safety
                val fragment: OrderTrackingPresenter? = presenter
                val shipment: OrderDetail? = settings
                // Both the presenter and the shipment must be set, or the tap is ignored.
                if (fragment != null && shipment != null) {
                    fragment.showIncrementDialog(shipment.incrementId)
                }
            }
            2 -> {
                // localize variables for thread safety
                val fragment: OrderTrackingPresenter? = presenter
                val shipment: OrderDetail? = settings
                if (fragment != null && shipment != null) {
                    val fragmentLocal: OrderTrackingPresenter = fragment
                    // A null incrementId throws here, before any loading state is shown.
                    val incrementId: String = shipment.incrementId!!
                    fragmentLocal.fragment.mContentViewBinding.setLoading(true)
                    val activity = fragmentLocal.fragment.context as BaseActivity
                    // The key is the MD5 hex of the method name, app version name, device id and
                    // increment id, so each shipment on each device gets its own key. It must be
                    // stored on the activity first, because the next statement reads it back
                    // through getRequestKey to look up the ETag.
                    activity.setRequestKey(AppUtils.md5Hex("getShipmentDetailsData" +
                            DeviceUtils.Info.getVersionName(fragmentLocal.fragment.context!!) + DeviceUtils.Info.getDeviceId(fragmentLocal.fragment.context!!) + incrementId))
                    val requestContext = fragmentLocal.fragment.context!!
                    // The ETag stored for that key is passed to getShipmentDetailsData. The work
                    // runs on the io scheduler, and results are delivered on the main thread to
                    // ShipmentDetailsSubscriber.
                    getShipmentDetailsData(requestContext, BaseActivity.getDatabase().getETag((fragmentLocal.fragment.context as BaseActivity).getRequestKey()),
                            incrementId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io()).subscribe(ShipmentDetailsSubscriber(fragmentLocal, fragmentLocal.fragment.context!!, true))
                }
            }
        }
    }
    /**
     * Always returns false, because this binding watches no observable fields.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Null because no views are bound by id alone, so mapBindings fills only the four slots
         * read in init.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray? = null
    }
}
