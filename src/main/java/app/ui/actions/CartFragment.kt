package app.ui.actions

import app.deals.CartBottomSheet
import app.logging.applyOrRemoveCoupon
import app.logging.applyRewardPoints
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The cart sheet's presenter, set as the binding's state. host, mFragmentContext, fragment and
 * fragmentContext all name the same CartBottomSheet.
 */
class CartFragment(val host: CartBottomSheet) {

    val mFragmentContext: CartBottomSheet
        get() = host

    val fragment: CartBottomSheet
        get() = host

    val fragmentContext: CartBottomSheet
        get() = host

    /**
     * Applies the coupon code, or removes the applied one when remove is true. The reply reloads
     * the cart.
     */
    fun applyDiscount(couponCode: String, remove: Boolean) {
        host.binding.setEnabled(true)
        applyOrRemoveCoupon(host.context!!, couponCode, remove)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(CouponObserver(this, host.context!!, false))
    }

    /**
     * The empty-cart link: asks before the whole cart is cleared.
     */
    fun onSubtitleClick() {
        DialogHelper.showConfirmDialog(host.context as BaseActivity, host.getString(R.string.empty_cart),
            host.getString(R.string.empty_cart_msg), true, host.getString(R.string.yes_empty_it),
            CartClearConfirmListener(this), host.getString(R.string.cancel), DismissListener4)
    }

    /**
     * The reward-points box: checked applies all the customer's points to the cart, unchecked
     * takes them off again. The reply reloads the cart.
     */
    fun useRewardPoints(use: Boolean) {
        val cartState = host.binding.item ?: return
        host.binding.setEnabled(true)
        val request = applyRewardPoints(host.context!!, cartState.rewardPoints.toString(), !use)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        if (use) {
            request.subscribe(StatusResultObserver(this, host.context!!, false))
        } else {
            request.subscribe(FragmentResultObserver(this, host.context!!, false))
        }
    }

    fun showError(e: Throwable) {
        DialogHelper.showConfirmDialog(host.context as BaseActivity, host.getString(R.string.error),
            NetworkUtils.getErrorMessage(host.context, e), false, host.getString(R.string.ok),
            DialogDismissListener3, null, null)
    }

    fun handleError(e: Throwable) {
        showError(e)
    }
}
