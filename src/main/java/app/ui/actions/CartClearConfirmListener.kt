package app.ui.actions

import android.content.DialogInterface
import app.logging.emptyCart
import e.c.a.a.b_2
import e.c.g.a_2

/**
 * Confirm handler that empties the cart. Loading is switched on here and switched off by
 * EmptyCartObserver.
 */
class CartClearConfirmListener(owner: CartFragment) : DialogInterface.OnClickListener {

    val owner: CartFragment? = owner!!

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        this.owner!!.fragment!!.binding.setLoading(true)
        emptyCart(this.owner!!.fragment!!.context!!)
                .observeOn(b_2.a())
                .subscribeOn(a_2.b())
                .subscribe(EmptyCartObserver(this, this.owner!!.fragment!!.context!!, true))
    }


}
