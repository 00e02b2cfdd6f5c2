/*
 * One entry of a ReviewListResponse: review id, product id, name, thumbnail and colour, and the
 * customer's rating as a float that defaults to 0.
 */
package app.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReviewItem {
    @SerializedName("id")            @Expose var id: String = ""
    @SerializedName("productId")     @Expose var productId: String = ""
    @SerializedName("productName")   @Expose var productName: String = ""
    @SerializedName("thumbNail")     @Expose var thumbNail: String = ""
    @SerializedName("dominantColor") @Expose var dominantColor: String = ""
    @SerializedName("customerRating") @Expose var customerRating: Float = 0f
}
