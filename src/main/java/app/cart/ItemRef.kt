/*
 * API reply carrying one item id from the itemId key; empty when absent.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemRef : ApiResponse() {
    @SerializedName("itemId")
    @Expose
    val itemId: String = ""
}
