/*
 * Handles the confirm button of a clear-cart dialog. It dismisses the dialog, calls
 * binding.setEnabled(true), then runs emptyCart on the io scheduler and delivers the result on the
 * main thread to EmptyCartObserver, which calls setEnabled(false) again.
 */
package app.ui.actions

import android.content.DialogInterface
import app.logging.emptyCart
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CartClearConfirmListener(owner: CartFragment) : DialogInterface.OnClickListener {

    val owner: CartFragment? = owner!!

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        this.owner!!.fragment!!.binding.setEnabled(true)
        emptyCart(this.owner!!.fragment!!.context!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(EmptyCartObserver(this, this.owner!!.fragment!!.context!!, true))
    }


}
