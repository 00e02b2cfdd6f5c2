/*
 * Opens the product details screen for one product, passing along its id, its dominant color and a
 * plain-text form of its name.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import com.jalrivio.activities.ProductDetailsActivity

class ProductIntentLauncher(val mContext: Context) {
    fun openProductDetails(id: String, name: String, dominantColor: String) {
        val intent = Intent(mContext, ProductDetailsActivity::class.java)
        intent.putExtra("productId", id)
        // Strips HTML markup from the name, using the overload that takes a mode from Android N
        // onward and the deprecated one before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            intent.putExtra("productName", Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY).toString())
        else
            @Suppress("DEPRECATION")
            intent.putExtra("productName", Html.fromHtml(name).toString())
        intent.putExtra("productDominantColor", dominantColor)
        mContext.startActivity(intent)
    }
}
