package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductReview : ApiResponse() {
    /**
     * Gson reads either a JSON number or a numeric string into this Float. Other text fails the
     * parse.
     */
    @SerializedName("averageRating")      @Expose var averageRating: Float = 0f
    @SerializedName("totalProductReviews") @Expose var totalProductReviews: Int = 0
    @SerializedName("productName")        @Expose var productName: String = ""
    @SerializedName("thumbNail")          @Expose var thumbNail: String = ""
    @SerializedName("dominantColor")      @Expose var dominantColor: String = ""
    /**
     * Each entry may use either of the key pairs that RatingEntry accepts.
     */
    @SerializedName("ratingData")         @Expose var ratingData: ArrayList<RatingEntry> = ArrayList()
    @SerializedName("reviewDate")         @Expose var reviewDate: String = ""
    @SerializedName("reviewTitle")        @Expose var reviewTitle: String = ""
    @SerializedName("reviewDetail")       @Expose var reviewDetail: String = ""
    @SerializedName("productId")          @Expose var productId: String = ""
}
