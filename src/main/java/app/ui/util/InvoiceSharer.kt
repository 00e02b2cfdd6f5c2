package app.ui.util

import android.content.Context
import app.cart.CartData
import app.util.AppUtils

/**
 * Shares an invoice as text through the system's share sheet: its number, one line per item
 * (name, SKU, quantity, price, row total) and its totals.
 */
class InvoiceSharer private constructor() {

    fun share(context: Context, invoice: CartData, invoiceId: String) {
        val text = StringBuilder()
        text.append(invoiceId)
        for (item in invoice.itemList) {
            text.append("\n\n").append(item.name)
            text.append("\n").append(item.sku)
            text.append("\n").append(item.qty).append(" x ").append(item.price)
            text.append("\n").append(item.subTotal)
        }
        text.append("\n")
        for (total in invoice.totals) {
            text.append("\n").append(total.label).append(": ").append(total.formattedValue)
        }
        AppUtils.shareText(context, text.toString())
    }

    companion object {
        private val instance = InvoiceSharer()

        @JvmStatic
        fun getInstance(): InvoiceSharer = instance
    }
}
