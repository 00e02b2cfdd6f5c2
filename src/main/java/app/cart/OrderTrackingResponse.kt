/*
 * Tracking reply that pairs the order's OrderLine entries with TrackingInfo records; both lists
 * are empty when absent.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderTrackingResponse : ApiResponse() {
    @SerializedName("itemList")     @Expose var itemList: ArrayList<OrderLine> = ArrayList()
    @SerializedName("trackingData") @Expose var trackingData: ArrayList<TrackingInfo> = ArrayList()
}
