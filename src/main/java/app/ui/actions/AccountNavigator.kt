/*
 * Turns an integer code from the accounts screen into the matching account activity and launches
 * it through the hosting fragment.
 */
package app.ui.actions

import android.content.Intent
import app.deals.AccountsFragment
import com.jalrivio.activities.AccountInfoActivity
import com.jalrivio.activities.AddressBookActivity
import com.jalrivio.activities.DashboardActivity
import com.jalrivio.activities.MyDownloadableProductsActivity
import com.jalrivio.activities.MyOrdersActivity
import com.jalrivio.activities.MyReviewListActivity
import com.jalrivio.activities.MyWishListActivity

class AccountNavigator(val context: AccountsFragment) {

    /**
     * Codes 101 to 107 each open one screen, and any other value matches no branch, so nothing
     * happens.
     */
    fun navigateTo(type: Int) {
        when (type) {
            // The Intent is built from the fragment's own Context, while the launch goes through
            // the fragment itself.
            101 -> context.startActivity(Intent(context.context, DashboardActivity::class.java))
            102 -> context.startActivity(Intent(context.context, MyWishListActivity::class.java))
            // Only the orders screen is started for a result, with request code 9090, so the
            // fragment's onActivityResult can react when that screen closes.
            103 -> context.startActivityForResult(Intent(context.context, MyOrdersActivity::class.java), 9090)
            104 -> context.startActivity(Intent(context.context, MyDownloadableProductsActivity::class.java))
            105 -> context.startActivity(Intent(context.context, MyReviewListActivity::class.java))
            106 -> context.startActivity(Intent(context.context, AddressBookActivity::class.java))
            107 -> context.startActivity(Intent(context.context, AccountInfoActivity::class.java))
        }
    }

}
