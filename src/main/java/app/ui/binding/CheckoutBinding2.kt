/*
 * Binds a checkout payment layout to a CartPresenterHolder choice, a checked flag and a label
 * string, and sends place-order clicks through a payment-method check. Each setter stores its
 * value, ORs one bit into mDirtyFlags, announces its property id and asks for a rebind.
 * executeBindings later takes and clears those bits under the same lock and updates only the views
 * whose bits are set. Bit 8 means a full rebind and is the only bit that attaches the click
 * listener, so the invalidateAll call in the init block is what makes the button work on the first
 * pass.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.actions.CartPresenterHolder
import app.ui.generated.callback.ClickHandler
import app.util.AppUtils
import app.util.ToastUtils
import com.google.android.material.card.MaterialCardView
import com.jalrivio.R
import com.jalrivio.activities.CheckoutActivity

open class CheckoutBinding2 private constructor(component: DataBindingComponent?, view: View,os: Array<Any>) : ChoiceBinding(component, view,0, os [5] as NestedScrollView, os [2] as RadioGroup, os [6] as MaterialCardView), ClickHandler.Listener {

    /**
     * Pending-change bits are 0x1 choice, 0x2 checked, 0x4 label and 0x8 full rebind. The setters,
     * executeBindings, hasPendingBindings and invalidateAll read and write them under
     * synchronized(this).
     */
    var mDirtyFlags : Long = -1

    val paymentRoot : RelativeLayout
    val deliveryText : AppCompatTextView
    val placeOrderListener : View.OnClickListener?
    val totalText : AppCompatTextView
    val placeOrderView : AppCompatTextView

    companion object {
        private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts? = null
        @JvmField
        val sViewsWithIds: android.util.SparseIntArray? = SparseIntArray()

        init {
            // These ids put the scroller and the card into slots 5 and 6 of the mapBindings array,
            // and the constructor hands those slots to the superclass.
            sViewsWithIds!!.put(R.id.main_scroller, 5)
            sViewsWithIds!!.put(R.id.place_order_btn, 6)
        }
    }

    override fun setChoice(choice: CartPresenterHolder?) {
        this.choice = choice
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setLabel(label: String?) {
        this.label = label
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Reading and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit and gets its own pass instead of being lost.
        var flags = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
            dirtyFlags
        }
        val mChoice = choice
        val checked = this.checked
        val mLabel = label
        var checkedReadViewGONEViewVISIBLE : Int = 0
        var checkedReadViewVISIBLEViewGONE : Int = 0

        // Mask 10 covers checked (2) and full rebind (8). With checked = true the delivery text
        // becomes GONE and the radio group VISIBLE, and with false it is the reverse.
        if((flags and 10) != 0L) {
            if((flags and 10) != 0L) {
                if(checked) {
                    flags = flags or 32
                }
                else {
                    flags = flags or 16
                }
            }
            if((flags and 10) != 0L) {
                if(checked) {
                    flags = flags or 128
                }
                else {
                    flags = flags or 64
                }
            }
            checkedReadViewGONEViewVISIBLE = if(checked) (android.view.View.GONE) else (android.view.View.VISIBLE)
            checkedReadViewVISIBLEViewGONE = if(checked) (android.view.View.VISIBLE) else (android.view.View.GONE)
        }

        if((flags and 10) != 0L) {
            deliveryText.setVisibility(checkedReadViewGONEViewVISIBLE)
            group.setVisibility(checkedReadViewVISIBLEViewGONE)
        }

        // Mask 12 covers label (4) and full rebind (8). A setLabel call on its own leaves flags at
        // 4, which passes here but skips the visibility and listener blocks.
        if((flags and 12) != 0L) {
            TextViewBindingAdapter.setText(totalText, mLabel)
        }

        if((flags and 8) != 0L) {
            placeOrderView.setOnClickListener(placeOrderListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L}
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setChoice(variable as CartPresenterHolder?)
        } else if (17 == variableId) {
            setChecked(variable as Boolean)
        } else if (7 == variableId) {
            setLabel(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only one ClickHandler, with id 1, points here, so localFieldId is not inspected, and nothing
     * happens while choice is null.
     */
    override fun onClick(localFieldId: Int, `object`: View?) {
        val currentChoice = choice
        if(currentChoice != null) {
            // No payment method picked: warn and shake the options
            if(currentChoice.fragmentContext.selectedMethodId.isBlank()) {
                // The !! assumes the fragment still has a context when the click arrives, and it
                // throws if the context is null.
                ToastUtils.show(currentChoice.fragmentContext.context!!,
                        currentChoice.fragmentContext.getString(R.string.payment_method_select_error))
                AppUtils.shakeView(currentChoice.fragmentContext.context!!, currentChoice.fragmentContext.binding.group)
            }
            else {
                (currentChoice.fragmentContext.context as CheckoutActivity).goToNextTab("", null)
            }
        }
    }

    init {
        // Slots 0, 1, 3 and 4 become this class's views, and clearing each tag removes the binding
        // marker that mapBindings used to find the view.
        paymentRoot = os[0] as RelativeLayout
        paymentRoot.setTag(null)

        deliveryText = os[1] as AppCompatTextView
        deliveryText.setTag(null)

        totalText = os[3] as AppCompatTextView
        totalText.setTag(null)

        placeOrderView = os[4] as AppCompatTextView
        placeOrderView.setTag(null)

        placeOrderListener = ClickHandler(this, 1)

        group.setTag(null)

        setRootTag(view)
        // Sets the bits to 8 and schedules the first pass, which wires every view.
        invalidateAll()
    }

    /**
     * The public entry point runs mapBindings to scan the view tree into 7 slots with the id table
     * above, and then the private constructor casts those slots.
     */
    constructor (component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component,view, 7, sIncludes, sViewsWithIds))
}
