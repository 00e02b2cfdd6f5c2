/*
 * Confirms removal of one wishlist product. It dismisses the dialog and raises the host's loading
 * indicators. It then sends the removal request with a RemoveFromWishListObserver, which clears
 * those indicators and updates holder.items at this listener's position.
 */
package app.ui.actions

import android.content.DialogInterface
import app.logging.removeFromWishList
import app.util.NetworkUtils
import com.jalrivio.activities.BrandActivity
import com.jalrivio.activities.CatalogActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

public class RemoveFromWishListClickListener(val holder: ProductActions, val productId: String, val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        holder.isLoading = true
        // Only CatalogActivity and BrandActivity show a screen indicator here. Other hosts rely on
        // holder.isLoading.
        if (holder.context is CatalogActivity) {
            (holder.context as CatalogActivity).contentViewBinding.setHasProducts(true)
        }
        if (holder.context is BrandActivity) {
            (holder.context as BrandActivity).mContentViewBinding.setVisible(true)
        }
        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // observer can touch views. The observer gets showLoader false, and progress is shown by
        // the flags set above.
        removeFromWishList(holder.context, productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(RemoveFromWishListObserver(this, holder.context, false))
    }
}
