/*
 * Callback contract that delivers a single CheckoutData value to its implementer.
 */
package app.callback

import app.payment.model.CheckoutData

interface ItemCallback {
    fun onItem(data: CheckoutData)
}
