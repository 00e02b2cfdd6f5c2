package app.model.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject

/**
 * The cart: its lines and the coupon code typed or applied. Bound to the cart screen.
 */
class CartState : ApiResponse() {
    @SerializedName("cartItems")
    @Expose
    @JvmField
    var cartItems: ArrayList<CartItem> = ArrayList()

    @SerializedName("couponCode")
    @Expose
    @JvmField
    var couponCode: String = ""

    /**
     * One object per line, in list order, carrying its item id.
     */
    fun toJsonArray(): JSONArray {
        val jsonArray = JSONArray()
        for (item in cartItems) {
            val jsonObject = JSONObject()
            jsonObject.put("id", item.itemId)
            jsonArray.put(jsonObject)
        }
        return jsonArray
    }
}
