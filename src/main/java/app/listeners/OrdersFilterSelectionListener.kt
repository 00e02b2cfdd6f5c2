/*
 * Switches the order lookup mode from the spinner choice, storing the key in orderBy and showing
 * only the matching input layout.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import com.jalrivio.activities.OrdersAndReturnsActivity

class OrdersFilterSelectionListener(private val activity: OrdersAndReturnsActivity)
    : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Position 0 selects email with the name layout. Any other position, whatever its index,
        // selects zip with the city layout.
        if (position == 0) {
            /* look up by email */
            activity.orderBy = "email"
            activity.mContentViewBinding.nameLayout.visibility = View.VISIBLE
            activity.mContentViewBinding.cityLayout.visibility = View.GONE
        } else {
            activity.orderBy = "zip"
            activity.mContentViewBinding.nameLayout.visibility = View.GONE
            activity.mContentViewBinding.cityLayout.visibility = View.VISIBLE
        }
    }

    /**
     * When nothing is selected, orderBy and the layouts keep their current state.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
