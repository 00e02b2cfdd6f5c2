/*
 * One row of an order list as Gson reads it: ids, status, date, total, an image URL with its
 * dominant colour, and whether the order can be reordered. Every field except canReorder is a val,
 * so Kotlin code cannot change them after parsing.
 */
package app.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderSummary {
    @SerializedName("id")         @Expose @JvmField val id: String = ""
    @SerializedName("status")     @Expose @JvmField val status: String = ""
    @SerializedName("dominantColor") @Expose @JvmField val dominantColor: String = ""
    @SerializedName("item_image_url") @Expose @JvmField val itemImageUrl: String = ""
    @SerializedName("order_total")   @Expose @JvmField val orderTotal: String = ""
    @SerializedName("date")       @Expose @JvmField val date: String = ""
    @SerializedName("order_id")   @Expose @JvmField val orderId: String = ""
    @SerializedName("canReorder") @Expose @JvmField var canReorder: Boolean = false
}
