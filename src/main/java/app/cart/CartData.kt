/*
 * Gson response model for a cart, holding the items in it and the labelled totals shown beside
 * them.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartData : ApiResponse() {
    @Expose
    @SerializedName("itemList")
    var itemList = ArrayList<CartItem>()

    @Expose
    @SerializedName("totals")
    var totals = ArrayList<LabelledValue>()
}
