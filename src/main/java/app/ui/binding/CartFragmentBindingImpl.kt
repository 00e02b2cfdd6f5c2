/*
 * Binds a cart screen layout to four variables: an enabled flag, a CartState item, a label text
 * and a CartFragment state. Each setter ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under a lock, and updates only the views whose
 * masks match. Click listeners are ClickHandler instances that carry a source id, and all of them
 * come back through onClick. onClick switches on that id and calls into the fragment and its
 * host's binding. A text watcher writes edits in the discount input back into
 * CartState.couponCode.
 */
package app.ui.binding

import android.content.Intent
import android.os.Handler
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CartItemAdapter
import app.logging.updateCart
import app.model.cart.CartItem
import app.model.cart.CartState
import app.deals.CartSummaryDialog
import app.ui.actions.CartFragment
import app.ui.actions.ScrollToDiscountRunnable
import app.ui.actions.ScrollToPriceDetailsRunnable
import app.ui.actions.UpdateCartObserver
import app.ui.generated.callback.ClickHandler
import app.util.AppUtils
import app.util.BindingAdapters
import app.util.DeviceUtils
import app.util.ToastUtils
import com.google.android.material.card.MaterialCardView
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.CheckoutActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

/**
 * Views are taken from the array built by mapBindings. Slots 0–20 are tagged views, and slots
 * 21–26 are the ids listed in sViewsWithIds. Each slot is cast to the type the base class expects,
 * so a layout whose view types differ fails here with a ClassCastException.
 */
class CartFragmentBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : ItemDetailBinding2(component, view, 1, os[0] as LinearLayoutCompat, os[21] as RelativeLayout, os[23] as RecyclerView, os[15] as RecyclerView, os[24] as LinearLayoutCompat, os[7] as AppCompatTextView, os[22] as AppCompatCheckBox, os[4] as AppCompatTextView, os[25] as LinearLayoutCompat, os[13] as AppCompatTextView, os[26] as RecyclerView, os[18] as MaterialCardView, os[10] as AppCompatTextView, os[3] as NestedScrollView), ClickHandler.Listener {
    /**
     * Starts with every bit set. The init block's invalidateAll then replaces it with 0x20. Bits
     * 0x1, 0x2, 0x4 and 0x8 come from setItem, setEnabled, setText and setState. Bit 0x10 comes
     * from CartState field id 57, and bit 0x20 means a full rebind.
     */
    @JvmField
    var mDirtyFlags = -0x1.toLong()

    @JvmField
    val imageView: AppCompatImageView
    @JvmField
    val titleView2: AppCompatTextView
    @JvmField
    val subtitleView2: AppCompatTextView
    @JvmField
    val discountLabelView: AppCompatTextView
    @JvmField
    val closeButton: AppCompatTextView
    @JvmField
    val rewardText: TextView
    @JvmField
    val proceedButton: AppCompatTextView
    @JvmField
    val clearCartButton: AppCompatTextView
    @JvmField
    val progressBar: ProgressBar
    @JvmField
    val discountCodeLabel: AppCompatTextView
    @JvmField
    val discountAppliedText: AppCompatTextView
    @JvmField
    val discountCodeInput: AppCompatEditText
    @JvmField
    val applyDiscountButton: AppCompatTextView
    /**
     * Two-way listener attached to discountCodeInput in the 0x20 block of executeBindings. It is
     * the only path from typed text back into CartState.
     */
    @JvmField
    var discountCodeListener: InverseBindingListener

    @JvmField
    val onCloseClickListener: View.OnClickListener
    @JvmField
    val onRemoveClickListener: View.OnClickListener
    @JvmField
    val onUpdateCartClickListener: View.OnClickListener
    @JvmField
    val onClearClickListener: View.OnClickListener
    @JvmField
    val onImageClickListener: View.OnClickListener
    @JvmField
    val onSubtitleClickListener: View.OnClickListener
    @JvmField
    val onDiscountToggleListener: View.OnClickListener
    @JvmField
    val onProceedClickListener: View.OnClickListener
    @JvmField
    val onPriceToggleListener: View.OnClickListener
    @JvmField
    val onApplyClickListener: View.OnClickListener

    /**
     * mapBindings walks the view tree into a 27-slot array. Slots 21–26 are filled through
     * sViewsWithIds, and the private constructor casts each slot.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 27, sIncludes, sViewsWithIds))

    init {
        // writes the edited discount code back into the cart state
        discountCodeListener = object : InverseBindingListener {
            override fun onChange() {
                // A null text becomes an empty string. If no item is bound, the edit is dropped,
                // and no CartState is created.
                val callbackArg_0 = if (TextViewBindingAdapter.getTextString(discountCodeInput) != null) TextViewBindingAdapter.getTextString(discountCodeInput) else ""
                val cartState = this@CartFragmentBindingImpl.item
                if (cartState != null) {
                    cartState.couponCode = callbackArg_0
                }
            }
        }
        // Clearing the tags on the mapped views, and tagging the root, marks the tree as bound.
        // The fields must be assigned here, before invalidateAll, because the first
        // executeBindings dereferences all of them.
        this.container.setTag(null)
        this.grid.setTag(null)
        this.titleView.setTag(null)
        this.imageView = os[1] as AppCompatImageView
        this.imageView.setTag(null)
        this.titleView2 = os[11] as AppCompatTextView
        this.titleView2.setTag(null)
        this.subtitleView2 = os[12] as AppCompatTextView
        this.subtitleView2.setTag(null)
        this.discountLabelView = os[14] as AppCompatTextView
        this.discountLabelView.setTag(null)
        this.closeButton = os[16] as AppCompatTextView
        this.closeButton.setTag(null)
        this.rewardText = os[17] as TextView
        this.rewardText.setTag(null)
        this.proceedButton = os[19] as AppCompatTextView
        this.proceedButton.setTag(null)
        this.clearCartButton = os[2] as AppCompatTextView
        this.clearCartButton.setTag(null)
        this.progressBar = os[20] as ProgressBar
        this.progressBar.setTag(null)
        this.discountCodeLabel = os[5] as AppCompatTextView
        this.discountCodeLabel.setTag(null)
        this.discountAppliedText = os[6] as AppCompatTextView
        this.discountAppliedText.setTag(null)
        this.discountCodeInput = os[8] as AppCompatEditText
        this.discountCodeInput.setTag(null)
        this.applyDiscountButton = os[9] as AppCompatTextView
        this.applyDiscountButton.setTag(null)
        this.subtitleView.setTag(null)
        this.priceView.setTag(null)
        this.card.setTag(null)
        this.countView.setTag(null)
        this.scroll.setTag(null)
        setRootTag(view)
        // listeners
        onCloseClickListener = ClickHandler(this, 9)
        onRemoveClickListener = ClickHandler(this, 5)
        onUpdateCartClickListener = ClickHandler(this, 6)
        onClearClickListener = ClickHandler(this, 2)
        onImageClickListener = ClickHandler(this, 1)
        onSubtitleClickListener = ClickHandler(this, 7)
        onDiscountToggleListener = ClickHandler(this, 3)
        onProceedClickListener = ClickHandler(this, 10)
        onPriceToggleListener = ClickHandler(this, 8)
        onApplyClickListener = ClickHandler(this, 4)
        invalidateAll()
    }

    /**
     * Replaces the flags rather than ORing them, so only 0x20 is set. Every block in
     * executeBindings masks in 0x20, so the next pass rebinds all views and reattaches all
     * listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Any nonzero bit, including 0x8 from setState, counts as pending. That holds even though no
     * block in executeBindings tests 0x8.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Only local field 0, the CartState registered in setItem, is observed. Changes from any other
     * observed source return false and mark nothing dirty.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onCartFieldChanged(`object` as CartState?, fieldId)
    }

    /**
     * Returns false for an unknown variable id, so the caller can tell that this binding does not
     * declare it. The casts throw if a value of the wrong type is passed for a known id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (20 == variableId) {
            setEnabled(variable as Boolean?)
        } else if (2 == variableId) {
            setItem(variable as CartState?)
        } else if (26 == variableId) {
            setText(variable as String?)
        } else if (1 == variableId) {
            setState(variable as CartFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setEnabled(Enabled: Boolean?) {
        this.enabled = Enabled
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * updateRegistration(0, …) moves the property-change observer from the previous CartState to
     * this one, or removes it if the argument is null. Later field changes on the item therefore
     * reach onFieldChange with localFieldId 0.
     */
    override fun setItem(CartState: CartState?) {
        updateRegistration(0, CartState)
        this.item = CartState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setText(Text: String?) {
        this.text = Text
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    /**
     * The fragment drives no view directly. onClick reads it at click time, which is why no mask
     * in executeBindings includes 0x8.
     */
    override fun setState(State: CartFragment?) {
        this.state = State
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Takes the pending bits and clears them in one locked step, so a setter called during the
     * pass schedules a new pass. Bits above 0x20 are ORed only into the local copy, to record
     * which branch was chosen. Of those, only 0x80 (an item is bound) and 0x800 (price is hidden)
     * are tested later in the pass.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val enabled = this.enabled
        val item = this.item
        val text = this.text
        var progressVisibility = 0
        // Mask 0x22 means enabled changed or a full rebind. safeUnbox turns a null Boolean into
        // false, so a null flag hides the progress bar. For example, enabled = true gives VISIBLE.
        if ((dirtyFlags and 0x22L) != 0L) {
            val isEnabled = ViewDataBinding.safeUnbox(enabled)
            dirtyFlags = dirtyFlags or (if (isEnabled) 0x200000L else 0x100000L)
            progressVisibility = if (isEnabled) View.VISIBLE else View.GONE
        }
        var itemDiscountApplied: String? = null
        var hasItem = false
        var itemsVisibility = 0
        var priceHidden = false
        var cartItems: ArrayList<CartItem>? = null
        var itemRewardText: String? = null
        var couponCode: String? = null
        var removeVisibility = 0
        var couponEmpty = false
        var itemCountText: String? = null
        var applyVisibility = 0
        var itemCount = 0
        var rewardVisibility = 0
        var hasCartItems = false
        // Mask 0x31 covers a new item, field 57 on the item, or a full rebind. The inner 0x21
        // block runs only when the item itself was replaced. A change to field 57 alone skips it
        // and recomputes only priceHidden.
        if ((dirtyFlags and 0x31L) != 0L) {
            if ((dirtyFlags and 0x21L) != 0L) {
                if (item != null) {
                    couponCode = item.couponCode
                    cartItems = item.cartItems
                    itemRewardText = item.rewardText
                    itemDiscountApplied = item.discountApplied
                }
                hasItem = item != null
                dirtyFlags = dirtyFlags or (if (hasItem) 0x80L else 0x40L)
                // A null couponCode gives false, not true. So with no code the apply button is
                // GONE, countView is VISIBLE and the input is not focusable. An empty code gives
                // the reverse: apply VISIBLE, countView GONE and the input editable.
                couponEmpty = couponCode?.isEmpty() ?: false
                dirtyFlags = dirtyFlags or (if (couponEmpty) 0x80000L or 0x800000L else 0x40000L or 0x400000L)
                itemCount = cartItems?.size ?: 0
                applyVisibility = if (couponEmpty) View.VISIBLE else View.GONE
                removeVisibility = if (couponEmpty) View.GONE else View.VISIBLE
                // The count passed to the plural-free string resource is 0 when the item or its
                // cartItems is null. For example, three items format with 3 and set scroll to
                // VISIBLE, while none sets it to GONE.
                itemCountText = subtitleView.resources.getString(com.jalrivio.R.string.basket_x_items, itemCount)
                hasCartItems = itemCount > 0
                dirtyFlags = dirtyFlags or (if (hasCartItems) 0x20000L else 0x10000L)
                itemsVisibility = if (hasCartItems) View.VISIBLE else View.GONE
            }
            // Read on every 0x31 pass, and false when no item is bound. A hidden price hides
            // rewardText and selects bit 0x800, which lets the card logic below recount items.
            priceHidden = item?.isPriceHidden ?: false
            dirtyFlags = dirtyFlags or (if (priceHidden) 0x200L or 0x800L else 0x100L or 0x400L)
            rewardVisibility = if (priceHidden) View.GONE else View.VISIBLE
        }
        var hasProducts = false
        // Bit 0x80 is set only when an item was bound in this pass. Products are therefore counted
        // only in that case, and hasProducts otherwise stays false.
        if ((dirtyFlags and 0x80L) != 0L) {
            val products = item?.products
            hasProducts = (products?.size ?: 0) > 0
        }
        // Recounts cart items when the price is hidden. This matters on a field-57-only pass,
        // where the 0x21 block did not run and hasCartItems would otherwise still be false. For
        // example, dirty 0x10, price hidden and two cartItems gives true, and the card is shown.
        if ((dirtyFlags and 0x800L) != 0L) {
            if (item != null) {
                cartItems = item.cartItems
            }
            // If item or cartItems is null here, it falls back to the count computed in the 0x21
            // block, which is 0 when that block did not run.
            hasCartItems = (cartItems?.size ?: itemCount) > 0
            if ((dirtyFlags and 0x21L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hasCartItems) 0x20000L else 0x10000L)
            }
        }
        var productsVisibility = 0
        // Products drive both grid and discountLabelView. For example, an item with two products
        // gives VISIBLE, and an unbound or empty item gives GONE.
        if ((dirtyFlags and 0x21L) != 0L) {
            if (!hasItem) {
                hasProducts = false
            }
            dirtyFlags = dirtyFlags or (if (hasProducts) 0x8000L else 0x4000L)
            productsVisibility = if (hasProducts) View.VISIBLE else View.GONE
        }
        var cardVisibility = 0
        if ((dirtyFlags and 0x31L) != 0L) {
            // The card is shown only when the price is hidden and the cart has items. For example,
            // priceHidden false with five items still gives GONE.
            if (!priceHidden) {
                hasCartItems = false
            }
            dirtyFlags = dirtyFlags or (if (hasCartItems) 0x2000L else 0x1000L)
            cardVisibility = if (hasCartItems) View.VISIBLE else View.GONE
        }
        // Runs only on a full rebind, so each listener and the text watcher is attached once per
        // invalidateAll. Ordinary item or flag changes leave them in place.
        if ((dirtyFlags and 0x20L) != 0L) {
            BindingAdapters.ViewAdapters.setLayoutHeight(this.container, AppUtils.screenHeight)
            this.titleView.setOnClickListener(onDiscountToggleListener)
            this.imageView.setOnClickListener(onImageClickListener)
            this.titleView2.setOnClickListener(onUpdateCartClickListener)
            this.subtitleView2.setOnClickListener(onSubtitleClickListener)
            this.closeButton.setOnClickListener(onCloseClickListener)
            this.proceedButton.setOnClickListener(onProceedClickListener)
            this.clearCartButton.setOnClickListener(onClearClickListener)
            // Only the after-change listener is given, so every edit triggers
            // discountCodeListener, which writes couponCode back to the bound item.
            TextViewBindingAdapter.setTextWatcher(this.discountCodeInput, null, null, null, discountCodeListener)
            this.applyDiscountButton.setOnClickListener(onApplyClickListener)
            this.priceView.setOnClickListener(onPriceToggleListener)
            this.countView.setOnClickListener(onRemoveClickListener)
        }
        if ((dirtyFlags and 0x21L) != 0L) {
            this.grid.setVisibility(productsVisibility)
            this.discountLabelView.setVisibility(productsVisibility)
            TextViewBindingAdapter.setText(this.rewardText, itemRewardText)
            TextViewBindingAdapter.setText(this.discountAppliedText, itemDiscountApplied)
            this.discountCodeInput.setFocusable(couponEmpty)
            this.discountCodeInput.setFocusableInTouchMode(couponEmpty)
            // Setting the input's text here fires the watcher attached above. That copies the same
            // couponCode back into the item, which leaves the value unchanged.
            TextViewBindingAdapter.setText(this.discountCodeInput, couponCode)
            this.applyDiscountButton.setVisibility(applyVisibility)
            TextViewBindingAdapter.setText(this.subtitleView, itemCountText)
            this.countView.setVisibility(removeVisibility)
            this.scroll.setVisibility(itemsVisibility)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            this.rewardText.setVisibility(rewardVisibility)
            this.card.setVisibility(cardVisibility)
        }
        if ((dirtyFlags and 0x22L) != 0L) {
            this.progressBar.setVisibility(progressVisibility)
        }
        // Mask 0x24 covers setText or a full rebind. The label follows the bound text variable,
        // and a null value passes through to the adapter.
        if ((dirtyFlags and 0x24L) != 0L) {
            TextViewBindingAdapter.setText(this.discountCodeLabel, text)
        }
    }

    /**
     * Field id 0 is treated as a change to the whole item and sets 0x1, which reruns every
     * item-dependent block. Field 57 sets only 0x10, so only price visibility and the card are
     * refreshed. Any other id is ignored and returns false.
     */
    fun onCartFieldChanged(cartState: CartState?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            57 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Reads state and item at click time, not at bind time. Every branch that needs them checks
     * for null first and otherwise does nothing. The 10 branch is an exception: once past its
     * fragment check, it uses the host binding's item with !!, which throws when no item is bound.
     */
    override fun onClick(sourceId: Int, callbackArg_0: View) {
        val cartFragment = this.state
        val cartState = this.item
        when (sourceId) {
            // imageView dismisses the host, through a safe call, when a fragment is bound.
            1 -> cartFragment?.host?.dismiss()
            2 -> cartFragment?.onSubtitleClick()
            3 -> {
                if (cartFragment != null) {
                    val toggle = cartFragment.host.binding().titleView
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. When the header is
                    // collapsed the arrow points down. When it is expanded the arrow points up,
                    // and a scroll to the discount section is posted 200 ms later, so that it runs
                    // after the expanded layout is measured.
                    if (cartFragment.host.binding().header.visibility == 0) {
                        cartFragment.host.binding().header.visibility = 8
                        toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(cartFragment.host.context!!, com.jalrivio.R.drawable.ic_down_arrow_grey_wrapper), null)
                    } else {
                        cartFragment.host.binding().header.visibility = 0
                        toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(cartFragment.host.context!!, com.jalrivio.R.drawable.ic_up_arrow_grey_wrapper), null)
                        Handler().postDelayed(ScrollToDiscountRunnable(cartFragment), 200)
                    }
                }
            }
            // Apply and remove send the same current couponCode and differ only in the boolean
            // flag. That flag is true for countView, whose visibility is the opposite of the apply
            // button's.
            4 -> if (cartFragment != null && cartState != null) {
                cartFragment.applyDiscount(cartState.couponCode, false)
            }
            5 -> if (cartFragment != null && cartState != null) {
                cartFragment.applyDiscount(cartState.couponCode, true)
            }
            6 -> {
                if (cartFragment != null && cartState != null) {
                    // Identifiers come from the item, and quantities from cartItems in iteration
                    // order. The request is built entirely before the network call starts.
                    val ids = cartState.toJsonArray()
                    val items = JSONArray()
                    for (cartItem in cartState.cartItems) {
                        // Each qty must be a decimal integer, or parseInt throws
                        // NumberFormatException and no update is sent.
                        items.put(Integer.parseInt(cartItem.qty))
                    }
                    // Sets enabled on the host's binding before subscribing. The observer passed
                    // below is then responsible for later handling.
                    cartFragment.host.binding().setEnabled(true)
                    // The request runs on the io scheduler, and its result is delivered on the
                    // main thread, where UpdateCartObserver can touch views.
                    updateCart(cartFragment.host.context as BaseActivity, ids, items)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(UpdateCartObserver(cartFragment, cartFragment.host.context!!, true))
                }
            }
            7 -> {
                cartFragment?.onSubtitleClick()
            }
            8 -> {
                if (cartFragment != null) {
                    val toggle = cartFragment.host.binding().priceView
                    // Mirrors the header toggle for the footer: it collapses with a down arrow, or
                    // expands with an up arrow and a delayed scroll to the price details 200 ms
                    // later.
                    if (cartFragment.host.binding().footer.visibility == 0) {
                        cartFragment.host.binding().footer.setVisibility(8)
                        toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(cartFragment.host.context!!, com.jalrivio.R.drawable.ic_down_arrow_grey_wrapper), null)
                    } else {
                        cartFragment.host.binding().footer.setVisibility(0)
                        toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(cartFragment.host.context!!, com.jalrivio.R.drawable.ic_up_arrow_grey_wrapper), null)
                        Handler().postDelayed(ScrollToPriceDetailsRunnable(cartFragment), 200)
                    }
                }
            }
            9 -> {
                // closeButton dismisses the host when a fragment is bound. Unlike id 1, it checks
                // the fragment explicitly rather than using a safe call.
                if (cartFragment != null) {
                    cartFragment.host.dismiss()
                }
            }
            10 ->
                if (cartFragment != null) {
                    // The cast assumes the host list uses a CartItemAdapter. Any other adapter
                    // makes proceed throw a ClassCastException.
                    val recyclerView: RecyclerView = cartFragment.host.binding().list
                    val adapter: CartItemAdapter = recyclerView.adapter as CartItemAdapter
                    var needsUpdate = false
                    // Stops at the first item flagged needsUpdate. One pending edit is enough to
                    // block checkout and show the toast instead.
                    for (item in adapter.mListData) {
                        if (item.needsUpdate) {
                            needsUpdate = true
                            break
                        }
                    }
                    if (needsUpdate) {
                        ToastUtils.show(cartFragment.host.context!!, cartFragment.host.getString(com.jalrivio.R.string.error_update_cart_to_proceed))
                    } else {
                        // A logged-in session goes straight to checkout with the isVirtualCart
                        // extra. Otherwise the summary dialog is shown from the host's child
                        // fragment manager, built from four values of the host binding's item.
                        if (DeviceUtils.Session.isLoggedIn(cartFragment.host.context!!)) {
                            val intent = Intent(cartFragment.host.context!!, CheckoutActivity::class.java)
                            intent.putExtra("isVirtualCart", cartFragment.host.binding().item!!.isVirtualCart)
                            cartFragment.host.startActivity(intent)
                        } else {
                            val detail = CartSummaryDialog.newInstance(
                                    cartFragment.host.binding().item!!.isVirtualCart,
                                    cartFragment.host.binding().item!!.hasDiscount,
                                    cartFragment.host.binding().item!!.isTaxIncluded,
                                    cartFragment.host.binding().item!!.priceSummary)
                            detail.show(cartFragment.host.childFragmentManager, detail.tag)
                        }
                    }
                }
        }
    }

    /**
     * sIncludes is null because the layout has no included layouts. sViewsWithIds tells
     * mapBindings where to put views found by id rather than by binding tag.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * Static accessor for the discount input, used by callers outside this class.
         */
        @JvmStatic
        fun getDiscountCodeInput(binding: CartFragmentBindingImpl): AppCompatEditText {
            return binding.discountCodeInput
        }

        init {
            // Maps view ids to the array slots 21 to 26 that the private constructor casts. If a
            // slot number changes here, the matching cast in the class header must change with it.
            val sparseIntArray: SparseIntArray = SparseIntArray()
            sViewsWithIds = sparseIntArray
            sparseIntArray.put(com.jalrivio.R.id.cart_heading, 21)
            sViewsWithIds.put(com.jalrivio.R.id.mTextViewReward, 22)
            sViewsWithIds.put(com.jalrivio.R.id.cart_items_rv, 23)
            sViewsWithIds.put(com.jalrivio.R.id.discount_code, 24)
            sViewsWithIds.put(com.jalrivio.R.id.price_details, 25)
            sViewsWithIds.put(com.jalrivio.R.id.price_details_rv, 26)
        }
    }
}
