/*
 * Gson response that lists shipping method groups alongside the cart total string; both keep their
 * empty defaults when their keys are missing.
 */
package app.payment.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShippingOptions : ApiResponse() {
    @Expose
    @SerializedName("cartTotal")
    var cartTotal = ""
    @Expose
    @SerializedName("shippingMethods")
    var shippingMethods:ArrayList<ShippingMethodGroup> = arrayListOf()
}
