/*
 * A product's review summary as an ApiResponse: average rating, review count, product name,
 * thumbnail and colour, per-criterion RatingEntry values, and the title, detail and date of one
 * review.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductReview : ApiResponse() {
    @SerializedName("averageRating")      @Expose @JvmField var averageRating: Float = 0f
    @SerializedName("totalProductReviews") @Expose @JvmField var totalProductReviews: Int = 0
    @SerializedName("productName")        @Expose @JvmField var productName: String = ""
    @SerializedName("thumbNail")          @Expose @JvmField var thumbNail: String = ""
    @SerializedName("dominantColor")      @Expose @JvmField var dominantColor: String = ""
    @SerializedName("ratingData")         @Expose var ratingData: ArrayList<RatingEntry> = ArrayList()
    @SerializedName("reviewDate")         @Expose @JvmField var reviewDate: String = ""
    @SerializedName("reviewTitle")        @Expose @JvmField var reviewTitle: String = ""
    @SerializedName("reviewDetail")       @Expose @JvmField var reviewDetail: String = ""
    @SerializedName("productId")          @Expose @JvmField var productId: String = ""
}
