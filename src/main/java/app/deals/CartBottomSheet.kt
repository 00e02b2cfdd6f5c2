package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.CartItemAdapter
import app.adapter.PriceDetailsAdapter
import app.logging.getCartDetails
import app.model.cart.CartState
import app.ui.actions.CartFragment
import app.ui.binding.ItemDetailBinding2
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.ToastUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.CartBottomSheetDialogListener
import unnamed.CartLogoutDialogListener

/**
 * The cart as a bottom sheet: items with quantities, discount code, price summary and the way to
 * checkout. The cart is loaded from the server each time the sheet opens and after each change.
 */
class CartBottomSheet : BaseBottomSheetFragment() {

    lateinit var mContentViewBinding: ItemDetailBinding2

    val binding: ItemDetailBinding2
        get() = mContentViewBinding

    fun binding(): ItemDetailBinding2 = mContentViewBinding

    fun contentBinding(): ItemDetailBinding2 = mContentViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart_bottom_sheet, container, false)
        mContentViewBinding.setState(CartFragment(this))
        // getRoot(): the binding's "root" field is the cart heading, not the layout's root.
        return mContentViewBinding.getRoot()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mContentViewBinding.scroll.setOnScrollChangeListener(ScrollAnimationListener(this))
        mContentViewBinding.checkBox.setOnCheckedChangeListener(CheckoutToggleListener(this))
        refresh()
    }

    /**
     * Reloads the cart from the server; the reply goes to showCartDetails or handleResponse.
     */
    fun refresh() {
        mContentViewBinding.setEnabled(true)
        getCartDetails(context!!, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(CartDetailsSubscriber(this, context!!, false))
    }

    fun reloadCart() {
        refresh()
    }

    fun showCartDetails(cartState: CartState) {
        mContentViewBinding.setEnabled(false)
        mContentViewBinding.setItem(cartState)
        mContentViewBinding.list.adapter = CartItemAdapter(this, cartState.cartItems, false)
        mContentViewBinding.list.isNestedScrollingEnabled = false
        mContentViewBinding.thumbnails.adapter = PriceDetailsAdapter(context!!, cartState.priceDetails)
        // The reward box shows whether points are applied. It is set without its listener, so
        // showing the cart does not apply or remove them again.
        mContentViewBinding.checkBox.setOnCheckedChangeListener(null)
        mContentViewBinding.checkBox.isChecked = cartState.appliedPoints > 0
        mContentViewBinding.checkBox.visibility = if (cartState.rewardPoints > 0 || cartState.appliedPoints > 0) View.VISIBLE else View.GONE
        mContentViewBinding.checkBox.setOnCheckedChangeListener(CheckoutToggleListener(this))
        setCheckoutVisible(cartState.isCheckoutEnabled)
        mContentViewBinding.executePendingBindings()
    }

    fun setCheckoutVisible(visible: Boolean) {
        mContentViewBinding.card.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun handleResponse(cartState: CartState) {
        mContentViewBinding.setEnabled(false)
        // A session the store no longer knows: sign out, or close the cart
        if (cartState.errorCode == "customerNotExist") {
            DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error), cartState.message, false,
                getString(R.string.ok), CartLogoutDialogListener(0, this), getString(R.string.dismiss), CartLogoutDialogListener(1, this))
        } else ToastUtils.show(context!!, cartState.message)
    }

    /**
     * Offline or on "not modified", a cart already shown stays without a dialog; otherwise the
     * dialog offers to retry (refresh) or to close the sheet.
     */
    fun showError(e: Throwable) {
        mContentViewBinding.setEnabled(false)
        if ((!NetworkUtils.isNetworkAvailable(context!!) || e is HttpException && e.code() == 304) && mContentViewBinding.item != null) {
            return
        }
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error),
            NetworkUtils.getErrorMessage(context, e), false,
            getString(R.string.try_again), CartBottomSheetDialogListener(0, this),
            getString(R.string.dismiss), CartBottomSheetDialogListener(1, this))
    }
}
