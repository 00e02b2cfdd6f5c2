/*
 * Data binding for an orders-and-returns lookup form: it maps the inflated view tree into typed
 * fields, records which bound variables changed in a dirty-flag mask, and applies those changes to
 * the progress bar and submit button when executeBindings runs. The enabled and viewModel setters
 * OR bits into the mask and request a rebind, while invalidateAll resets the mask to the
 * full-rebind bit. A submit click goes through ClickHandler into onClick, which checks the fields
 * on the navigator's activity, marks and shakes invalid ones, and only when every check passes
 * starts the guest order details request on the IO scheduler with results observed on the main
 * thread.
 */
package app.ui.binding

import android.util.Patterns
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.actions.GuestOrderDetailsObserver
import app.ui.actions.OrdersAndReturnsNavigator
import app.ui.generated.callback.ClickHandler
import app.logging.getGuestOrderDetails
import app.util.AppUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Slots 0 to 2 hold the root, submit button and progress bar taken in init, and slots 3 to 13 come
 * from sViewsWithIds and go to the superclass constructor in its positional order, so changing an
 * index casts the wrong view into a field.
 */
open class OrdersAndReturnsBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AddressFormBinding2(
    component, root, 0,
    bindings[11] as TextInputEditText?, bindings[10] as TextInputLayout?,
    bindings[8] as TextInputEditText?, bindings[7] as TextInputLayout?,
    bindings[9] as AppCompatSpinner?, bindings[6] as TextInputEditText?,
    bindings[5] as TextInputLayout?, bindings[3] as Toolbar?, bindings[4] as TextView?,
    bindings[13] as TextInputEditText?, bindings[12] as TextInputLayout?
), ClickHandler.Listener {

    /**
     * mapBindings is asked for 14 slots, exactly indices 0 through 13 used by the primary
     * constructor and the companion table.
     */
    constructor(component: DataBindingComponent?, root: View) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 14, sIncludes, sViewsWithIds))

    // Bit 1: enabled changed, bit 2: viewModel changed, bit 4: full rebind
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val rootLayout: RelativeLayout
    @JvmField
    val submitButton: AppCompatButton
    @JvmField
    val progressBar: ProgressBar
    /**
     * Created once in init and attached to the submit button only during a full rebind.
     */
    @JvmField
    val mClickCallback: View.OnClickListener?

    init {
        rootLayout = (bindings[0] as RelativeLayout)
        // Each mapped view's tag is cleared once the view is held in a field.
        this.rootLayout.tag = null
        submitButton = (bindings[1] as AppCompatButton)
        this.submitButton.tag = null
        progressBar = (bindings[2] as ProgressBar)
        this.progressBar.tag = null
        setRootTag(root)
        // Id 1 is what arrives as viewId in onClick, and this binding is the listener that
        // receives it.
        mClickCallback = ClickHandler(this, 1)
        // Sets the mask to 4 so the first executeBindings attaches the click listener and computes
        // the progress bar visibility.
        invalidateAll()
    }

    /**
     * ORs bit 1 and notifies property 20, the same id setVariable routes here, so enabled reaches
     * the progress bar on the next executeBindings.
     */
    override fun setEnabled(value: Boolean?) {
        this.enabled = value
        synchronized(this) {
            mDirtyFlags = (mDirtyFlags or 1L)
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var enabledJavaLangBooleanProgressBarVISIBLEProgressBarGONE: Int
        // The mask is copied and cleared under the lock, so a setter that runs during binding sets
        // fresh bits and triggers another pass instead of being lost.
        var mDirtyFlags: Long = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val enabled: Boolean? = this.enabled
        val viewModel: OrdersAndReturnsNavigator? = this.viewModel
        // Mask 5 is bit 1 plus bit 4, so visibility is recomputed when enabled changed or on a
        // full rebind; for example, right after init the flags are 4 and enabled is null,
        // safeUnbox yields false, and the bar becomes GONE.
        if ((mDirtyFlags and 5L) != 0L) {
            val javaLangBooleanFalse: Boolean = ViewDataBinding.safeUnbox(enabled)
            if ((mDirtyFlags and 5L) != 0L) {
                mDirtyFlags = (mDirtyFlags or (if (javaLangBooleanFalse) 16L else 8L))
            }
            if (javaLangBooleanFalse) {
                enabledJavaLangBooleanProgressBarVISIBLEProgressBarGONE = View.VISIBLE
            } else {
                enabledJavaLangBooleanProgressBarVISIBLEProgressBarGONE = View.GONE
            }
        } else {
            // This placeholder is never applied, because the visibility assignment below is
            // guarded by the same mask 5 test.
            enabledJavaLangBooleanProgressBarVISIBLEProgressBarGONE = 0
        }
        // Only bit 4 attaches the listener, so setting enabled or viewModel alone never reattaches
        // it.
        if ((4L and mDirtyFlags) != 0L) {
            this.submitButton.setOnClickListener(mClickCallback)
        }
        if ((mDirtyFlags and 5L) != 0L) {
            this.progressBar.visibility = enabledJavaLangBooleanProgressBarVISIBLEProgressBarGONE
        }
    }

    /**
     * Any set bit, including bit 2 from setViewModel, counts as pending even though
     * executeBindings changes no view for bit 2 alone.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * The mask is overwritten with 4 rather than ORed, which is harmless because bit 4 already
     * falls inside the mask 5 test that bit 1 would satisfy.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever requests a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Returns false for any id other than 20 or 1, telling the caller the variable was not handled
     * here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (20 == variableId) {
            setEnabled(variable as Boolean?)
        } else if (1 == variableId) {
            setViewModel(variable as OrdersAndReturnsNavigator?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 2 alters no view in executeBindings; the stored navigator is read only when onClick
     * runs.
     */
    override fun setViewModel(variable: OrdersAndReturnsNavigator?) {
        this.viewModel = variable
        synchronized(this) {
            mDirtyFlags = (mDirtyFlags or 2L)
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    final override fun onClick(viewId: Int, arg1: View?) {
        val navigator: OrdersAndReturnsNavigator? = this.viewModel
        var validationResult = false
        if (navigator != null) {
            var validationResult2: Boolean
            if (navigator.activity.orderBy == "zip") {
                if (!navigator.activity.mContentViewBinding.cityInput.text!!.toString().isBlank()) {
                    navigator.activity.mContentViewBinding.cityLayout.isErrorEnabled = (false)
                    navigator.activity.mContentViewBinding.cityLayout.error = null
                    validationResult2 = true
                } else {
                    navigator.activity.mContentViewBinding.cityLayout.error =
                        navigator.activity.getString(R.string.zip_code) + " " + navigator.activity.getString(R.string.is_required)
                    AppUtils.shakeView(navigator.activity, navigator.activity.mContentViewBinding.cityLayout)
                    navigator.activity.mContentViewBinding.cityInput.requestFocus()
                    validationResult2 = false
                }
            } else if (navigator.activity.mContentViewBinding.nameInput.text!!.toString().isBlank()) {
                navigator.activity.mContentViewBinding.nameLayout.error =
                    navigator.activity.getString(R.string.email) + " " + navigator.activity.getString(R.string.is_required)
                AppUtils.shakeView(navigator.activity, navigator.activity.mContentViewBinding.nameLayout)
                navigator.activity.mContentViewBinding.nameInput.requestFocus()
                validationResult2 = false
            } else if (Patterns.EMAIL_ADDRESS.matcher(navigator.activity.mContentViewBinding.nameInput.text!!.toString().trim().toString()).matches()) {
                navigator.activity.mContentViewBinding.nameLayout.isErrorEnabled = (false)
                navigator.activity.mContentViewBinding.nameLayout.error = null
                validationResult2 = true
            } else {
                navigator.activity.mContentViewBinding.nameLayout.error =
                    navigator.activity.getString(R.string.enter_a_valid) + " " + navigator.activity.getString(R.string.email)
                AppUtils.shakeView(navigator.activity, navigator.activity.mContentViewBinding.nameLayout)
                navigator.activity.mContentViewBinding.nameInput.requestFocus()
                validationResult2 = false
            }
            if (navigator.activity.mContentViewBinding.phoneInput.text!!.toString().trim().toString().length == 0) {
                navigator.activity.mContentViewBinding.phoneLayout.error =
                    navigator.activity.getString(R.string.last_name) + " " + navigator.activity.getString(R.string.is_required)
                AppUtils.shakeView(navigator.activity, navigator.activity.mContentViewBinding.phoneLayout)
                navigator.activity.mContentViewBinding.phoneInput.requestFocus()
                validationResult2 = false
            } else {
                navigator.activity.mContentViewBinding.phoneLayout.isErrorEnabled = (false)
                navigator.activity.mContentViewBinding.phoneLayout.error = null
            }
            if (navigator.activity.mContentViewBinding.postcodeInput.text!!.toString().trim().toString().length == 0) {
                navigator.activity.mContentViewBinding.postcodeLayout.error =
                    navigator.activity.getString(R.string.order_id) + " " + navigator.activity.getString(R.string.is_required)
                AppUtils.shakeView(navigator.activity, navigator.activity.mContentViewBinding.postcodeLayout)
                navigator.activity.mContentViewBinding.postcodeInput.requestFocus()
            } else {
                navigator.activity.mContentViewBinding.postcodeLayout.isErrorEnabled = (false)
                navigator.activity.mContentViewBinding.postcodeLayout.error = null
                validationResult = validationResult2
            }
            if (validationResult) {
                // Sets enabled to true on the activity's content binding before the request is
                // made.
                navigator.activity.mContentViewBinding.setEnabled(true)
                // subscribeOn(io) keeps the request off the main thread and observeOn(mainThread)
                // lets the observer touch views; the field texts are passed untrimmed, even though
                // the checks above trimmed them.
                getGuestOrderDetails(
                    navigator.activity,
                    navigator.activity.orderBy,
                    navigator.activity.mContentViewBinding.postcodeInput.text!!.toString(),
                    navigator.activity.mContentViewBinding.phoneInput.text!!.toString(),
                    navigator.activity.mContentViewBinding.nameInput.text!!.toString(),
                    navigator.activity.mContentViewBinding.cityInput.text!!.toString()
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(GuestOrderDetailsObserver(navigator, navigator.activity, true))
            }
        }
    }

    /**
     * sIncludes is null, meaning the layout has no included sub-layouts to map.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Each entry maps a layout view id to its slot in the bindings array, and these slots
            // must agree with the casts in the class header.
            val sparseIntArray: SparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(R.id.toolbar, 3)
            sparseIntArray.put(R.id.toolbar_title, 4)
            sparseIntArray.put(R.id.order_id_til, 5)
            sparseIntArray.put(R.id.order_id, 6)
            sparseIntArray.put(R.id.last_name_til, 7)
            sparseIntArray.put(R.id.last_name, 8)
            sparseIntArray.put(R.id.order_by_spinner, 9)
            sparseIntArray.put(R.id.email_til, 10)
            sparseIntArray.put(R.id.email, 11)
            sparseIntArray.put(R.id.zip_til, 12)
            sparseIntArray.put(R.id.zip, 13)
        }
    }
}
