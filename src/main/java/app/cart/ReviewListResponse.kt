/*
 * A list of ReviewItem entries with a separate totalCount from the server; they default to empty
 * and zero.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReviewListResponse : ApiResponse() {
    @SerializedName("totalCount")  @Expose var totalCount: Int = 0
    @SerializedName("reviewList")  @Expose @JvmField val reviewList: ArrayList<ReviewItem> = ArrayList()
}
