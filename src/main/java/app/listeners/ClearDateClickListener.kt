/*
 * On click, empties the date field and then has the activity recompute the price without a date.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.jalrivio.activities.ProductDetailsActivity

class ClearDateClickListener(val activity: ProductDetailsActivity, val dateEditText: AppCompatTextView): View.OnClickListener {

    override fun onClick(view: View?) {
        dateEditText.setText("")
        activity.updatePrice()
    }
}
