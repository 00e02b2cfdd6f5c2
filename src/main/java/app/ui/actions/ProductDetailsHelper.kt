package app.ui.actions

import app.logging.addToCart
import app.logging.addToCompare
import app.logging.updateProduct
import com.jalrivio.activities.ProductDetailsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray

/**
 * The product page's cart and compare buttons. The product goes to the cart with the quantity and
 * the options chosen on the page; buy now then goes on to checkout. Opened to edit a cart item
 * (extra itemId), the page updates that item and closes. The answers go to the presenter's
 * subscribers.
 */
class ProductDetailsHelper(val activity: ProductDetailsActivity) {

    fun onAddToCartClick() {
        addToCart(false)
    }

    fun onBuyNowClick() {
        addToCart(true)
    }

    private fun addToCart(buyNow: Boolean) {
        val product = activity.mContentViewBinding.viewState ?: return
        activity.mContentViewBinding.setLoading(true)
        val itemId = activity.intent.getStringExtra("itemId")
        if (!itemId.isNullOrEmpty()) {
            updateProduct(activity, product.productId, product.qty, activity.selectedOptions(), null, JSONArray(), itemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AddToCartFinishSubscriber(activity.presenter, activity, false))
        } else {
            addToCart(activity, product.productId, product.qty, activity.selectedOptions(), null, JSONArray())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AddToCartSubscriber(activity.presenter, buyNow, activity, false))
        }
    }

    fun onCompareClick() {
        val product = activity.mContentViewBinding.viewState ?: return
        activity.mContentViewBinding.setLoading(true)
        addToCompare(activity, product.productId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(AddToCompareSubscriber(activity.presenter, activity, false))
    }
}
