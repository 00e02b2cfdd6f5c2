/*
 * Sets up a bundle option's quantity controls when its spinner selection changes. The option's
 * default quantity and whether the user may edit it come from the activity's view state. The
 * activity then recomputes the price.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import com.jalrivio.activities.ProductDetailsActivity

class ProductQuantitySpinnerListener(
        private val activity: ProductDetailsActivity,
        private val quantityTextView: AppCompatTextView,
        private val incrementTextView: AppCompatTextView,
        private val decrementTextView: AppCompatTextView

) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        try {
            // The spinner's tag holds the bundle option index, the item's tag the selection index
            val optionPosition = parent.getTag() as Int
            val selectionPosition = view.getTag().toString()
            // The first entry, or an item with an empty tag, means no selection. Quantity shows 0,
            // all three controls are disabled, and the price is updated before returning.
            if (position == 0 || selectionPosition == "") {
                quantityTextView.setEnabled(false)
                quantityTextView.setText("0")
                incrementTextView.setEnabled(false)
                decrementTextView.setEnabled(false)
                activity.updatePrice()
                return
            }
            val product = activity.mContentViewBinding.getViewState()
            val value = product!!.bundleOptions.get(optionPosition).optionValues.get(selectionPosition.toInt()).defaultQty
            // A default quantity of 0 is shown as 1. For example, defaultQty 3 shows "3" and
            // defaultQty 0 shows "1".
            if (value != 0) quantityTextView.setText(value.toString()) else quantityTextView.setText("1")
            // A qtyUserDefined of 0 disables both step buttons, and any other value enables them.
            // The quantity field is enabled only when the value is exactly 1.
            if (activity.mContentViewBinding.getViewState()!!.bundleOptions.get(optionPosition).optionValues.get(selectionPosition.toInt()).qtyUserDefined == 0) {
                incrementTextView.setEnabled(false)
                decrementTextView.setEnabled(false)
            } else {
                incrementTextView.setEnabled(true)
                decrementTextView.setEnabled(true)
            }
            quantityTextView.setEnabled(activity.mContentViewBinding.getViewState()!!.bundleOptions.get(optionPosition).optionValues.get(selectionPosition.toInt()).qtyUserDefined == 1)
            activity.updatePrice()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * With nothing selected, the quantity controls keep their state and only the price is updated.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
        activity.updatePrice()
    }


}
