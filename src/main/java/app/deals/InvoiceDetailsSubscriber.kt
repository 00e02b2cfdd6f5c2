/*
 * Receives the cart-data result of an API call for IncrementDialogFragment. On either path it
 * first clears the empty state. A successful response then goes to showInvoiceDetails, an
 * unsuccessful one to showInvoiceError, and a thrown error to handleError.
 */
package app.deals

import android.content.Context

import app.logging.ApiSubscriber
import app.cart.CartData

internal class InvoiceDetailsSubscriber(private val owner: IncrementDialogFragment, context: Context, showLoading: Boolean) : ApiSubscriber<CartData>(context, showLoading)
{
    override fun onError(e: Throwable)
    {
        super.onError(e)
        owner.binding.setShowEmpty(false)
        owner.handleError(e)
    }

    override fun onNext(invoiceDetailsData: CartData)
    {
        super.onNext(invoiceDetailsData)
        owner.binding.setShowEmpty(false)

        if (invoiceDetailsData.success)
        {
            owner.showInvoiceDetails(invoiceDetailsData)
        }
        else
        {
            owner.showInvoiceError(invoiceDetailsData)
        }
    }
}
