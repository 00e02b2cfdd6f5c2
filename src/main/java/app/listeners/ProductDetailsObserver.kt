/*
 * Handles the product details response. The presenter's loading flag is cleared on every outcome.
 * A thrown error goes to showError. A response with success set is shown with showProduct,
 * otherwise with showProductError.
 */
package app.listeners

import android.content.Context
import app.logging.ApiSubscriber
import app.product.model.Product
import app.util.AppUtils
import app.util.NetworkUtils
import com.google.gson.Gson
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.ProductDetailsActivity

class ProductDetailsObserver(
    private val activity: ProductDetailsActivity,
    context: Context, progressBar: Boolean
) : ApiSubscriber<Product>(context, progressBar) {

    override fun onError(e: Throwable) {
        super.onError(e)
        // The loading flag is cleared on both the error and the response path.
        activity.presenter.loading = false
        activity.showError(e)

    }

    override fun onNext(productData: Product) {
        super.onNext(productData)
        activity.presenter.loading = false
        if (productData.success) {
            // The product is recorded as recently viewed only for a logged-in user with network, and
            // is stored whole as JSON.
            if (AppUtils.isLoggedIn(activity) && NetworkUtils.isNetworkAvailable(activity)) {
                BaseActivity.getDatabase().addRecentlyViewed(AppUtils.getUserId(activity), AppUtils.getToken(activity), productData.productId, Gson().toJson(productData))
            }
            activity.showProduct(productData)
        } else {
            activity.showProductError(productData)
        }
    }
}
