/*
 * Holds one nullable PaymentInfoFragment in a mutable field that Java callers can reach directly.
 */
package app.ui.actions

import app.deals.PaymentInfoFragment

class AccountInfoHolder {
    @JvmField
    var accountInfo: PaymentInfoFragment? = null
}
