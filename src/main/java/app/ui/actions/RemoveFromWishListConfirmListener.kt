/*
 * On confirmation, dismisses the dialog, marks the fragment's binding enabled and sends a
 * remove-from-cart request for the item in the background. RemoveFromWishListSubscriber handles
 * the result and resets the flag.
 */
package app.ui.actions

import android.content.DialogInterface
import app.logging.removeFromCart
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RemoveFromWishListConfirmListener(val fragment: CartItemActions, val itemId: String)
    : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        fragment.fragment.mContentViewBinding.setEnabled(true)
        removeFromCart(fragment.fragment.context!!, itemId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(RemoveFromWishListSubscriber(this, fragment.fragment.context!!, true))
    }
}
