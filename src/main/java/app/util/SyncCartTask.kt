package app.util

import android.os.AsyncTask
import app.logging.addToCart
import com.jalrivio.activities.BaseActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends the products added to the cart while offline (the local offline cart) to the store's cart,
 * one add-to-cart request each, in the order they were added. Each sent product leaves the local
 * cart; when all went through the local cart is emptied and the cart count the store last answered
 * is kept; a failed request stops the sync and leaves the products not yet sent for the next one.
 */
@Suppress("DEPRECATION")
class SyncCartTask(private val activity: BaseActivity) : AsyncTask<Void, Void, Int>() {

    override fun doInBackground(vararg params: Void?): Int? {
        val offlineCart = BaseActivity.getOfflineCart()
        var cartCount: Int? = null
        try {
            for (item in offlineCart.getCartItems()) {
                // Each row: product id, quantity, options (JSON, "" for none), extra.
                val options = if (item[2].isBlank()) JSONObject() else JSONObject(item[2])
                val response = addToCart(activity, item[0], item[1], options, null, JSONArray()).blockingFirst()
                cartCount = response.cartCount
                offlineCart.removeOldestCartItem()
            }
        } catch (e: Exception) {
            DebugLog.logException(e)
            return null
        }
        offlineCart.clearCart()
        return cartCount
    }

    override fun onPostExecute(cartCount: Int?) {
        // A count of 0 (or no item synced) leaves the stored count as it was.
        if (cartCount != null && cartCount != 0) {
            Preferences.setCartCount(activity, cartCount)
        }
    }
}
