/*
 * Shows a product options sheet built from the given option list.
 */
package app.ui.actions

import android.content.Context
import app.cart.ItemOption
import app.deals.ProductOptionsSheet
import com.jalrivio.activities.CheckoutActivity

class ProductOptionsLauncher(val context: Context) {

    fun showProductOptions(productOptions: ArrayList<ItemOption>) {
        val productOptionsSheet = ProductOptionsSheet.newInstance(productOptions)
        // The context must be a CheckoutActivity, since its fragment manager hosts the sheet.
        productOptionsSheet.show(
            (context as CheckoutActivity).supportFragmentManager,
            productOptionsSheet.tag
        )
    }
}
