/*
 * Binds one product row: an OrderItem supplies the image URL, placeholder colour and name, and a
 * SecondaryFragmentHolder gives the fragment to close when the row is tapped. The setters set
 * dirty bits (handler 0x1, product 0x2) and invalidateAll sets 0x4. executeBindings redraws the
 * image and name when the product changes, and attaches the row's single click listener on a full
 * rebind. A tap needs both variables set; it then closes the current fragment and opens a
 * ProfileDialogFragment for the product.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.cart.OrderItem
import app.deals.ProfileDialogFragment
import app.ui.actions.SecondaryFragmentHolder
import app.ui.generated.callback.ClickHandler
import app.util.BindingAdapters
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

/**
 * Passes 0 observed field slots and the view at array index 3 to ShimmerBinding.
 */
class ProductItemBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        ShimmerBinding(component, root, 0, bindings[3] as ShimmerFrameLayout?), ClickHandler.Listener {

    /**
     * mapBindings fills a four-entry array, indices 0 to 3.
     */
    constructor(component: DataBindingComponent?, root: View) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludedLayouts, sViewsWithIds))

    /**
     * Starts with all bits set; init resets it to 0x4 through invalidateAll.
     */
    var mDirtyFlags: Long = -1

    val linearLayout: LinearLayoutCompat
    val nameText: AppCompatTextView
    val productImage: AppCompatImageView

    val mCallback1: View.OnClickListener?

    init {
        this.linearLayout = bindings[0] as LinearLayoutCompat
        this.linearLayout.tag = null
        this.nameText = bindings[2] as AppCompatTextView
        this.nameText.tag = null
        this.productImage = bindings[1] as AppCompatImageView
        this.productImage.tag = null

        setRootTag(root)
        // listeners
        this.mCallback1 = ClickHandler(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Ids map as 1 handler and 2 product; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            1 ->

                setHandler(variable as SecondaryFragmentHolder?)

            2 ->

                setProduct(variable as OrderItem?)

            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Sets 0x1, which no view depends on; the handler is read only when the row is tapped.
     */
    override fun setHandler(handler: SecondaryFragmentHolder?) {
        this.handler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun setProduct(product: OrderItem?) {
        this.product = product
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun executeBindings() {
        var handler: SecondaryFragmentHolder?
        var productImageUrl: String?
        var dominantColor: String?
        var name: String?
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        handler = this.handler
        val product = this.product
        // 0x6 means the product changed or a full rebind. A null product sends nulls for image,
        // name and colour, which clears the row.
        if (dirtyFlags and 0x6L != 0L) {
            if (product != null) {
                // read product.image
                productImageUrl = product.image
                // read product.name
                name = product.name
                // read product.dominantColor
                dominantColor = product.dominantColor
            } else {
                productImageUrl = null
                name = null
                dominantColor = null
            }
        } else {
            productImageUrl = null
            name = null
            dominantColor = null
        }
        // The row's click listener is attached only on a full rebind.
        if (dirtyFlags and 0x4L != 0L) {
            this.linearLayout.setOnClickListener(this.mCallback1)
        }
        if (dirtyFlags and 0x6L != 0L) {
            // dominantColor is passed along with the image URL to loadImageWithPlaceholder.
            BindingAdapters.loadImageWithPlaceholder(this.productImage, productImageUrl, dominantColor)
            TextViewBindingAdapter.setText(this.nameText, name)
        }
    }

    /**
     * The click id is shadowed by the handler variable and never checked; mCallback1 is the only
     * listener.
     */
    override fun onClick(handler: Int, picker: View) {
        val handler = this.handler
        val product = this.product
        if (handler != null && product != null) {

            // productId, name and image must all be non-null or the !! throws. They are read
            // before the dismiss below.
            val id = product.productId!!
            val name = product.name!!
            val imageUrl = product.image!!

            // Closes the current fragment before the profile dialog opens on the activity's
            // fragment manager.
            handler.fragmentContext.dismiss()

            val instance = ProfileDialogFragment.newInstance(id, name, imageUrl)
            // The tag is the dialog's simple class name, and fragmentContext.context must be a
            // BaseActivity for the cast to succeed.
            instance.show((handler.fragmentContext.context as BaseActivity).supportFragmentManager, ProfileDialogFragment::class.java.simpleName)
        }
    }

    companion object {
        private val sIncludedLayouts: ViewDataBinding.IncludedLayouts?
        val sViewsWithIds: SparseIntArray?

        init {
            sIncludedLayouts = null
            sViewsWithIds = SparseIntArray()
            // Index 3 is the view handed to ShimmerBinding; indices 0 to 2 are the tagged views
            // kept here.
            sViewsWithIds.put(R.id.product_image, 3)
        }
    }
}
