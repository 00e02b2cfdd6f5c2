package app.ui.actions

import android.content.Intent
import android.view.View
import app.deals.HelpDialogFragment
import app.payment.model.OrderResult
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.OrderDetailsActivity

/**
 * Buttons of the order placed page: continue shopping, create an account (guests), and open the
 * order just placed.
 */
class CurrencyHandler {

    fun onButtonClick(view: View) {
        val intent = Intent(view.context, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        view.context.startActivity(intent)
    }

    /** Opens the sign-up sheet; after signing up the page thanks the new customer. */
    fun onConfirmClick(view: View, order: OrderResult?) {
        val activity = view.context as BaseActivity
        HelpDialogFragment().show(activity.supportFragmentManager, HelpDialogFragment::class.java.simpleName)
    }

    fun onOrderIdClick(view: View, incrementId: String) {
        val intent = Intent(view.context, OrderDetailsActivity::class.java)
        intent.putExtra("incrementId", incrementId)
        view.context.startActivity(intent)
    }
}
