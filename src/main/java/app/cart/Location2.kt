/*
 * Gson response holding a position and an estimated time. The coordinates are text that starts as
 * "0.0", so they parse to zero when absent.
 */
package app.cart

import app.model.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Location2 : ApiResponse() {
    @Expose
    @SerializedName("latitude")
    var latitude = "0.0"

    @Expose
    @SerializedName("longitude")
    var longitude = "0.0"

    @Expose
    @SerializedName("estimatedTime")
    var estimatedTime = ""
}
