/*
 * Gson target for a response that adds a single customerName string to ApiResponse.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerNameResponse : ApiResponse() {
    @SerializedName("customerName") @Expose var customerName: String = ""
}
