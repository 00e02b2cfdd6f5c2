/*
 * Handles an add-to-cart response for the product details screen and can go straight on to
 * checkout. The loading state is cleared on every outcome. On success, the cart data, toast and
 * saved cart count are updated before the optional checkout step. A failure shows either a refresh
 * dialog or the server message.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import com.jalrivio.R
import com.jalrivio.activities.CheckoutActivity
import app.logging.ApiSubscriber
import app.payment.model.AddToCartResponse
import app.util.AppUtils
import app.util.DialogHelper
import app.util.ToastUtils

class AddToCartSubscriber(val owner: ProductDetailsPresenter, val checkoutAfterAdd: Boolean,
                          context: Context, showLoader: Boolean) : ApiSubscriber<AddToCartResponse>(context, showLoader) {

    override fun onError(e: Throwable) {
        super.onError(e)
        owner.activity.mContentViewBinding.setLoading(false)
        ToastUtils.show(owner.activity, owner.activity.getString(R.string.something_went_wrong))
    }

    override fun onNext(addToCartResponse: AddToCartResponse) {
        super.onNext(addToCartResponse)
        owner.activity.mContentViewBinding.setLoading(false)
        if (addToCartResponse.isSuccess) {
            owner.activity.setCartData(addToCartResponse.data)
            ToastUtils.show(owner.activity, addToCartResponse.message)
            // A quantity of 0 leaves the stored cart count unchanged rather than writing zero.
            if (addToCartResponse.quantity != 0) AppUtils.saveCartCount(owner.activity, addToCartResponse.quantity)
            if (checkoutAfterAdd) {
                // Checkout is blocked only when the user is signed out and the view state also
                // disallows it, so either condition alone lets it through; viewState must be
                // non-null here.
                if (!AppUtils.isLoggedIn(owner.activity) && !owner.activity.mContentViewBinding.viewState!!.isCheckoutAllowed) {
                    ToastUtils.show(owner.activity, owner.activity.getString(R.string.login_to_checkout))
                } else {
                    val intent = Intent(owner.activity, CheckoutActivity::class.java)
                    intent.putExtra("isVirtualCart", addToCartResponse.isVirtualCart)
                    owner.activity.startActivity(intent)
                }
            }
        } else {
            val errorCode = addToCartResponse.errorCode
            // Only the customerNotExist error code gets a dialog, whose OK button is handled by
            // RefreshDialogListener; any other failure just shows the message.
            if (errorCode == "customerNotExist") {
                DialogHelper.showConfirmDialog(owner.activity, owner.activity.getString(R.string.error),
                    addToCartResponse.message, false, owner.activity.getString(R.string.ok), RefreshDialogListener(this), "",
                    null)
            } else {
                ToastUtils.show(owner.activity, addToCartResponse.message)
            }
        }
    }
}
