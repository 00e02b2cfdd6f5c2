/*
 * Confirm handler of a wishlist removal dialog. It dismisses the dialog, turns loading on, runs
 * removeFromWishList for productId on the io scheduler and delivers the result on the main thread
 * to RemoveFromWishListObserver2. That observer reads owner and position back from this listener.
 * The constructor throws if owner is null.
 */
package app.ui.actions

import android.content.DialogInterface
import app.logging.removeFromWishList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WishListRemoveClickListener (owner: WishListItemClickHandler?, private val productId: String, val position: Int) : DialogInterface.OnClickListener {
        internal val owner: WishListItemClickHandler

        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
            owner.fragment!!.mContentViewBinding.setLoading(true)
            removeFromWishList(owner.fragment!!.activity!!, productId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(RemoveFromWishListObserver2(this,owner.fragment!!.activity!!, true))
        }

        init {
            this.owner = owner!!
        }


    }
