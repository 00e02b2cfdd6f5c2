/*
 * Gson response model describing a customer account, with its profile and banner images and their
 * colours. Every field is a String that starts empty, so a key missing from the JSON leaves an
 * empty string rather than null.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerProfile2 : ApiResponse() {
    @Expose
    @SerializedName("customerName")
    var customerName = ""

    @Expose
    @SerializedName("customerEmail")
    var customerEmail = ""

    @Expose
    @SerializedName("customerToken")
    var customerToken = ""

    @Expose
    @SerializedName("customerId")
    var customerId = ""

    @Expose
    @SerializedName("profileImage")
    var profileImage = ""

    @Expose
    @SerializedName("profileDominantColor")
    var profileDominantColor = ""

    @Expose
    @SerializedName("bannerImage")
    var bannerImage = ""

    @Expose
    @SerializedName("bannerDominantColor")
    var bannerDominantColor = ""

    /**
     * This JSON key is in snake case, unlike the other keys, and the serialized name is what binds
     * it to the camel-case property.
     */
    @Expose
    @SerializedName("default_shipping_address")
    var defaultShippingAddress = ""
}
