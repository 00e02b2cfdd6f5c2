/*
 * On confirmation, dismisses the dialog and sets the cart fragment's binding enabled flag. It then
 * starts the move-to-wishlist request for itemId on an IO thread and delivers the result on the
 * main thread to MoveToWishListSubscriber.
 */
package app.ui.actions

import android.content.DialogInterface
import app.logging.moveToWishList
import io.reactivex.android.schedulers.AndroidSchedulers

class MoveToWishListDialogListener(val wishList: CartItemActions, val itemId: String) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The subscriber clears this flag again on both a response and an error.
        wishList.fragment.mContentViewBinding.setEnabled(true)

        moveToWishList(wishList.fragment.context!!, itemId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
            MoveToWishListSubscriber(
                this,
                wishList.fragment.context!!, true
            )
        )
    }
}
