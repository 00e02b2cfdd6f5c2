/*
 * Holds a PaymentMethodFragment; construction also creates an OrderResult without keeping a
 * reference to it.
 */
package app.ui.actions

import app.deals.PaymentMethodFragment
import app.payment.model.OrderResult

class CartPresenterHolder(val fragmentContext: PaymentMethodFragment) {

    init {
        OrderResult()
    }
}
