/*
 * Opens product details from the review details screen with only the product id and name, without
 * the dominant color extra that the catalog path also sends.
 */
package app.ui.actions

import android.content.Intent
import com.jalrivio.activities.ProductDetailsActivity
import com.jalrivio.activities.ReviewDetailsActivity

class ProductNavigator2(val activity: ReviewDetailsActivity) {

    fun openProduct(productId: String, productName: String) {
        val intent = Intent(activity, ProductDetailsActivity::class.java)
        intent.putExtra("productId", productId)
        intent.putExtra("productName", productName)
        activity.startActivity(intent)
    }
}
