/*
 * On click, empties the time text view, then has the product activity recompute its price so the
 * price reflects the empty time.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.jalrivio.activities.ProductDetailsActivity

class ProductClearTextClickListener(private val activity: ProductDetailsActivity, private val timeTextView: AppCompatTextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        timeTextView.text = ""
        activity.updatePrice()
    }

}
