/*
 * Carries a list of Review entries and a separately parsed totalCount from a review-list response.
 * totalCount is not derived from the list size.
 */
package app.product.model

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReviewListResponse : ApiResponse() {

    @Expose
    @SerializedName("totalCount")
    var totalCount: Int = 0

    @Expose
    @SerializedName("reviewList")
    var reviewList: ArrayList<Review> = ArrayList()
}
