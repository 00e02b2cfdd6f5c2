package app.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these vals by reflection, so they are read-only only to Kotlin code. Absent keys keep
 * the empty defaults.
 */
class OrderSummary {
    @SerializedName("id")         @Expose val id: String = ""
    @SerializedName("status")     @Expose val status: String = ""
    @SerializedName("dominantColor") @Expose val dominantColor: String = ""
    @SerializedName("item_image_url") @Expose val itemImageUrl: String = ""
    @SerializedName("order_total")   @Expose val orderTotal: String = ""
    @SerializedName("date")       @Expose val date: String = ""
    @SerializedName("order_id")   @Expose val orderId: String = ""
    @SerializedName("canReorder") @Expose var canReorder: Boolean = false
}
