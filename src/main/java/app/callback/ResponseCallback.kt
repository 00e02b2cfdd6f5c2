/*
 * Callback contract with four onResponse overloads, picked at compile time by argument type; the
 * Store overload accepts null.
 */
package app.callback

import app.model.item.Store
import app.payment.model.Address

interface ResponseCallback {
    fun onResponse(address: Address)
    fun onResponse(address: app.cart.Address)
    fun onResponse(store: Store?)
    fun onResponse(ipinfo: String)
}
