/*
 * On click, only has the activity recompute the price.
 */
package app.listeners

import android.view.View
import com.jalrivio.activities.ProductDetailsActivity

class ProductBackClickListener(private val activity: ProductDetailsActivity): View.OnClickListener {

    override fun onClick(view: View?) {
        activity.updatePrice()
    }
}
