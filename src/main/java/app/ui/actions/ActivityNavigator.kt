/*
 * Turns product actions into screen changes from the held context. Two methods start the
 * product-details or return screens through intents that carry string extras. The other two show a
 * dialog or an options sheet through the host activity's fragment manager.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import app.cart.ItemOption
import app.deals.ProductOptionsSheet
import app.deals.ProfileDialogFragment
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.ProductDetailsActivity
import com.jalrivio.activities.RMAActivity

class ActivityNavigator(private val mContext: Context) {

    fun openProductDetails(id: String, name: String) {
        val intent = Intent(mContext, ProductDetailsActivity::class.java)
        intent.putExtra("productId", id)
        intent.putExtra("productName", name)
        mContext.startActivity(intent)
    }

    fun showProductDialog(id: String, name: String, imageUrl: String) {
        val dialog = ProfileDialogFragment.newInstance(id, name, imageUrl)
        // The context must be a BaseActivity, or the cast throws ClassCastException; the class's
        // simple name becomes the fragment tag.
        dialog.show((mContext as BaseActivity).supportFragmentManager, ProfileDialogFragment::class.java.simpleName)
    }

    fun openRma(productId: String, orderId: String, qty: String) {
        val intent = Intent(mContext, RMAActivity::class.java)
        intent.putExtra("productId", productId)
        intent.putExtra("orderID", orderId)
        // Extra keys are case-sensitive, so orderID and QUANTITY must be read back with exactly
        // this spelling.
        intent.putExtra("QUANTITY", qty)
        mContext.startActivity(intent)
    }

    fun showProductOptions(productOptions: ArrayList<ItemOption>) {
        val optionsSheet = ProductOptionsSheet.newInstance(productOptions)
        optionsSheet.show(
            (mContext as BaseActivity).supportFragmentManager,
            optionsSheet.getTag()
        )
    }
}
