/*
 * Titled group of ShippingMethod entries; the JSON key "method" fills the methods list, which is
 * empty by default.
 */
package app.payment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShippingMethodGroup {
    @Expose
    @SerializedName("title")
    var title = ""
    @Expose
    @SerializedName("method")
    var methods:ArrayList<ShippingMethod> = arrayListOf()
}
