/*
 * Holds a customer's profile from an ApiResponse: name, email, token and id, plus profile and
 * banner images, each paired with a dominant colour string. Every field is a string that defaults
 * to empty.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerProfile : ApiResponse() {
    @SerializedName("customerName")           @Expose var customerName: String = ""
    @SerializedName("customerEmail")          @Expose var customerEmail: String = ""
    @SerializedName("customerToken")          @Expose var customerToken: String = ""
    @SerializedName("customerId")             @Expose var customerId: String = ""
    @SerializedName("profileImage")           @Expose var profileImage: String = ""
    @SerializedName("profileDominantColor")   @Expose var profileDominantColor: String = ""
    @SerializedName("bannerImage")            @Expose var bannerImage: String = ""
    @SerializedName("bannerDominantColor")    @Expose var bannerDominantColor: String = ""
    /**
     * The JSON key is snake_case while the property is camelCase; SerializedName maps one to the
     * other.
     */
    @SerializedName("default_shipping_address") @Expose var defaultShippingAddress: String = ""
}
