/*
 * Dialog confirm listener that removes the current product from the wishlist. It dismisses the
 * dialog, marks the presenter busy and shows loading. It then sends the removal on the io
 * scheduler and delivers the result to WishListAddObserver2 on the main thread.
 */
package app.ui.actions

import android.content.DialogInterface
import app.logging.removeFromWishList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WishListAddClickListener(val presenter: ProductDetailsPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        presenter.isProcessing = true
        presenter.activity.mContentViewBinding.setLoading(true)
        val context = presenter.activity
        // viewState!! throws if the binding has no view state. The observer is what later clears
        // the busy flag and loading state.
        removeFromWishList(context, context.mContentViewBinding.viewState!!.wishlistItemId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(WishListAddObserver2(this, context, false))


    }

}
