package app.payment.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer to adding or updating a cart line.
 */
class AddToCartResponse : ApiResponse() {
    @SerializedName("status")
    @Expose
    var status: Boolean = false

    /**
     * Saved as the cart count when not 0.
     */
    @SerializedName("quantity")
    @Expose
    var quantity: Int = 0

    @SerializedName("isVirtualCart")
    @Expose
    var isVirtualCart: Boolean = false
}
