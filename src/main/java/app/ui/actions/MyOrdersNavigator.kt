package app.ui.actions

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.jalrivio.activities.MyOrdersActivity

/** "View all" of the dashboard's recent orders: opens the full order list. */
class MyOrdersNavigator(val fragment: Fragment) {

    fun openMyOrders(view: View) {
        fragment.startActivity(Intent(view.context, MyOrdersActivity::class.java))
    }
}
