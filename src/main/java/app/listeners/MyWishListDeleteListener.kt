/*
 * After a delete is confirmed, steps the activity's page counter back by one and reloads the
 * wishlist from that value.
 */
package app.listeners

import android.content.DialogInterface
import com.jalrivio.activities.MyWishListActivity

class MyWishListDeleteListener(private val activity: MyWishListActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.page = activity.page - 1
        activity.reloadWishlist()
    }
}
