/*
 * Asks the product activity to update its price whenever a spinner selection changes or is
 * cleared. The chosen item itself is never read.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import com.jalrivio.activities.ProductDetailsActivity

class ProductSpinnerListener2(private val activity: ProductDetailsActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        activity.updatePrice()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        activity.updatePrice()
    }

}
