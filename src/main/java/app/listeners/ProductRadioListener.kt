/*
 * Recomputes the product price through the activity whenever a radio group's checked button
 * changes, whichever button it is.
 */
package app.listeners

import android.widget.RadioGroup
import com.jalrivio.activities.ProductDetailsActivity

class ProductRadioListener(private val activity: ProductDetailsActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        activity.updatePrice()
    }

}
