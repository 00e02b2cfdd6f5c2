/*
 * When a value is picked in one of the option spinners, moves on to the next option if one exists
 * and recomputes the price.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import com.jalrivio.activities.ProductDetailsActivity

class ProductSpinnerListener(private val activity: ProductDetailsActivity): AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(adapterView: AdapterView<*>) {

    }

    override fun onItemSelected(parent: AdapterView<*>, selectedItemView: View, position: Int, id: Long) {

        try {
            // The spinner's tag is its option index. With 3 attributes, tag 0 gives 1, so option 1
            // is selected. Tag 2 gives 3, which is not below 3, so only the price is updated.
            val index = (parent.tag as Int) + 1
            activity.mContentViewBinding.viewState?.let {
                if (index < it.configurableData.attributes.size) {
                    activity.selectOption(index)
                }
                activity.updatePrice()
            } ?: throw NullPointerException()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
