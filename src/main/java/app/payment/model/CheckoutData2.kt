/*
 * Gson model of a checkout response that bundles the payment method choices, shipping address and
 * method, order review data, cart total and a numeric status. The list, review and string fields
 * start with empty defaults that remain when their keys are absent.
 */
package app.payment.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckoutData2 : ApiResponse() {
    @Expose
    @SerializedName("paymentMethods")
    var paymentMethods:ArrayList<PaymentMethod> = arrayListOf()

    @Expose
    @SerializedName("shippingAddress")
    var shippingAddress = ""

    @Expose
    @SerializedName("shippingMethod")
    @JvmField var shippingMethod = ""

    @Expose
    @SerializedName("orderReviewData")
    var orderReviewData:OrderReviewData= OrderReviewData()

    @Expose
    @SerializedName("cartTotal")
    @JvmField var cartTotal = ""

    @Expose
    @SerializedName("status")
    var status = 0

    var note = ""
}
