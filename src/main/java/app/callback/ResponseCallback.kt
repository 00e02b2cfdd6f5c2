package app.callback

import app.model.item.Store
import app.main.model.checkout.CheckoutAddress

interface ResponseCallback {
    fun onResponse(address: CheckoutAddress)
    /**
     * This Address is the cart model, distinct from the payment Address above.
     */
    fun onResponse(address: app.cart.Address)
    fun onResponse(store: Store?)
    fun onResponse(ipinfo: String)
}
