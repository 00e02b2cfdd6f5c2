/*
 * A page of order summaries, an overall totalCount kept apart from the list's size, and a
 * formatted points string.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderListResponse : ApiResponse() {
    @SerializedName("totalCount")      @Expose var totalCount: Int = 0
    @SerializedName("orderList")       @Expose val orderList: ArrayList<OrderSummary> = ArrayList()
    @SerializedName("formatted_point") @Expose val formattedPoint: String = ""
}
